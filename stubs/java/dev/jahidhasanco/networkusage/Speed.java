/*
 * Stand-in for dev.jahidhasanco:NetworkUsage's Speed (the library is not served by the
 * registries): a formatted rate and its unit, e.g. "1.5" and "MB/s".
 */
package dev.jahidhasanco.networkusage;

public final class Speed {
    private final String speed;
    private final String unit;

    public Speed(String speed, String unit) {
        this.speed = speed;
        this.unit = unit;
    }

    public String getSpeed() {
        return speed;
    }

    public String getUnit() {
        return unit;
    }
}
