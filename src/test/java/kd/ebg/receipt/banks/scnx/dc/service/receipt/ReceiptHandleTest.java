/*
 * Runs the fetch and download stages against a loopback BankFrontServer, with an in-memory
 * download list and a temporary file root. host() starts the server, points receipt.file.root at
 * the temp directory, fills the login context and publishes a Spring context holding the memory
 * service. All tests share this static state, so each test uses its own account (FETCH or DOWN)
 * and task id (1 or 2) to keep its stored details and saved records apart.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bankstub.BankFrontServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.services.receipt.MemoryDownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.support.GenericApplicationContext;

class ReceiptHandleTest {

    /**
     * The date appears as 20220615 in file names, in the stored details' SERV_PTY_TX_DT and in the
     * file directory.
     */
    private static final LocalDate DATE = LocalDate.of(2022, 6, 15);

    @TempDir
    static Path fileRoot;
    private static BankFrontServer bank;
    private static MemoryDownloadListDetailService service;

    @BeforeAll
    static void host() throws Exception {
        bank = new BankFrontServer(0, "/accept");
        // The property must be set before any stage runs. The file checks below expect paths of
        // the form root/SCNX_DC/<account>/20220615/<name>.
        System.setProperty("receipt.file.root", fileRoot.toString());
        RequestContextUtils.setCharset("GB18030");
        RequestContextUtils.setBankParameterValue("ip", "127.0.0.1");
        RequestContextUtils.setBankParameterValue("port", String.valueOf(bank.getPort()));
        RequestContextUtils.setBankParameterValue("exchangeUri", "/accept");
        RequestContextUtils.setBankParameterValue("custom_no", "C001");
        RequestContextUtils.setBankParameterValue("operator", "OP9");
        GenericApplicationContext context = new GenericApplicationContext();
        context.registerBean(MemoryDownloadListDetailService.class);
        context.refresh();
        SpringContextUtil.setApplicationContext(context);
        service = context.getBean(MemoryDownloadListDetailService.class);
    }

    @AfterAll
    static void stop() {
        bank.stop();
    }

    /**
     * sn and num become the KEPACCT_SN and ORDR_NUM parts of the file name. name only ends up in
     * the receipt text the bank server builds.
     */
    private static String detail(String sn, String num, String name) {
        return "{\"SERV_PTY_TX_DT\":\"20220615\",\"KEPACCT_SN\":\"" + sn + "\",\"ORDR_NUM\":\"" + num
                + "\",\"TX_ACCT_NO\":\"A\",\"TX_ACCT_NM\":\"" + name + "\",\"CUR_CD\":\"CNY\"}";
    }

    /**
     * An uploaded record carries UPLOAD_SUCCESS's id. Any other record carries 0.
     */
    private static DownloadListDetail record(String fileName, String fileLink, boolean uploaded) {
        DownloadListDetail record = new DownloadListDetail();
        record.setFileName(fileName);
        record.setFileLink(fileLink);
        record.setUploadFlag(uploaded ? UploadStatusEnum.UPLOAD_SUCCESS.getId() : 0);
        return record;
    }

    @Test
    void packFileNameCountsRepeatedNames() {
        BankReceiptFetchImpl fetch = new BankReceiptFetchImpl();
        Map<String, Integer> countMap = new HashMap<>();
        // Trace with one shared countMap: the first request for S_1 gives the plain name; the
        // second gives _0001; S_2 is a different name and stays plain; the third request for S_1
        // gives _0002. A repeated name is counted per name, not across all names.
        assertEquals("A_20220615_S_1.pdf", fetch.packFileName("A", "20220615", "S", "1", countMap));
        assertEquals("A_20220615_S_1_0001.pdf", fetch.packFileName("A", "20220615", "S", "1", countMap));
        assertEquals("A_20220615_S_2.pdf", fetch.packFileName("A", "20220615", "S", "2", countMap));
        assertEquals("A_20220615_S_1_0002.pdf", fetch.packFileName("A", "20220615", "S", "1", countMap));
    }

    @Test
    void fetchStageAsksTheBankForEachNewDetail() {
        // Status chooses the stage: DOWNLOADING does not match fetch, while PROCESSING does.
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(1L, TaskStatus.DOWNLOADING.getId(), "SCNX_DC", "L1", "FETCH", DATE, "CNY");
        BankReceiptFetchImpl fetch = new BankReceiptFetchImpl();
        assertFalse(fetch.match(request));
        request.setTaskStatus(TaskStatus.PROCESSING.getId());
        assertTrue(fetch.match(request));

        DownloadListDetail uploaded = record("FETCH_20220615_S2_1.pdf", "OLD", true);
        // Already saved for task 1: S2 as uploaded with link OLD, and S1 as not uploaded with link
        // STALE.
        service.save(1L, List.of(uploaded, record("FETCH_20220615_S1_1.pdf", "STALE", false)));
        // The four details are S1/1, S2/1, S1 with an empty ORDR_NUM, and S1/1 again, all under
        // the FETCH key.
        FetchDataUtils.storeDetail("FETCH", DATE, "CNY", detail("S1", "1", "甲"));
        FetchDataUtils.storeDetail("FETCH", DATE, "CNY", detail("S2", "1", "乙"));
        FetchDataUtils.storeDetail("FETCH", DATE, "CNY", detail("S1", "", "丙"));
        FetchDataUtils.storeDetail("FETCH", DATE, "CNY", detail("S1", "1", "丁"));

        List<DownloadListDetail> records = fetch.doBiz(request).getData();
        // Expected trace: S1_1 is new, so the bank is asked and the STALE link is not kept. S2_1
        // matches the uploaded record, which is returned as the same object. The detail with the
        // empty ORDR_NUM yields no record. The repeated S1/1 becomes S1_1_0001.
        assertEquals(List.of("FETCH_20220615_S1_1.pdf", "FETCH_20220615_S2_1.pdf", "FETCH_20220615_S1_1_0001.pdf"),
                records.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList()));
        // Batch ids from BankFrontServer are "B" plus a counter, so a fresh link matches B\d+.
        assertTrue(records.get(0).getFileLink().matches("B\\d+"));
        assertSame(uploaded, records.get(1));
        // The uploaded record keeps its old link, so the bank was not asked again. Its receipt
        // JSON is still replaced by the current S2 detail.
        assertEquals("OLD", uploaded.getFileLink());
        assertEquals(detail("S2", "1", "乙"), uploaded.getReceiptJson());
        assertTrue(records.get(2).getFileLink().matches("B\\d+"));
    }

    @Test
    void downloadStageWritesEachReceiptTheBankMade() throws Exception {
        // DOWN has a single stored detail, S7 with ORDR_NUM 3, so the fetch below yields exactly
        // one record, with a real batch id.
        FetchDataUtils.storeDetail("DOWN", DATE, "CNY", detail("S7", "3", "戊"));
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(2L, TaskStatus.PROCESSING.getId(), "SCNX_DC", "L1", "DOWN", DATE, "CNY");
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        // PROCESSING does not match download. The same request is switched to DOWNLOADING later
        // on.
        assertFalse(download.match(request));
        DownloadListDetail fetched = new BankReceiptFetchImpl().doBiz(request).getData().get(0);
        DownloadListDetail uploaded = record("DOWN_20220615_S8_1.pdf", "NOT_ASKED", true);
        DownloadListDetail unknown = record("DOWN_20220615_S9_1.pdf", "UNKNOWN", false);
        // The saved list for task 2 holds the fetched record, an uploaded S8 whose link the bank
        // never issued, and a not-uploaded S9 with the unknown link UNKNOWN.
        service.save(2L, List.of(fetched, uploaded, unknown));

        request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        assertTrue(download.match(request));
        // The download result keeps fetched and uploaded but drops unknown. The bank server
        // answers E00003 for a BATCH_ID it never issued. The saved list is checked below to end
        // the same way.
        assertEquals(List.of(fetched, uploaded), download.doBiz(request).getData());
        // The file holds the bank's plain-text receipt, decoded from PICT_CONTENT. It lists the
        // TC008 BODY fields as name: value lines, so the ORDR_NUM line follows the KEPACCT_SN
        // line.
        String receipt = Files.readString(fileRoot.resolve("SCNX_DC/DOWN/20220615/DOWN_20220615_S7_3.pdf"));
        assertTrue(receipt.contains("KEPACCT_SN: S7\nORDR_NUM: 3\n") && receipt.contains("TX_ACCT_NM: 戊\n"), receipt);
        // No file is written for the uploaded record, although it is still returned.
        assertFalse(Files.exists(fileRoot.resolve("SCNX_DC/DOWN/20220615/DOWN_20220615_S8_1.pdf")));
        assertEquals(List.of(fetched, uploaded), service.selectByRefId(2L));
    }
}
