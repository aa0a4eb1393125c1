/* Stand-in for the host receipt framework's file helpers. */
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;

public class FileCommonUtils {

    /**
     * Writes the decoded Base64 text as the file, creating its folders; false when the text is not
     * Base64 or the write fails.
     */
    public static boolean base64ToFile(String base64, String path) {
        try {
            Path file = Paths.get(path);
            byte[] content = Base64.getDecoder().decode(base64);
            Files.createDirectories(file.getParent());
            Files.write(file, content);
            return true;
        } catch (IllegalArgumentException | IOException e) {
            return false;
        }
    }
}
