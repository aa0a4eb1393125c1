/* Stand-in for the host receipt framework's localisation: returns the fallback text as given. */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String resId, String project, Object... args) {
        return text;
    }
}
