/*
 * Describes the SCNX_DC receipt channel to the framework: base connection settings, display names,
 * front and login configuration fields, and the service classes that do the receipt work. The
 * exchangeUri field declared here is what TC008InterfaceImpl and TC009InterfaceImpl later read
 * through RequestContextUtils.getBankParameterValue to set their request URI. The custom_no and
 * operator fields supply the keys for the two extra login settings. getPropertyConfig ties in
 * BankBusinessConfig, whose version ID matches the one set in metaDataInit.
 */
package kd.ebg.receipt.banks.scnx.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.bank.api.IBankBatchSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankDetailSeqIDCreator;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public class SCNXDCMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector {

    /**
     * Public static and not final, so this key value can be reassigned from anywhere; the login
     * field built in getBankLoginExtraConfig uses whatever value it holds at that moment.
     */
    public static String custom_no = "custom_no";
    public static String operator = "operator";

    @Override
    public void baseConfigInit() {
        this.setExchangeProtocol("HTTP");
        this.setTimeOut(3);
        this.setCharSet("GB18030");
    }

    /**
     * 描述该银行的元数据
     */
    @Override
    public void metaDataInit() {
        // The name and description are loaded through ResManager so they can be localized, with
        // the Chinese text as the fallback.
        this.setBankName(ResManager.loadKDString("四川农信社","SCNXDCMetaDataImpl_0","ebg-receipt-banks-scnx-dc",new Object[0]));
        this.setBankVersionID("SCNX_DC");
        this.setBankShortName("SCNX");
        this.setBankVersionName(ResManager.loadKDString("四川农信社直联版","SCNXDCMetaDataImpl_1","ebg-receipt-banks-scnx-dc",new Object[0]));
        this.setDescription(ResManager.loadKDString("四川农信社直联版","SCNXDCMetaDataImpl_1","ebg-receipt-banks-scnx-dc",new Object[0]));

        // An empty key-name list, so this bank declares no key names.
        this.setKeyNames(Lists.newArrayList());

    }

    @Override
    public List<BankLoginConfig> getBankFrontConfig() {
        // Builds on the inherited front config list and appends the exchangeUri field, whose
        // default is /accept.
        List<BankLoginConfig> result = super.getBankFrontConfig();
        result.add(BankLoginConfigUtil.getMlBankLoginConfig("exchangeUri",
                new MultiLangEnumBridge("URI路径", "SCNXDCMetaDataImpl_2", "ebg-receipt-banks-scnx-dc"),
                new MultiLangEnumBridge("固定为/accept", "SCNXDCMetaDataImpl_3", "ebg-receipt-banks-scnx-dc"),
                "/accept", true, true));
        return result;
    }

    /**
     * Adds two login fields, customer number and operator, both with empty defaults and both flags
     * set to false.
     */
    public List<BankLoginConfig> getBankLoginExtraConfig() {

        return Lists.newArrayList(
                BankLoginConfigUtil.getMlBankLoginConfig(custom_no,
                        new MultiLangEnumBridge("客户号", "SCNXDCMetaDataImpl_4", "ebg-receipt-banks-scnx-dc"),
                        new MultiLangEnumBridge("客户号，银行提供", "SCNXDCMetaDataImpl_5", "ebg-receipt-banks-scnx-dc"),
                        "", false, false),
                BankLoginConfigUtil.getMlBankLoginConfig(operator,
                        new MultiLangEnumBridge("操作员", "SCNXDCMetaDataImpl_6", "ebg-receipt-banks-scnx-dc"),
                        new MultiLangEnumBridge("操作员，银行提供", "SCNXDCMetaDataImpl_7", "ebg-receipt-banks-scnx-dc"),
                        "", false, false)
        );

    }

    @Override
    public List<Class<? extends IBankService>> getBizImplClasses() {
        // These three classes are the services the framework is given for this bank; the fetch and
        // download classes are specific to this bank, and FileReceiptImpl comes from the common
        // business package.
        return Lists.newArrayList(FileReceiptImpl.class, BankReceiptFetchImpl.class, BankReceiptDownloadImpl.class);
    }

    @Override
    public List<Class<? extends IBankBatchSeqIDCreator>> getBatchSeqIDClasses() {
        // No batch or detail sequence-ID creators are registered; both lists are returned empty.
        return Lists.newArrayList();
    }

    @Override
    public List<Class<? extends IBankDetailSeqIDCreator>> getDetailSeqIDClasses() {
        return Lists.newArrayList();
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public boolean showAchieveWay() {
        // The achieve-way option is hidden, and receipts for the current day are reported as
        // supported.
        return false;
    }

    @Override
    public boolean isSupportTodayReceipt() {
        return true;
    }

}
