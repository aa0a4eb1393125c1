/*
 * Tests reply parsing for the two bank calls and the shared request header, without any server.
 * Replies are built as GB18030 XML text, parse gets a null request, and the header is read from
 * the login values that are set once for the whole class.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.api.TC008InterfaceImpl;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.api.TC009InterfaceImpl;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.utils.CommonPacker;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

import org.jdom2.Element;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ReceiptApiTest {

    @BeforeAll
    static void context() {
        // This static context is set once before every test. The header test relies on C001 and
        // OP9 being present.
        RequestContextUtils.setCharset("GB18030");
        RequestContextUtils.setBankParameterValue("custom_no", "C001");
        RequestContextUtils.setBankParameterValue("operator", "OP9");
    }

    /**
     * Builds ROOT with HEAD (the given RETN_CD and a fixed RETN_INFO) and a BODY holding the raw
     * fragment. Parsers can then be fed any return code and body shape.
     */
    private static String reply(String code, String body) {
        return "<?xml version=\"1.0\" encoding=\"GB18030\"?><ROOT><HEAD><RETN_CD>" + code
                + "</RETN_CD><RETN_INFO>信息</RETN_INFO></HEAD><BODY>" + body + "</BODY></ROOT>";
    }

    /**
     * Every failure case is held to the same outcome: the FAIL code and no data.
     */
    private static void assertFail(BankReceiptResponseEB response) {
        assertEquals(BankReceiptResponseEB.ResultEnum.FAIL.getCode(), response.getCode());
        assertNull(response.getData());
    }

    @Test
    void tc008ParseTakesTheBatchIdOnlyOnSuccess() {
        TC008InterfaceImpl tc008 = new TC008InterfaceImpl();
        // Success needs RETN_CD 000000 and a non-empty BATCH_ID. An empty BATCH_ID element, a
        // missing one, or the code E00001 each give FAIL, even when B1 is present.
        BankReceiptResponseEB ok = tc008.parse(null, reply("000000", "<BATCH_ID>B1</BATCH_ID>"));
        assertEquals(BankReceiptResponseEB.ResultEnum.SUCCESS.getCode(), ok.getCode());
        assertEquals("B1", ok.getData());
        assertFail(tc008.parse(null, reply("000000", "<BATCH_ID></BATCH_ID>")));
        assertFail(tc008.parse(null, reply("000000", "")));
        assertFail(tc008.parse(null, reply("E00001", "<BATCH_ID>B1</BATCH_ID>")));
    }

    @Test
    void tc009ParseTakesTheFirstPictureOnlyOnSuccess() {
        TC009InterfaceImpl tc009 = new TC009InterfaceImpl();
        // The first DETAIL has an empty PICT_CONTENT, so the expected "QUJD" shows that parsing
        // skips empty content and takes the first non-empty one, ignoring the later "REVG".
        String details = "<LOOP><DETAIL><PICT_CONTENT></PICT_CONTENT></DETAIL><DETAIL><PICT_CONTENT>QUJD</PICT_CONTENT></DETAIL>"
                + "<DETAIL><PICT_CONTENT>REVG</PICT_CONTENT></DETAIL></LOOP>";
        assertEquals("QUJD", tc009.parse(null, reply("000000", details)).getData());
        // A DETAIL with no PICT_CONTENT at all fails, the same as having no picture.
        assertFail(tc009.parse(null, reply("000000", "<LOOP><DETAIL></DETAIL></LOOP>")));
        assertFail(tc009.parse(null, reply("E00002", details)));
    }

    @Test
    void headerTakesCustomerAndOperatorFromTheLogin() {
        // packHeader returns a root whose HEAD child holds the transaction number and the
        // 18-character channel serial given here. The customer and operator come from the context
        // set in context().
        Element head = CommonPacker.packHeader("TC008", "123456789012345678").getChild("HEAD");
        assertEquals("TC008", head.getChildText("TX_NO"));
        assertEquals("C001", head.getChildText("CUST_NO"));
        assertEquals("OP9", head.getChildText("OPER_EMPNBR"));
        assertEquals("123456789012345678", head.getChildText("CHNL_SN"));
    }
}
