/* Stand-in for the host receipt framework: the base of a receipt task stage. */
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
}
