/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's NetSpeed (the library is not served by the
 * registries). calculateSpeed turns byte counts moved over timeTaken milliseconds into three
 * rates, in this order: total, download, upload. A rate under 1 MB/s is shown in whole kB/s,
 * above that in MB/s with one decimal (decimal units, 1 kB = 1000 bytes). A timeTaken of zero or
 * less gives zero rates.
 */
package dev.jahidhasanco.networkusage;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class NetSpeed {
    private NetSpeed() {
    }

    public static List<Speed> calculateSpeed(long timeTaken, long downBytes, long upBytes) {
        return Arrays.asList(
                format(perSecond(downBytes + upBytes, timeTaken)),
                format(perSecond(downBytes, timeTaken)),
                format(perSecond(upBytes, timeTaken)));
    }

    private static long perSecond(long bytes, long millis) {
        return millis > 0 ? bytes * 1000 / millis : 0;
    }

    private static Speed format(long bytesPerSecond) {
        if (bytesPerSecond < 1_000_000) {
            return new Speed(String.valueOf(bytesPerSecond / 1000), "kB/s");
        }
        return new Speed(String.format(Locale.ENGLISH, "%.1f", bytesPerSecond / 1_000_000.0), "MB/s");
    }
}
