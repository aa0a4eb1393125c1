/* Stand-in for the host receipt framework: runs one bank call through a ConnectionFactory. */
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {

    /**
     * Points the factory at the front machine's ip and port from the bank login.
     */
    public void configFactory(ConnectionFactory factory) {
        factory.setIp(RequestContextUtils.getBankParameterValue("ip"));
        factory.setPort(Integer.parseInt(RequestContextUtils.getBankParameterValue("port")));
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        ConnectionFactory factory = new ConnectionFactory();
        configFactory(factory);
        return parse(request, factory.send(pack(request)));
    }
}
