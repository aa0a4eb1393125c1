/*
 * Copies the return code and message from the HEAD element of a bank reply into a BankResponse and
 * trims both values, so root must contain a HEAD child.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.utils;

import kd.ebg.egf.common.framework.bank.info.BankResponse;

import org.jdom2.Element;

/**
 * 通用响应解析
 */
public class CommonParser {


    public static BankResponse parserHead(Element root) {
        BankResponse response = new BankResponse();
        Element head = root.getChild("HEAD");
        String ret_code = head.getChildTextTrim("RETN_CD");
        String ret_info = head.getChildTextTrim("RETN_INFO");
        response.setResponseCode(ret_code);
        response.setResponseMessage(ret_info);
        return response;
    }
}
