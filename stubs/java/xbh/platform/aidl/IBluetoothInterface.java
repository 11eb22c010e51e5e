/*
 * Stand-in for the XBH platform SDK's Bluetooth interface returned by
 * XbhAidlApi.getBluetoothInterface(), with the members BluetoothHelper calls. (BluetoothHelper's
 * callback types are com.talrarex.sdk4.bluetooth.IBluetoothInterface, a different interface.)
 */
package xbh.platform.aidl;

import android.bluetooth.BluetoothDevice;
import android.os.RemoteException;

public interface IBluetoothInterface {
    void openProfileProxy() throws RemoteException;

    void closeProfileProxy() throws RemoteException;

    boolean isSupportBluetooth() throws RemoteException;

    String getBluetoothName() throws RemoteException;

    boolean isEnable() throws RemoteException;

    boolean setEnable(boolean enable) throws RemoteException;

    void setScanMode(int mode) throws RemoteException;

    void startPair(BluetoothDevice device) throws RemoteException;

    void cancelPair(BluetoothDevice device) throws RemoteException;

    void connect(BluetoothDevice device) throws RemoteException;

    void connectA2DP(BluetoothDevice device) throws RemoteException;

    boolean isA2DPConnected(BluetoothDevice device) throws RemoteException;

    boolean isHeadSetConnected(BluetoothDevice device) throws RemoteException;

    boolean isHealthConnected(BluetoothDevice device) throws RemoteException;

    boolean isInputDeviceConnected(BluetoothDevice device) throws RemoteException;

    boolean disconnectA2DP(BluetoothDevice device) throws RemoteException;

    boolean disconnect(BluetoothDevice device) throws RemoteException;

    boolean isConnect(BluetoothDevice device) throws RemoteException;
}
