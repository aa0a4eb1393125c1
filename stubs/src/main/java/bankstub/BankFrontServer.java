/*
 * Stand-in for the bank's front server that answers TC008 and TC009: an HTTP server on the
 * loopback address. TC008 makes a plain-text receipt of the request's BODY fields and keeps it
 * under a new BATCH_ID; TC009 answers the Base64 of the receipt kept under a BATCH_ID.
 */
package bankstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;

import org.jdom2.Element;

public class BankFrontServer {

    private static final Pattern ENCODING = Pattern.compile("encoding=\"([^\"]+)\"");

    private final HttpServer server;
    private final Map<String, String> receipts = new ConcurrentHashMap<>();
    private final AtomicLong lastBatchId = new AtomicLong();

    /**
     * Starts on the given loopback port (0: any free port), taking POSTs at the given path.
     */
    public BankFrontServer(int port, String path) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(path, this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] request = exchange.getRequestBody().readAllBytes();
        Matcher declaration = ENCODING.matcher(new String(request, StandardCharsets.ISO_8859_1));
        String charset = declaration.find() ? declaration.group(1) : "UTF-8";
        Element answer = answer(JDomUtils.string2Root(new String(request, charset), charset));
        byte[] reply = JDomUtils.root2String(answer, charset).getBytes(charset);
        exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=" + charset);
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private Element answer(Element request) {
        Element head = request.getChild("HEAD");
        Element body = request.getChild("BODY");
        if (!EBGStringUtils.isNotEmpty(head.getChildText("CUST_NO")) || !EBGStringUtils.isNotEmpty(head.getChildText("OPER_EMPNBR"))) {
            return reply("E00001", "CUST_NO and OPER_EMPNBR are required");
        }
        String txNo = head.getChildText("TX_NO");
        if ("TC008".equals(txNo)) {
            for (String field : new String[]{"TX_DT", "KEPACCT_SN", "ORDR_NUM"}) {
                if (!EBGStringUtils.isNotEmpty(body.getChildText(field))) {
                    return reply("E00002", field + " is required");
                }
            }
            StringBuilder receipt = new StringBuilder();
            for (Element field : body.getChildren()) {
                receipt.append(field.getName()).append(": ").append(field.getText()).append('\n');
            }
            String batchId = "B" + lastBatchId.incrementAndGet();
            receipts.put(batchId, receipt.toString());
            Element root = reply("000000", "success");
            JDomUtils.addChild(root.getChild("BODY"), "BATCH_ID", batchId);
            return root;
        }
        if ("TC009".equals(txNo)) {
            String receipt = receipts.get(body.getChildText("BATCH_ID"));
            if (receipt == null) {
                return reply("E00003", "unknown BATCH_ID");
            }
            Element root = reply("000000", "success");
            Element detail = JDomUtils.addChild(JDomUtils.addChild(root.getChild("BODY"), "LOOP"), "DETAIL");
            JDomUtils.addChild(detail, "PICT_CONTENT", Base64.getEncoder().encodeToString(receipt.getBytes(StandardCharsets.UTF_8)));
            return root;
        }
        return reply("E00004", "unknown TX_NO " + txNo);
    }

    private static Element reply(String code, String info) {
        Element root = JDomUtils.createRoot("ROOT");
        Element head = JDomUtils.addChild(root, "HEAD");
        JDomUtils.addChild(head, "RETN_CD", code);
        JDomUtils.addChild(head, "RETN_INFO", info);
        JDomUtils.addChild(root, "BODY");
        return root;
    }
}
