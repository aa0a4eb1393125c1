/*
 * Checks the description the bank metadata gives once both init calls have run. It covers
 * protocol, timeout and charset, the bank's names and version id, the keys and order of the front
 * and extra login fields, the task stage classes, and that the property config carries the same
 * version id.
 */
package kd.ebg.receipt.banks.scnx.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Collectors;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class SCNXDCMetaDataImplTest {

    @Test
    void describesTheBankAsTheHostReadsIt() {
        SCNXDCMetaDataImpl metaData = new SCNXDCMetaDataImpl();
        metaData.baseConfigInit();
        metaData.metaDataInit();
        assertEquals(List.of("HTTP", 3, "GB18030"), List.of(metaData.getExchangeProtocol(), metaData.getTimeOut(), metaData.getCharSet()));
        assertEquals(List.of("四川农信社", "SCNX_DC", "SCNX", "四川农信社直联版", "四川农信社直联版"), List.of(metaData.getBankName(),
                metaData.getBankVersionID(), metaData.getBankShortName(), metaData.getBankVersionName(), metaData.getDescription()));

        List<BankLoginConfig> front = metaData.getBankFrontConfig();
        // The front field keys are compared as an ordered list, so ip, port, exchangeUri must come
        // in that order. Index 2 is therefore exchangeUri.
        assertEquals(List.of("ip", "port", "exchangeUri"), front.stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));
        assertEquals("/accept", front.get(2).getDefaultValue());
        assertEquals(List.of("custom_no", "operator"),
                metaData.getBankLoginExtraConfig().stream().map(BankLoginConfig::getKey).collect(Collectors.toList()));

        // Comparing whole lists pins both the membership and the order of the stage classes.
        // runStages in the example walks them in this order.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchImpl.class, BankReceiptDownloadImpl.class), metaData.getBizImplClasses());
        assertEquals(metaData.getBankVersionID(), metaData.getPropertyConfig().getBankVersionID());
    }
}
