/*
 * Downloads the receipt files for a task in the downloading state, using the file ids that the
 * fetch step stored as download detail records. doBiz loads the task's records, keeps those
 * already marked uploaded, and calls TC009 once for each remaining record with its file link. Each
 * returned Base64 payload is written into the backup directory for the account and transaction
 * date under the record's file name. Records whose call fails are deleted at the end, and the kept
 * records are returned as the task result.
 */
package kd.ebg.receipt.banks.scnx.dc.service.receipt.download;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.scnx.dc.service.receipt.api.TC009InterfaceImpl;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

/**
 * 检索记录明细，通过pdf文件id下载回单文件
 */
public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    /**
     * Filled by init from the Spring context, and init runs at the start of every doBiz call, so
     * the field is null until then.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);

    }


    /**
     * Returns true only when the task status is DOWNLOADING and false for every other status.
     */
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        //正在下载中
        if (request.getTaskStatus() != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        this.init(request);
        List<DownloadListDetail> result = new ArrayList<>(1);

        long taskId = request.getTaskId();
        String bankVersionId = request.getBankVersionId();
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        //检索的回单id
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        // One directory serves each account and date, so every file of this task lands in the same
        // place and names must differ within a date.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        // A single request object is reused across the loop, and only its request string changes
        // from one record to the next.
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo).transDate(transDate).build();
        List<Long> ids = new ArrayList<>(1);
        TC009InterfaceImpl tc009Interface = new TC009InterfaceImpl();
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            //已经下载的回单
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                result.add(downloadListDetail);
                continue;
            }
            // The file link holds the id that TC008 returned in the fetch step, and it is sent
            // here as the TC009 request string.
            String fileLink = downloadListDetail.getFileLink();
            bankReceiptRequest.setRequestStr(fileLink);
            BankReceiptResponseEB receiptResponseEB = tc009Interface.doBiz(bankReceiptRequest);
            String data = (String) receiptResponseEB.getData();
            if (receiptResponseEB.getCode() == BankReceiptResponseEB.ResultEnum.SUCCESS.getCode()) {
                //下载成功，加入返回结果集
                if (FileCommonUtils.base64ToFile(data, bakFilePath + File.separator + downloadListDetail.getFileName())) {
                    result.add(downloadListDetail);
                }
            } else {
                // Ids are collected rather than deleted inside the loop, so one delete call runs
                // after every record has been tried.
                ids.add(downloadListDetail.getId());
            }
        }

        //删除下载失败的记录
        downloadListDetailService.deleteById(ids);
        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * The three descriptive getters all return empty strings.
     */
    public String getDeveloper() {
        return "";
    }

    public String getBizCode() {
        return "";
    }

    public String getBizDesc() {
        return "";
    }


}
