/* Stand-in for the host receipt framework's IBankDetailSeqIDCreator. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
