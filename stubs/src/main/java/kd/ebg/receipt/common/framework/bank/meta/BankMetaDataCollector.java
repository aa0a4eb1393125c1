/* Stand-in for the host receipt framework: marks a bank plug-in's description. */
package kd.ebg.receipt.common.framework.bank.meta;

public interface BankMetaDataCollector {
}
