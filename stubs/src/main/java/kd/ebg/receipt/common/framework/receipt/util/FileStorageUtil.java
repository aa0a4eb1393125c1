/* Stand-in for the host receipt framework: where receipt files are kept, under the system property receipt.file.root. */
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        String root = System.getProperty("receipt.file.root", Paths.get(System.getProperty("java.io.tmpdir"), "receipt").toString());
        return Paths.get(root, bankVersionId, accNo, date).toString();
    }
}
