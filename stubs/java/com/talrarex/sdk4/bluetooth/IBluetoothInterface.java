/*
 * Stand-in for the XBH SDK's com.talrarex.sdk4.bluetooth.IBluetoothInterface, which holds the
 * callback types BluetoothHelper reports Bluetooth state, scan, pairing and connection events to.
 * Only the nested callbacks BluetoothHelper uses are written.
 */
package com.talrarex.sdk4.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface IBluetoothInterface {

    interface OnStateChangeCallBack {
        void onOpening();

        void onOpened();

        void onClosing();

        void onCloseed();

        void onNameChange();
    }

    interface OnScanBluetoothCallBack {
        void onScanStarted();

        void onScanning(BluetoothDevice device, short rssi);

        void onScanFinished();
    }

    interface OnPairBluetoothCallBack {
        void onBondRequest();

        void onBonding(BluetoothDevice device);

        void onBondSuccess(BluetoothDevice device);

        void onBondFail(BluetoothDevice device);
    }

    interface OnConnectBluetoothCallBack {
        void onConnectSuccess(BluetoothDevice device);

        void onConnectFail(BluetoothDevice device, String msg);
    }
}
