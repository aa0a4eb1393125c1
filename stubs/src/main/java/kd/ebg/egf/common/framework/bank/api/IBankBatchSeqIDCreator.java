/* Stand-in for the host receipt framework's IBankBatchSeqIDCreator. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankBatchSeqIDCreator {
}
