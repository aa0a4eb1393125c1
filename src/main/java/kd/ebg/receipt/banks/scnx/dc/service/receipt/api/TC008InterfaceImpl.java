/*
 * Sends the TC008 request, which queries one transaction record identified by fields taken from a
 * JSON request string, and returns the bank's BATCH_ID on success. pack builds an XML document
 * from the shared header plus a BODY, and parse reads the header code and then the BODY. The
 * returned batch ID is the kind of value TC009InterfaceImpl takes as its whole request string.
 * configFactory and pack use the same request charset, so the declared header matches the encoding
 * of the body that is sent.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.api;

import com.alibaba.fastjson.JSONObject;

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

public class TC008InterfaceImpl extends AbstractBankReceiptImpl implements IBankReceipt {
    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "TC008";
    }

    @Override
    public String getBizDesc() {
        return "";
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        // The inherited setup runs first, so the Content-Type header and URI set after it are
        // applied on top of it.
        super.configFactory(factory);
        factory.setHttpHeader("Content-Type", "text/xml;charset=" + RequestContextUtils.getCharset());
        factory.setUri(RequestContextUtils.getBankParameterValue("exchangeUri"));
    }

    @Override
    public String pack(BankReceiptRequest request) {
        Element root = CommonPacker.packHeader(getBizCode());
        Element body = JDomUtils.addChild(root, "BODY");
        String jsonStr=request.getRequestStr();
        // The request string must be a JSON object; getString returns null for any key that is
        // absent.
        JSONObject jsonObject = JSONObject.parseObject(jsonStr);
        JDomUtils.addChild(body,"FLAG","1");//查询方式：1 按单笔
        // The bank's TX_DT field takes the value stored under the request key SERV_PTY_TX_DT, not
        // under a key of the same name.
        JDomUtils.addChild(body,"TX_DT",jsonObject.getString("SERV_PTY_TX_DT"));
        JDomUtils.addChild(body,"KEPACCT_SN",jsonObject.getString("KEPACCT_SN"));
        JDomUtils.addChild(body,"ORDR_NUM",jsonObject.getString("ORDR_NUM"));
        JDomUtils.addChild(body,"TX_ACCT_NO",jsonObject.getString("TX_ACCT_NO"));
        JDomUtils.addChild(body,"TX_ACCT_NM",jsonObject.getString("TX_ACCT_NM"));
        JDomUtils.addChild(body,"TX_OPPNNT_ACCT_NO",jsonObject.getString("TX_OPPNNT_ACCT_NO"));
        JDomUtils.addChild(body,"TX_OPPNNT_ACCT_NM",jsonObject.getString("TX_OPPNNT_ACCT_NM"));
        JDomUtils.addChild(body,"CUR_CD",jsonObject.getString("CUR_CD"));
        // The amount and date range fields are sent empty; with FLAG 1 the record is identified by
        // the date, serial, order, account, counterparty and currency fields above.
        JDomUtils.addChild(body,"START_AMT","");
        JDomUtils.addChild(body,"END_AMT","");
        JDomUtils.addChild(body,"BGN_DT","");
        JDomUtils.addChild(body,"END_DT","");

        String encoding = RequestContextUtils.getCharset();
        return JDomUtils.root2String(root, encoding);
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest request, String responseStr) {
        String encoding = RequestContextUtils.getCharset();
        Element root = JDomUtils.string2Root(responseStr, encoding);
        BankResponse response = CommonParser.parserHead(root);
        // Success needs the header code to equal "000000" exactly; Objects.equals also copes with
        // a null code, which ends in fail.
        if (Objects.equals(response.getResponseCode(), ScnxConstants.RETURN_CODE_SUCCESS)) {
            Element body = root.getChild("BODY");
            String BATCH_ID = JDomUtils.getChildText(body, "BATCH_ID");
            // A success code with an empty or missing BATCH_ID still falls through to fail. For
            // example, code "000000" with an empty BATCH_ID returns fail, while code "000000" with
            // BATCH_ID "B1" returns success("B1").
            if (EBGStringUtils.isNotEmpty(BATCH_ID)) {
                return BankReceiptResponseEB.success(BATCH_ID);
            }
        }
        return BankReceiptResponseEB.fail();
    }

}
