/*
 * Stand-in for the XBH panel's serial port service, in-process. It keeps which port numbers are
 * open (and at which baud rate) and the listeners registered per port. Nothing is attached to the
 * ports here: sendMsg on an open port accepts the bytes (true) and receiveMsg on an open port has
 * nothing received (an empty array); on a port that is not open both fail (false / null).
 */
package xbh.platform.aidl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import xbh.platform.aidl.listener.ISerialPortListener;

final class SerialPortService implements ISerialPortInterface {

    private final Map<Integer, Integer> mOpenPorts = new HashMap<>();
    private final Map<Integer, Set<ISerialPortListener>> mListeners = new HashMap<>();

    @Override
    public synchronized boolean sendMsg(int serialNumber, byte[] data) {
        return mOpenPorts.containsKey(serialNumber) && data != null;
    }

    @Override
    public synchronized byte[] receiveMsg(int serialNumber) {
        return mOpenPorts.containsKey(serialNumber) ? new byte[0] : null;
    }

    @Override
    public synchronized boolean openSerialPort(int serialNumber, int baund) {
        mOpenPorts.put(serialNumber, baund);
        return true;
    }

    @Override
    public synchronized boolean closeSerialPort(int serialNumber) {
        return mOpenPorts.remove(serialNumber) != null;
    }

    @Override
    public synchronized void registerSerialPortListener(int serialNumber, ISerialPortListener listener) {
        Set<ISerialPortListener> listeners = mListeners.get(serialNumber);
        if (listeners == null) {
            listeners = new HashSet<>();
            mListeners.put(serialNumber, listeners);
        }
        listeners.add(listener);
    }

    @Override
    public synchronized void unRegisterSerialPortListener(int serialNumber, ISerialPortListener listener) {
        Set<ISerialPortListener> listeners = mListeners.get(serialNumber);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
