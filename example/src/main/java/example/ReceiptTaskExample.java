/*
 * The host's part, done by hand: starts the bank's stand-in, reads the plug-in's description, sets
 * the task context and runs the plug-in's fetch and download stages on one task file (JSON).
 */
package example;

import bankstub.BankFrontServer;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.scnx.dc.SCNXDCMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.MemoryDownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.springframework.context.support.GenericApplicationContext;

public class ReceiptTaskExample {

    public static void main(String[] args) throws Exception {
        // args[0] must name a JSON task file with custom_no, operator, accNo, transDate (ISO form
        // such as 2022-06-15, as LocalDate.parse needs), currency and a details array. A missing
        // argument or an unreadable file throws before the bank server exists, so nothing needs
        // stopping yet.
        JSONObject task = JSONObject.parseObject(Files.readString(Paths.get(args[0])));
        // Port 0 lets the loopback server take any free port. The port it actually got is read
        // back with getPort and put in the context, so the plug-in's requests reach this server.
        BankFrontServer bank = new BankFrontServer(0, "/accept");
        // The Spring context is closed by the try-with-resources, and the server is stopped in
        // finally, so the server stops even when a stage throws.
        try (GenericApplicationContext context = new GenericApplicationContext()) {
            SCNXDCMetaDataImpl metaData = new SCNXDCMetaDataImpl();
            // Both init calls run before any getter is read, in the same order the metadata test
            // uses.
            metaData.baseConfigInit();
            metaData.metaDataInit();
            System.out.println("bank: " + metaData.getBankName() + " " + metaData.getBankVersionID() + " " + metaData.getBankVersionName());

            RequestContextUtils.setCharset(metaData.getCharSet());
            // Front fields and login extras are first written into the context with their
            // defaults. The explicit ip, port, custom_no and operator values set next overwrite
            // any default under the same key. For example, exchangeUri keeps its default
            // "/accept", which is the path the server was started with.
            List<BankLoginConfig> fields = metaData.getBankFrontConfig();
            fields.addAll(metaData.getBankLoginExtraConfig());
            for (BankLoginConfig field : fields) {
                RequestContextUtils.setBankParameterValue(field.getKey(), field.getDefaultValue());
            }
            RequestContextUtils.setBankParameterValue("ip", "127.0.0.1");
            RequestContextUtils.setBankParameterValue("port", String.valueOf(bank.getPort()));
            RequestContextUtils.setBankParameterValue(SCNXDCMetaDataImpl.custom_no, task.getString("custom_no"));
            RequestContextUtils.setBankParameterValue(SCNXDCMetaDataImpl.operator, task.getString("operator"));

            // The service bean must be registered before refresh, and the context handed to
            // SpringContextUtil, before any stage runs.
            context.registerBean(MemoryDownloadListDetailService.class);
            context.refresh();
            SpringContextUtil.setApplicationContext(context);
            MemoryDownloadListDetailService service = context.getBean(MemoryDownloadListDetailService.class);
            String accNo = task.getString("accNo");
            LocalDate transDate = LocalDate.parse(task.getString("transDate"));
            String currency = task.getString("currency");
            // Each element of details is turned back into JSON text and stored under accNo,
            // transDate and currency. These are the same three values the request below carries,
            // so the stages find these details.
            for (Object detail : task.getJSONArray("details")) {
                FetchDataUtils.storeDetail(accNo, transDate, currency, JSON.toJSONString(detail));
            }

            // Task id 1 with status PROCESSING selects the fetch stage. As ReceiptHandleTest
            // shows, the download stage does not match that status.
            BankReceiptHandleRequest request = new BankReceiptHandleRequest(1L, TaskStatus.PROCESSING.getId(),
                    metaData.getBankVersionID(), "login-1", accNo, transDate, currency);
            List<DownloadListDetail> fetched = runStages(metaData, request);
            for (DownloadListDetail record : fetched) {
                System.out.println("fetched: " + record.getFileName() + " -> " + record.getFileLink());
            }
            // The fetched records are saved under the task id because the download stage works
            // from the saved download list, not from this returned list.
            service.save(request.getTaskId(), fetched);

            // Switching the status to DOWNLOADING makes the second runStages call pick the
            // download stage instead of fetch.
            request.setTaskStatus(TaskStatus.DOWNLOADING.getId());
            // The names of the downloaded records are resolved against this directory. It is built
            // from version id, account and the yyyyMMdd date, for example …/SCNX_DC/DOWN/20220615
            // in the handle test.
            String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate));
            for (DownloadListDetail record : runStages(metaData, request)) {
                Path file = Paths.get(bakFilePath, record.getFileName());
                System.out.println("written: " + file + " (" + Files.size(file) + " bytes)");
            }
            System.out.println("download list holds " + service.selectByRefId(request.getTaskId()).size() + " records");
        } finally {
            bank.stop();
        }
    }

    /**
     * Runs each of the plug-in's task stages that matches the request, and gathers their records.
     */
    private static List<DownloadListDetail> runStages(SCNXDCMetaDataImpl metaData, BankReceiptHandleRequest request) throws ReflectiveOperationException {
        List<DownloadListDetail> records = new ArrayList<>();
        // Classes that do not implement IBankReceiptHandle are skipped. Each matching class is
        // made fresh through its no-argument constructor on every call, so a class without one
        // throws ReflectiveOperationException, and no instance is shared between the fetch run and
        // the download run.
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                IBankReceiptHandle handle = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                if (handle.match(request)) {
                    // Records from every matching stage are appended in the order
                    // getBizImplClasses lists the classes.
                    records.addAll(handle.doBiz(request).getData());
                }
            }
        }
        return records;
    }
}
