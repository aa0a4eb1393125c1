/* Stand-in for the host receipt framework: a service a bank plug-in hands to the host. */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
