/* Stand-in for the host receipt framework: the result of one bank call. */
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {

    public enum ResultEnum {
        SUCCESS(0), FAIL(1);

        private final int code;

        ResultEnum(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final int code;
    private final Object data;

    private BankReceiptResponseEB(ResultEnum result, Object data) {
        this.code = result.getCode();
        this.data = data;
    }

    public static BankReceiptResponseEB success(Object data) {
        return new BankReceiptResponseEB(ResultEnum.SUCCESS, data);
    }

    public static BankReceiptResponseEB fail() {
        return new BankReceiptResponseEB(ResultEnum.FAIL, null);
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
