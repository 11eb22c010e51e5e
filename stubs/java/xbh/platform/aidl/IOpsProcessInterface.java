/*
 * Stand-in for the XBH platform SDK's OPS (slot-in PC module) interface returned by
 * XbhAidlApi.getOpsProcessInterface(), with the members OpsProcessHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

public interface IOpsProcessInterface {
    boolean setOpsStartMode(String mode) throws RemoteException;

    String getOpsStartMode() throws RemoteException;

    boolean setOpsPowerEnable(boolean enable) throws RemoteException;

    boolean getOpsPowerEnable() throws RemoteException;

    boolean getOpsPowerOnState() throws RemoteException;

    boolean getPlugInEnable() throws RemoteException;

    boolean setOpsPowerTurnOn() throws RemoteException;

    boolean setOpsPowerTurnOff() throws RemoteException;

    boolean setOpsPowerLongPress() throws RemoteException;

    boolean setOpsFollowBoot(boolean enable) throws RemoteException;

    boolean getOpsFollowBoot() throws RemoteException;
}
