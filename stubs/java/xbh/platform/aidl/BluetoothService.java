/*
 * Stand-in for the XBH panel's Bluetooth service, in-process. Adapter facts and switches go to
 * Android's BluetoothAdapter (support, name, enabled, enable/disable, scan mode, bonding). The
 * profile connections the panel service would make are kept here per device address: connect
 * joins the audio profiles (A2DP and headset), connectA2DP joins A2DP, disconnectA2DP leaves it,
 * disconnect leaves all, and the is*Connected getters read that back. Health and input-device
 * profiles are never joined by this stand-in, so they read false.
 */
package xbh.platform.aidl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class BluetoothService implements IBluetoothInterface {

    private static final String TAG = "XBH-BluetoothService";
    private static final int PROFILE_HEALTH = 3;
    private static final int PROFILE_INPUT_DEVICE = 4;

    private final Map<String, Set<Integer>> mConnected = new HashMap<>();

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public void openProfileProxy() {
        Log.i(TAG, "openProfileProxy: profile connections are kept in-process");
    }

    @Override
    public void closeProfileProxy() {
        Log.i(TAG, "closeProfileProxy: profile connections are kept in-process");
    }

    @Override
    public boolean isSupportBluetooth() {
        return adapter() != null;
    }

    @Override
    public String getBluetoothName() {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null ? adapter.getName() : null;
        } catch (SecurityException e) {
            Log.w(TAG, "getBluetoothName", e);
            return null;
        }
    }

    @Override
    public boolean isEnable() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean setEnable(boolean enable) {
        BluetoothAdapter adapter = adapter();
        try {
            return adapter != null && (enable ? adapter.enable() : adapter.disable());
        } catch (SecurityException e) {
            Log.w(TAG, "setEnable", e);
            return false;
        }
    }

    @Override
    public void setScanMode(int mode) {
        BluetoothAdapter adapter = adapter();
        try {
            if (adapter != null) {
                adapter.setScanMode(mode);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "setScanMode", e);
        }
    }

    @Override
    public void startPair(BluetoothDevice device) {
        try {
            device.createBond();
        } catch (RuntimeException e) {
            Log.w(TAG, "startPair", e);
        }
    }

    @Override
    public void cancelPair(BluetoothDevice device) {
        try {
            device.cancelBondProcess();
        } catch (RuntimeException e) {
            Log.w(TAG, "cancelPair", e);
        }
    }

    private synchronized void join(BluetoothDevice device, int... profiles) {
        Set<Integer> joined = mConnected.get(device.getAddress());
        if (joined == null) {
            joined = new HashSet<>();
            mConnected.put(device.getAddress(), joined);
        }
        for (int profile : profiles) {
            joined.add(profile);
        }
    }

    private synchronized boolean leave(BluetoothDevice device, Integer profile) {
        Set<Integer> joined = mConnected.get(device.getAddress());
        if (joined == null) {
            return false;
        }
        boolean left = profile == null ? !joined.isEmpty() : joined.contains(profile);
        if (profile == null) {
            joined.clear();
        } else {
            joined.remove(profile);
        }
        return left;
    }

    private synchronized boolean joined(BluetoothDevice device, int profile) {
        Set<Integer> joined = device != null ? mConnected.get(device.getAddress()) : null;
        return joined != null && joined.contains(profile);
    }

    @Override
    public void connect(BluetoothDevice device) {
        join(device, BluetoothProfile.A2DP, BluetoothProfile.HEADSET);
    }

    @Override
    public void connectA2DP(BluetoothDevice device) {
        join(device, BluetoothProfile.A2DP);
    }

    @Override
    public boolean isA2DPConnected(BluetoothDevice device) {
        return joined(device, BluetoothProfile.A2DP);
    }

    @Override
    public boolean isHeadSetConnected(BluetoothDevice device) {
        return joined(device, BluetoothProfile.HEADSET);
    }

    @Override
    public boolean isHealthConnected(BluetoothDevice device) {
        return joined(device, PROFILE_HEALTH);
    }

    @Override
    public boolean isInputDeviceConnected(BluetoothDevice device) {
        return joined(device, PROFILE_INPUT_DEVICE);
    }

    @Override
    public boolean disconnectA2DP(BluetoothDevice device) {
        return leave(device, BluetoothProfile.A2DP);
    }

    @Override
    public boolean disconnect(BluetoothDevice device) {
        return leave(device, null);
    }

    @Override
    public synchronized boolean isConnect(BluetoothDevice device) {
        Set<Integer> joined = device != null ? mConnected.get(device.getAddress()) : null;
        return joined != null && !joined.isEmpty();
    }
}
