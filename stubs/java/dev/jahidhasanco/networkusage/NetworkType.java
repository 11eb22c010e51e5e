/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's NetworkType (the library is not served by the
 * registries): which traffic NetworkUsageManager.getUsageNow counts.
 */
package dev.jahidhasanco.networkusage;

public enum NetworkType {
    MOBILE,
    WIFI,
    ALL
}
