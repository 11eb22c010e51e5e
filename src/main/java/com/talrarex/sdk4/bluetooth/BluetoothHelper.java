/*
 * Wraps Bluetooth control for callers by sending most operations through the remote interface from
 * XbhAidlApi and reading discovery and bonded devices from the local BluetoothAdapter. Callers
 * first call registBluetoothReceiver, which opens the profile proxy and starts the broadcast
 * receiver, and later call unregistBluetoothReceiver with the same context. The receiver turns
 * adapter and device broadcasts into calls on the registered state, scan, pair and connect
 * callbacks. Some events go straight to the callbacks; others are posted as delayed messages to a
 * main-looper Handler. That handler also polls connection status and decides between
 * connectSuccess and connectFailed, and both of those notify every connect callback in list order.
 */
package com.talrarex.sdk4.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import xbh.platform.aidl.XbhAidlApi;

public class BluetoothHelper {
    public static final String TAG = "XBH-SDK-" + BluetoothHelper.class.getSimpleName();

    /**
     * Fifteen seconds, expressed in milliseconds.
     */
    public static final int CONNECT_TIME_OUT = 1000 * 15;
    /**
     * Message codes dispatched by mHandler; all except MSG_DISCOVERY carry the BluetoothDevice in
     * Message.obj.
     */
    public static final int MSG_DISCOVERY       = 100;
    public static final int MSG_CONNECT_TIMEOUT = 101;
    public static final int MSG_CONNECT_SUCCESS = 102;
    public static final int MSG_PARIED_SUCCESS = 103;
    public static final int MSG_REFRESH_CONNECT_STATUS = 104;

    /**
     * Every registered connect listener, notified in insertion order by connectSuccess and
     * connectFailed; the same listener may appear more than once and is then notified once per
     * entry.
     */
    public final List<IBluetoothInterface.OnConnectBluetoothCallBack> mConnectCallBacks = new ArrayList<>();
    /**
     * Single-slot listeners: each setter replaces the previous one, and a null slot means that
     * kind of event is dropped silently.
     */
    public IBluetoothInterface.OnStateChangeCallBack mStateChangeCallBack;
    public IBluetoothInterface.OnScanBluetoothCallBack mScanCallBack;
    public IBluetoothInterface.OnPairBluetoothCallBack mPairCallBack;

    /**
     * Used only for discovery, bonded devices and reading the adapter state; everything else goes
     * through the remote interface.
     */
    public final BluetoothAdapter mBluetoothAdapter;

    public BluetoothHelper() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * The proxy is opened before registration, so profile queries made from the first received
     * broadcast already have it. Calling this twice registers the same receiver again without
     * unregistering it first.
     */
    public void registBluetoothReceiver(Context context){
        openProfileProxy();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        intentFilter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        intentFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        context.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Reverses registBluetoothReceiver in the opposite order; the context must be the one used for
     * registration, because unregisterReceiver throws IllegalArgumentException for a receiver that
     * is not registered.
     */
    public void unregistBluetoothReceiver(Context context) {
        closeProfileProxy();

        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    public void setOnStateChangeCallBack(IBluetoothInterface.OnStateChangeCallBack callBack){
        mStateChangeCallBack = callBack;
    }

    public void setOnScanBluetoothCallBack(IBluetoothInterface.OnScanBluetoothCallBack callBack){
        mScanCallBack = callBack;
    }

    public void setOnPairBluetoothCallBack(IBluetoothInterface.OnPairBluetoothCallBack callBack){
        mPairCallBack = callBack;
    }

    /**
     * A null listener is ignored here, whereas removeOnConnectBluetoothCallBack throws for null.
     */
    public void addOnConnectBluetoothCallBack(IBluetoothInterface.OnConnectBluetoothCallBack callBack){
        if (callBack == null) return;
        mConnectCallBacks.add(callBack);
    }

    /**
     * Besides removing one listener entry, this cancels every queued connection-status poll,
     * whichever device it was for, because removeMessages matches only the what code.
     */
    public void removeOnConnectBluetoothCallBack(IBluetoothInterface.OnConnectBluetoothCallBack callBack){
        if (callBack == null) throw new NullPointerException("callback is null.");
        mConnectCallBacks.remove(callBack);
        mHandler.removeMessages(MSG_REFRESH_CONNECT_STATUS);
    }

    public BluetoothAdapter getBluetoothAdapter(){
        return mBluetoothAdapter;
    }

    /**
     * Like every remote wrapper below, a RemoteException is printed and swallowed, so the caller
     * sees a default value (false, null or nothing) instead of an error.
     */
    public void openProfileProxy(){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().openProfileProxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void closeProfileProxy(){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().closeProfileProxy();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * False covers both "not supported" and "remote call failed"; startDiscovery, cancelDiscovery
     * and getBondedDevices treat both alike.
     */
    public boolean isSupportBluetooth(){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isSupportBluetooth();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null when the remote call fails.
     */
    public String getBluetoothName(){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().getBluetoothName();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isEnable(){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isEnable();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The returned flag only reports whether the request was accepted; the actual state
     * transitions arrive later as ACTION_STATE_CHANGED in mReceiver.
     */
    public boolean setEnable(boolean enable){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().setEnable(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setScanMode(int mode){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().setScanMode(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void startPair(BluetoothDevice device){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().startPair(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void cancelPair(BluetoothDevice device){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().cancelPair(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connect(BluetoothDevice device){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().connect(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void connectA2DP(BluetoothDevice device){
        try {
            XbhAidlApi.getInstance().getBluetoothInterface().connectA2DP(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public boolean isA2DPConnected(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isA2DPConnected(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isHeadSetConnected(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isHeadSetConnected(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isHealthConnected(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isHealthConnected(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isInputDeviceConnected(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isInputDeviceConnected(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean disconnectA2DP(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().disconnectA2DP(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean disconnect(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().disconnect(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isConnect(BluetoothDevice device){
        try {
            return XbhAidlApi.getInstance().getBluetoothInterface().isConnect(device);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A running discovery is cancelled and started again, so a call during a scan restarts it
     * rather than failing; false is returned when Bluetooth is unsupported.
     */
    public boolean startDiscovery(){
        if (!isSupportBluetooth()){
            return false;
        }
        if (getBluetoothAdapter().isDiscovering()) {
            getBluetoothAdapter().cancelDiscovery();
        }
        return getBluetoothAdapter().startDiscovery();
    }

    /**
     * Returns true when there is nothing to cancel, including when Bluetooth is unsupported; false
     * is possible only from the adapter's own cancelDiscovery.
     */
    public boolean cancelDiscovery(){
        if (!isSupportBluetooth()){
            return true;
        }
        if (getBluetoothAdapter().isDiscovering()) {
            return getBluetoothAdapter().cancelDiscovery();
        }
        return true;
    }

    /**
     * Returns null, not an empty list, when Bluetooth is unsupported, so callers must check for
     * null; otherwise the adapter's bond set is copied into a new list in the set's iteration
     * order.
     */
    public List<BluetoothDevice> getBondedDevices(){
        if (!isSupportBluetooth()) {
            return null;
        }
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        return new ArrayList<>(bondedDevices);
    }

    /**
     * Counts consecutive negative status polls; it is one field shared by all devices and is reset
     * to 0 on success, on give-up and on timeout.
     */
    public int mTempCount = 0;

    /**
     * Runs on the main looper, so its callbacks run on the same thread as mReceiver's broadcasts,
     * which are registered without a handler.
     */
    @SuppressLint("HandlerLeak")
    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == MSG_DISCOVERY) {
                startDiscovery();
            } else if (msg.what == MSG_CONNECT_TIMEOUT) {
                Log.e(TAG, "mHandler: bluetooth connect timeout!");
                // A timeout resets the poll counter and cancels pending polls before reporting, so
                // a poll queued earlier cannot report success after the failure.
                mTempCount = 0;
                removeMessages(MSG_REFRESH_CONNECT_STATUS);

                BluetoothDevice device = (BluetoothDevice) msg.obj;
                connectFailed(device, "timeout");
            } else if (msg.what == MSG_CONNECT_SUCCESS) {
                Log.e(TAG, "mHandler: bluetooth connect success .");
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                connectSuccess(device);
            } else if (msg.what == MSG_PARIED_SUCCESS) {
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                if (mPairCallBack != null) {
                    mPairCallBack.onBondSuccess(device);
                }
            } else if (msg.what == MSG_REFRESH_CONNECT_STATUS) {
                BluetoothDevice device = (BluetoothDevice) msg.obj;

                // Each poll makes a fresh remote isConnect query for the device carried in the
                // message.
                boolean isConnect = isConnect(device);
                Log.d(TAG, "MSG_REFRESH_CONNECT_STATUS isConnect  = " + isConnect);
                if (isConnect) {
                    connectSuccess(device);
                    mTempCount = 0;
                    // Clears any other status polls still queued so that no duplicate success or
                    // failure follows this success.
                    removeMessages(MSG_REFRESH_CONNECT_STATUS);
                } else {
                    // poll once a second, give up after 20 attempts
                    ++mTempCount;
                    // Trace: the first negative poll sets the counter to 1 and re-posts. After the
                    // twentieth it is 20, which is not above 20, so it re-posts again. The
                    // twenty-first negative poll makes it 21 and reports "timeout". That gives 21
                    // checks separated by 20 one-second delays.
                    if (mTempCount > 20) {
                        mTempCount = 0;
                        connectFailed(device, "timeout");
                        return;
                    }

                    Message m = new Message();
                    m.what = MSG_REFRESH_CONNECT_STATUS;
                    m.obj = device;
                    sendMessageDelayed(m, 1000);
                }
            }
        }
    };

    /**
     * The EXTRA_DEVICE value is null for adapter-level actions such as state, name and discovery
     * changes; only the device-level cases use it.
     */
    public final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            Log.e(TAG, "bluetooth receive ACTION = " + action + " , device = " + device);
            if (action != null) {
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        // The state is read from the adapter when the broadcast is handled, not
                        // from the intent extras, so a quick series of changes can report the
                        // newer state more than once.
                        int state = mBluetoothAdapter.getState();
                        Log.e(TAG, "bluetooth receive state change " + state);
                        switch (state) {
                            case BluetoothAdapter.STATE_TURNING_ON: {
                                if (mStateChangeCallBack != null) {
                                    mStateChangeCallBack.onOpening();
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_ON: {
                                // Each time the adapter turns on, it is made discoverable as well
                                // as connectable.
                                setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
                                if (mStateChangeCallBack != null) {
                                    mStateChangeCallBack.onOpened();
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_OFF: {
                                if (mStateChangeCallBack != null) {
                                    mStateChangeCallBack.onClosing();
                                }
                                break;
                            }
                            case BluetoothAdapter.STATE_OFF: {
                                // When the adapter is off, the scan mode is set back to
                                // connectable only.
                                setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
                                if (mStateChangeCallBack != null) {
                                    mStateChangeCallBack.onCloseed();
                                }
                                break;
                            }
                            default: {
                            }
                        }
                        break;
                    }
                    case BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED: {
                        if (mStateChangeCallBack != null) {
                            mStateChangeCallBack.onNameChange();
                        }
                        break;
                    }
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED: {
                        if (mScanCallBack != null) {
                            mScanCallBack.onScanStarted();
                        }
                        Log.e(TAG, "bluetooth receive discovery started");
                        break;
                    }
                    case BluetoothDevice.ACTION_FOUND: {
                        Bundle extras = intent.getExtras();
                        // Bundle.getShort returns 0 when the RSSI extra is absent, so onScanning
                        // then receives 0.
                        short rssi = extras.getShort(BluetoothDevice.EXTRA_RSSI);
                        if (mScanCallBack != null) {
                            mScanCallBack.onScanning(device, rssi);
                        }
                        Log.e(TAG, "bluetooth receive  found RSSI = " + rssi);
                        break;
                    }
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED: {
                        if (mScanCallBack != null) {
                            mScanCallBack.onScanFinished();
                        }
                        Log.e(TAG, "bluetooth receive discovery finished");
                        break;
                    }
                    case BluetoothDevice.ACTION_PAIRING_REQUEST: {
                        // A pairing request without a device throws out of onReceive before any
                        // listener is told; onBondRequest itself receives no device.
                        if (device == null) {
                            throw new NullPointerException("bluetooth device is null.");
                        }
                        if (mPairCallBack != null) {
                            mPairCallBack.onBondRequest();
                        }
                        break;
                    }
                    case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
                        // Assumes the bond-state broadcast always carries a device.
                        int bondState = device.getBondState();
                        switch (bondState) {
                            case BluetoothDevice.BOND_BONDING: {
                                if (mPairCallBack != null) {
                                    mPairCallBack.onBonding(device);
                                }
                                Log.e(TAG, "bluetooth bonding...");
                                break;
                            }
                            case BluetoothDevice.BOND_BONDED: {
                                // Success goes to the listener only after one second, but connect
                                // is requested at once, so the connection attempt starts before
                                // onBondSuccess fires.
                                Message msg = new Message();
                                msg.what = MSG_PARIED_SUCCESS;
                                msg.obj = device;
                                mHandler.sendMessageDelayed(msg, 1000);
                                Log.e(TAG, "bluetooth bonded");

                                connect(device);
                                break;
                            }
                            case BluetoothDevice.BOND_NONE: {
                                // Every transition to BOND_NONE counts as a failure, including a
                                // bond that is removed on purpose.
                                if (mPairCallBack != null) {
                                    mPairCallBack.onBondFail(device);
                                }
                                Log.e(TAG, "bluetooth bond failed");
                                break;
                            }
                            default: {
                            }
                        }
                        break;
                    }
                    case BluetoothDevice.ACTION_ACL_CONNECTED: {
                        // The local flag holds the headset-profile result from isHeadSetConnected.
                        boolean isA2dpConnected = isHeadSetConnected(device);
                        Log.e(TAG, "bluetooth 连接成功广播通知 " + isA2dpConnected + " , name = " + device.getName());

                        // The class filter is skipped entirely when the device reports no
                        // BluetoothClass, so such devices always go on to the success message.
                        BluetoothClass bluetoothClass = device.getBluetoothClass();
                        if (bluetoothClass != null) {
                            int bluetoothClassMajor = bluetoothClass.getMajorDeviceClass();
                            // computers and phones are dropped unless a headset profile is connected
                            if (bluetoothClassMajor == BluetoothClass.Device.Major.COMPUTER
                                    || bluetoothClassMajor == BluetoothClass.Device.Major.PHONE) {
                                // Rejected computers and phones are disconnected and reported
                                // nowhere: no success message is queued, and the later ACL
                                // disconnect reaches listeners as "failed".
                                if (!isA2dpConnected){
                                    disconnect(device);
                                    return;
                                }
                            }
                        }
                        // Debounces success: a pending success for any device is dropped and a new
                        // one is posted for two seconds later. For example, ACL connects at 0 ms
                        // and 500 ms produce one onConnectSuccess at 2500 ms, for the second
                        // device.
                        mHandler.removeMessages(MSG_CONNECT_SUCCESS);
                        Message msg = new Message();
                        msg.what = MSG_CONNECT_SUCCESS;
                        msg.obj = device;
                        mHandler.sendMessageDelayed(msg, 2000);
                        break;
                    }
                    case BluetoothDevice.ACTION_ACL_DISCONNECTED: {
                        // Any link loss is reported as a failure with "failed", even for a device
                        // that was reported connected earlier.
                        connectFailed(device, "failed");
                        Log.e(TAG, "bluetooth acl disconnected");
                        break;
                    }
                    default: {
                    }
                }
            }
        }
    };

    /**
     * Listeners are called by index on the caller's thread; afterwards every pending connect
     * timeout is cancelled.
     */
    public final void connectSuccess(BluetoothDevice device){
        if (mConnectCallBacks != null && mConnectCallBacks.size() > 0){
            for (int i = 0; i < mConnectCallBacks.size(); ++i){
                mConnectCallBacks.get(i).onConnectSuccess(device);
            }
        }
        removeConnectTimeOutMessage();
    }

    /**
     * The msg argument from this class is either "timeout" (from timeouts and exhausted polls) or
     * "failed" (from ACL disconnects).
     */
    public final void connectFailed(BluetoothDevice device, String msg){
        for (int i = 0; i < mConnectCallBacks.size(); ++i){
            mConnectCallBacks.get(i).onConnectFail(device, msg);
        }
        removeConnectTimeOutMessage();
    }

    /**
     * Removes timeout messages for every device, since matching is done on the what code alone.
     */
    public final void removeConnectTimeOutMessage(){
        mHandler.removeMessages(MSG_CONNECT_TIMEOUT);
    }

}
