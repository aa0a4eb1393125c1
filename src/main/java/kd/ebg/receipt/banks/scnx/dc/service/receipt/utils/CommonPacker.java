/*
 * Builds the common XML request header for this bank's transactions. packHeader creates a ROOT
 * element with a HEAD child that holds the transaction code, the customer number and operator read
 * from the current request's bank parameters, the current local date and time, a channel serial
 * number and fixed terminal and reserved fields. It returns the root element.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.scnx.dc.SCNXDCMetaDataImpl;

import org.jdom2.Element;

/**
 * 通用报文生成
 */
public class CommonPacker {

    /**
     * 生成报文头
     */
    public static Element packHeader(String txcode, String sn) {
        Element root = JDomUtils.createRoot("ROOT");
        Element head = JDomUtils.addChild(root, "HEAD");
        JDomUtils.addChild(head, "TX_NO", txcode);
        JDomUtils.addChild(head, "CUST_NO", RequestContextUtils.getBankParameterValue(SCNXDCMetaDataImpl.custom_no));
        JDomUtils.addChild(head, "OPER_EMPNBR", RequestContextUtils.getBankParameterValue(SCNXDCMetaDataImpl.operator));
        // Date and time come from one clock read and are formatted as yyyyMMdd and
        // HHmmss.
        LocalDateTime now = LocalDateTime.now();
        JDomUtils.addChild(head, "CHNL_TX_DT", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        JDomUtils.addChild(head, "CHNL_TX_TM", now.format(DateTimeFormatter.ofPattern("HHmmss")));
        JDomUtils.addChild(head, "CHNL_SN", sn);
        JDomUtils.addChild(head, "TERMINAL_TYP_CD", "13");
        JDomUtils.addChild(head, "RSVD_INFO_1", "");
        JDomUtils.addChild(head, "RSVD_INFO_2", "");
        return root;
    }

    /**
     * Overload that generates the channel serial number with Sequence.gen18Sequence on each call.
     */
    public static Element packHeader(String txcode) {
        return packHeader(txcode, Sequence.gen18Sequence());
    }


}
