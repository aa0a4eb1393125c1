/* Stand-in for the host receipt framework: the transaction details the host stored, by account, date and currency. */
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;

public class FetchDataUtils {

    private static final Map<String, List<DetailInfoOnReceipt>> details = new HashMap<>();

    public static void storeDetail(String accNo, LocalDate transDate, String currency, String jsonMap) {
        details.computeIfAbsent(accNo + "|" + transDate + "|" + currency, k -> new ArrayList<>()).add(new DetailInfoOnReceipt(jsonMap));
    }

    public static List<DetailInfoOnReceipt> queryDetailFromReceipt(String bankVersionId, String bankLoginId, String accNo,
                                                                   LocalDate transDate, String currency) {
        return new ArrayList<>(details.getOrDefault(accNo + "|" + transDate + "|" + currency, new ArrayList<>()));
    }
}
