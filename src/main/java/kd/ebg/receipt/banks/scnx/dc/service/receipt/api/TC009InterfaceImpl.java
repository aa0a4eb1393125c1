/*
 * Sends the TC009 request, which asks the bank for the records of one batch, and returns the first
 * image content found. The whole request string is used as the batch ID. pack builds the shared
 * header plus a BODY with the batch and paging fields, and parse accepts only the "000000" header
 * code. It then scans the LOOP/DETAIL entries.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.api;

import java.util.List;
import java.util.Objects;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.info.BankResponse;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.utils.CommonPacker;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.utils.CommonParser;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.utils.ScnxConstants;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;

import org.jdom2.Element;

public class TC009InterfaceImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "TC009";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setHttpHeader("Content-Type", "text/xml;charset=" + RequestContextUtils.getCharset());
        // The header charset matches the encoding pack uses to serialize the XML.
        factory.setUri(RequestContextUtils.getBankParameterValue("exchangeUri"));
    }

    @Override
    public String pack(BankReceiptRequest request) {
        Element root = CommonPacker.packHeader(getBizCode());
        Element body = JDomUtils.addChild(root, "BODY");
        // The request string is not parsed; it is sent as BATCH_ID without change.
        String BATCH_ID=request.getRequestStr();
        JDomUtils.addChild(body,"BATCH_ID",BATCH_ID);
        // Only page 1 with a page size of 5 is requested, and no later page is ever fetched, so
        // parse sees only the details on this one page.
        JDomUtils.addChild(body,"DOC_PG_NO","1");
        JDomUtils.addChild(body,"DOC_PG_SIZE","5");
        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(root, encoding);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(responseStr, encoding);
        BankResponse response = CommonParser.parserHead(root);
        if (Objects.equals(response.getResponseCode(), ScnxConstants.RETURN_CODE_SUCCESS)) {
            Element body = root.getChild("BODY");
            Element list = JDomUtils.getChildElement(body, "LOOP");
            List<Element> details = list.getChildren("DETAIL");
            // 返回第一条带有影像内容的明细
            for (int i = 0; i < details.size(); i++) {
                Element record = details.get(i);
                String PICT_CONTENT = JDomUtils.getChildText(record, "PICT_CONTENT");
                if (EBGStringUtils.isNotEmpty(PICT_CONTENT)) {
                    return BankReceiptResponseEB.success(PICT_CONTENT);
                }
            }
        }
        return BankReceiptResponseEB.fail();
    }



}
