/* Stand-in for the host receipt framework: a localisable text, here its fallback text. */
package kd.ebg.egf.common.framework.lang;

public class MultiLangEnumBridge {

    private final String description;

    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
