/* Stand-in for the host receipt framework: serial numbers for bank requests. */
package kd.ebg.egf.common.utils;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.atomic.AtomicLong;

public class Sequence {

    private static final AtomicLong counter = new AtomicLong();

    /**
     * yyMMddHHmmss and a six-digit counter: 18 characters.
     */
    public static String gen18Sequence() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyMMddHHmmss"))
                + String.format("%06d", counter.incrementAndGet() % 1000000);
    }
}
