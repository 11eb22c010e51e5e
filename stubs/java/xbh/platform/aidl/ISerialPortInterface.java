/*
 * Stand-in for the XBH platform SDK's serial port interface returned by
 * XbhAidlApi.getSerialPortInterface(), with the members SerialPortHelper calls.
 */
package xbh.platform.aidl;

import android.os.RemoteException;

import xbh.platform.aidl.listener.ISerialPortListener;

public interface ISerialPortInterface {
    boolean sendMsg(int serialNumber, byte[] data) throws RemoteException;

    byte[] receiveMsg(int serialNumber) throws RemoteException;

    boolean openSerialPort(int serialNumber, int baund) throws RemoteException;

    boolean closeSerialPort(int serialNumber) throws RemoteException;

    void registerSerialPortListener(int serialNumber, ISerialPortListener listener) throws RemoteException;

    void unRegisterSerialPortListener(int serialNumber, ISerialPortListener listener) throws RemoteException;
}
