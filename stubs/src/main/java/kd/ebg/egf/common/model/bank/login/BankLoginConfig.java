/* Stand-in for the host receipt framework: one setting field of a bank login. */
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {

    private final String key;
    private final String name;
    private final String description;
    private final String defaultValue;
    private final boolean required;
    private final boolean editable;

    public BankLoginConfig(String key, String name, String description, String defaultValue, boolean required, boolean editable) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
        this.required = required;
        this.editable = editable;
    }

    public String getKey() {
        return key;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
