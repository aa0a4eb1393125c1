/* Stand-in for the host receipt framework's string helpers. */
package kd.ebg.receipt.common.core.utils;

public class EBGStringUtils {

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
