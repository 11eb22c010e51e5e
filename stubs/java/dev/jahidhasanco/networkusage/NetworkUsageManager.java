/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's NetworkUsageManager (the library is not served by
 * the registries), built the way the app calls it, from a Context and a subscriber id. It reads
 * the device's real traffic counters (android.net.TrafficStats, counting since boot) and
 * getUsageNow(type) answers the bytes moved on that network since the previous getUsageNow(type)
 * on this manager, or since the manager was made, with the milliseconds they were counted over.
 * Each type keeps its own baseline, so reading one type does not reset another. WIFI is all
 * traffic less mobile traffic. Counters the device does not report (TrafficStats.UNSUPPORTED)
 * count as zero.
 */
package dev.jahidhasanco.networkusage;

import android.content.Context;
import android.net.TrafficStats;
import android.os.SystemClock;

import java.util.EnumMap;
import java.util.Map;

public final class NetworkUsageManager {
    private final Map<NetworkType, long[]> baselines = new EnumMap<>(NetworkType.class);

    /**
     * The subscriber id only scopes per-SIM history queries in the library; the live counters read
     * here are device-wide, so it is not needed.
     */
    public NetworkUsageManager(Context context, String subscriberId) {
        for (NetworkType type : NetworkType.values()) {
            baselines.put(type, read(type));
        }
    }

    public synchronized Usage getUsageNow(NetworkType networkType) {
        long[] now = read(networkType);
        long[] last = baselines.put(networkType, now);
        return new Usage(Math.max(0, now[0] - last[0]), Math.max(0, now[1] - last[1]), now[2] - last[2]);
    }

    /** {received bytes, sent bytes, elapsed-realtime millis} for the type, right now. */
    private static long[] read(NetworkType type) {
        long mobileRx = counter(TrafficStats.getMobileRxBytes());
        long mobileTx = counter(TrafficStats.getMobileTxBytes());
        long totalRx = counter(TrafficStats.getTotalRxBytes());
        long totalTx = counter(TrafficStats.getTotalTxBytes());
        long time = SystemClock.elapsedRealtime();
        switch (type) {
            case MOBILE:
                return new long[] {mobileRx, mobileTx, time};
            case WIFI:
                return new long[] {Math.max(0, totalRx - mobileRx), Math.max(0, totalTx - mobileTx), time};
            default:
                return new long[] {totalRx, totalTx, time};
        }
    }

    private static long counter(long value) {
        return value == TrafficStats.UNSUPPORTED ? 0 : value;
    }
}
