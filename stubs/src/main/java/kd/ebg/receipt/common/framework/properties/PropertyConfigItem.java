/* Stand-in for the host receipt framework: one property setting of a bank version. */
package kd.ebg.receipt.common.framework.properties;

public class PropertyConfigItem {
}
