/*
 * Gives access to numbered serial ports through the serial interface of the platform service from
 * XbhAidlApi. A caller opens a port with a baud rate, sends bytes or polls for received bytes, can
 * register a listener for that port number, and closes the port when done. The port number ties
 * these calls together, and this class keeps no state of its own. A RemoteException is printed and
 * mapped to false, to null for receiveMsg, or to nothing for the void listener methods.
 */
package com.talrarex.sdk4.serialportservice;

import android.os.RemoteException;
import android.util.Log;

import java.util.Arrays;

import xbh.platform.aidl.XbhAidlApi;
import xbh.platform.aidl.listener.ISerialPortListener;

/**
 * SerialPort 模块
 */
public class SerialPortHelper {
    public static final String TAG = "XBH-SDK-" + SerialPortHelper.class.getSimpleName();

    /**
     * 发送串口消息
     * @param serialNumber 串口号
     * @param data 发送消息
     */
    public boolean sendMsg(int serialNumber,byte[] data){
        try {
            // The whole payload is logged with Arrays.toString before sending, so large buffers
            // produce long log lines; a null array logs as "null".
            Log.d(TAG, "sendMsg +++++++++++++++++++++++++: ="+ Arrays.toString(data));
            return XbhAidlApi.getInstance().getSerialPortInterface().sendMsg(serialNumber,data);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 接收串口消息
     * @param serialNumber
     */
    public byte[] receiveMsg(int serialNumber){
        try {
            // Null means the remote call failed; what comes back when no data is waiting is
            // decided by the service.
            return XbhAidlApi.getInstance().getSerialPortInterface().receiveMsg(serialNumber);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 打开串口
     * @param serialNumber
     * @param baund  波特率
     */
    public boolean openSerialPort(int serialNumber, int baund){
        try {
            return XbhAidlApi.getInstance().getSerialPortInterface().openSerialPort(serialNumber,baund);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 关闭串口
     * @param serialNumber
     */
    public boolean closeSerialPort(int serialNumber){
        try {
            return  XbhAidlApi.getInstance().getSerialPortInterface().closeSerialPort(serialNumber);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 注册串口回调
     * @param serialNumber
     * @param serialPortListener
     */
    public void registerSerialPortListener(int serialNumber,ISerialPortListener serialPortListener){
        try {
            XbhAidlApi.getInstance().getSerialPortInterface().registerSerialPortListener(serialNumber,serialPortListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注销串口回调
     * @param serialNumber
     * @param serialPortListener
     */
    public void unRegisterSerialPortListener(int serialNumber,ISerialPortListener serialPortListener){
        try {
            XbhAidlApi.getInstance().getSerialPortInterface().unRegisterSerialPortListener(serialNumber,serialPortListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
