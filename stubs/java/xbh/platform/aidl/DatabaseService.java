/*
 * Stand-in for the XBH panel's property database service, in-process: reads and writes go to
 * android.os.SystemProperties.
 */
package xbh.platform.aidl;

import android.os.SystemProperties;

final class DatabaseService implements IDatabaseInterface {

    @Override
    public String getSystemProperties(String key, String def) {
        return SystemProperties.get(key, def);
    }

    @Override
    public void setSystemProperties(String key, String value) {
        SystemProperties.set(key, value);
    }
}
