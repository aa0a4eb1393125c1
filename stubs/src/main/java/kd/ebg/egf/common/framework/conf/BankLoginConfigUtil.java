/* Stand-in for the host receipt framework: builds a bank login setting field from localisable texts. */
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge desc,
                                                       String defaultValue, boolean required, boolean editable) {
        return new BankLoginConfig(key, name.getDescription(), desc.getDescription(), defaultValue, required, editable);
    }
}
