/*
 * The system's part of bindService for every test that boots the app: TornerexSignApp binds its
 * SocketIOService in onCreate, and on a device the system creates that service and hands its
 * LocalBinder to the connection. Robolectric does the same only with robolectric.bindRealServices
 * set (otherwise it hands a null binder); this plugin sets it before each application is created.
 * Registered in src/test/resources/META-INF/services.
 */
package com.tornerex.sign.json.app

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class RealBoundServicesPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        System.setProperty("robolectric.bindRealServices", "true")
    }
}
