/*
 * Builds the list of receipts to download for a task in the processing state. doBiz first indexes
 * the task's already-uploaded records by file name, then reads the day's transaction details for
 * the account and currency. For each detail it derives a file name from the account, the date and
 * the detail's KEPACCT_SN and ORDR_NUM fields. A detail whose name is already uploaded reuses the
 * stored record with the fresh JSON, while the rest are sent to TC008, whose returned id becomes
 * the file link that the download step later passes to TC009. The records are returned, and among
 * the new ones only details whose TC008 call succeeded appear.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.fetch;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.api.TC008InterfaceImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 调用检索接口 TC008,返回回单id,存储在downloadListDetail表中
 */
public class BankReceiptFetchImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    /**
     * Set by init from the Spring context at the start of every doBiz call.
     */
    public DownloadListDetailService downloadListDetailService;
    /**
     * Separator placed between the parts of a generated file name and also before the duplicate
     * counter.
     */
    String FILE_SPLIT = "_";

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);

    }


    /**
     * Returns true only for tasks whose status is PROCESSING.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        //处理中
        if (request.getTaskStatus() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        this.init(request);
        List<DownloadListDetail> result = new ArrayList<>(1);

        long taskId = request.getTaskId();
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        //已经下载的文件名
        Map<String, DownloadListDetail> existMap = Maps.newHashMapWithExpectedSize(1);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            //已经下载的回单
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                existMap.put(downloadListDetail.getFileName(), downloadListDetail);
            }
        }
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);
        // The currency comes from the account in the request header and is passed to the detail
        // query together with the account and date.
        String bankCurrency = request.getHeader().getAcnt().getCurrency();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo).transDate(transDate).build();
        List<DetailInfoOnReceipt> detailInfoList = FetchDataUtils.queryDetailFromReceipt(
                request.getBankVersionId(), request.getBankLoginId(),
                accNo, transDate, bankCurrency);
        //统计文件名出现次数，文件名默认唯一，命名规则为帐号_交易日期_交易流水号_回单编号：POP00001_20220615_79080820090101_1,如果文件名重复，后面添加数字标识 POP00001_20220615_79080820090101_1_0001
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(detailInfoList.size());
        TC008InterfaceImpl tc008Interface = new TC008InterfaceImpl();
        for (DetailInfoOnReceipt detailInfoOnReceipt : detailInfoList) {
            String jsonStr = detailInfoOnReceipt.getJsonMap();
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            String KEPACCT_SN = jsonObject.getString("KEPACCT_SN");
            String ORDR_NUM = jsonObject.getString("ORDR_NUM");
            String fileName = packFileName(accNo, transDateStr, KEPACCT_SN, ORDR_NUM, countMap);
            //已经下载成功，不用再调用TC008接口了
            if (existMap.containsKey(fileName)) {
                //已经下载的回单
                DownloadListDetail downloadListDetail = existMap.get(fileName);
                // The stored record gets the latest detail JSON but keeps its existing file name
                // and link.
                downloadListDetail.setReceiptJson(jsonStr);
                result.add(downloadListDetail);
                continue;
            }

            //json:"KEPACCT_SN":"79080820090101", 开户流水号,检索回单需要用到
            //"ORDR_NUM": "1", 回单编号，检索回单需要用到
            bankReceiptRequest.setRequestStr(jsonStr);
            DownloadListDetail downloadListDetail = new DownloadListDetail();
            // When this call fails no record is created for the detail, so it is simply absent
            // from the result.
            BankReceiptResponseEB receiptResponseEB = tc008Interface.doBiz(bankReceiptRequest);
            if (receiptResponseEB.getCode() == BankReceiptResponseEB.ResultEnum.SUCCESS.getCode()) {
                String BATCH_ID = (String) receiptResponseEB.getData();
                downloadListDetail.setFileName(fileName);
                downloadListDetail.setFileLink(BATCH_ID);
                downloadListDetail.setReceiptJson(jsonStr);
                result.add(downloadListDetail);
            }

        }
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * Builds accNo_date_sn_num and uses that text, without suffix or extension, as the counting
     * key. The first time a key is seen it is stored with 0 and no suffix is added. Each later
     * repeat increments the stored count and appends it as four digits. For example, three details
     * that share the key A_20220615_S_1 produce A_20220615_S_1.pdf, then A_20220615_S_1_0001.pdf,
     * then A_20220615_S_1_0002.pdf. The method mutates countMap, so the caller must pass the same
     * map for the whole detail list.
     */
    public String packFileName(String accNo, String transDateStr, String kepacct_sn, String ordr_num, Map<String, Integer> countMap) {
        StringBuilder fileName = new StringBuilder();
        fileName.append(accNo).append(FILE_SPLIT);
        fileName.append(transDateStr).append(FILE_SPLIT);
        fileName.append(kepacct_sn).append(FILE_SPLIT);
        fileName.append(ordr_num);
        if (countMap.containsKey(fileName.toString())) {
            //根据场景递增生成文件名后缀
            int recount = countMap.get(fileName.toString());
            countMap.put(fileName.toString(), recount + 1);
            fileName.append(FILE_SPLIT).append(String.format("%04d", (recount + 1)));
        } else {
            countMap.put(fileName.toString(), 0);
        }
        fileName.append(".pdf");
        return fileName.toString();
    }

    public String getDeveloper() {
        return "";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }

    public boolean isBreak() {
        return true;
    }
}
