/*
 * Stand-in for the XBH platform SDK's property database interface returned by
 * XbhAidlApi.getDatabaseInterface(), with the members SoundHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

public interface IDatabaseInterface {
    String getSystemProperties(String key, String def) throws RemoteException;

    void setSystemProperties(String key, String value) throws RemoteException;
}
