/* Stand-in for the host receipt framework: the receipt task a stage works on. */
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

public class BankReceiptHandleRequest {

    private final long taskId;
    private int taskStatus;
    private final String bankVersionId;
    private final String bankLoginId;
    private final String accNo;
    private final LocalDate transDate;
    private final Header header;

    public BankReceiptHandleRequest(long taskId, int taskStatus, String bankVersionId, String bankLoginId,
                                    String accNo, LocalDate transDate, String currency) {
        this.taskId = taskId;
        this.taskStatus = taskStatus;
        this.bankVersionId = bankVersionId;
        this.bankLoginId = bankLoginId;
        this.accNo = accNo;
        this.transDate = transDate;
        this.header = new Header(new Acnt(currency));
    }

    public long getTaskId() {
        return taskId;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getBankVersionId() {
        return bankVersionId;
    }

    public String getBankLoginId() {
        return bankLoginId;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public Header getHeader() {
        return header;
    }

    public static class Header {

        private final Acnt acnt;

        Header(Acnt acnt) {
            this.acnt = acnt;
        }

        public Acnt getAcnt() {
            return acnt;
        }
    }

    public static class Acnt {

        private final String currency;

        Acnt(String currency) {
            this.currency = currency;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
