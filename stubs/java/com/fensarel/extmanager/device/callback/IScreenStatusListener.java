/*
 * Stand-in for the vendor library's plain listener com.fensarel.extmanager.device.callback
 * .IScreenStatusListener, which TDeviceManager calls when the screen turns on or off.
 */
package com.fensarel.extmanager.device.callback;

public interface IScreenStatusListener {
    void screenStatusListener(boolean status);
}
