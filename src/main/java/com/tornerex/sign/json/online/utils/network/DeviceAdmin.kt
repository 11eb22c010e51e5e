/*
 * The app's device-admin receiver. When the app is an active device admin (or device owner),
 * MacAddressUtil asks DevicePolicyManager for the Wi-Fi MAC address on its behalf. Declared in the
 * manifest with the BIND_DEVICE_ADMIN permission and the policy file res/xml/device_admin.xml.
 */
package com.tornerex.sign.json.online.utils.network

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

class DeviceAdmin : DeviceAdminReceiver() {

    fun getComponentName(context: Context): ComponentName =
        ComponentName(context.applicationContext, DeviceAdmin::class.java)

    fun getDpm(context: Context): DevicePolicyManager =
        context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    fun isDeviceAdmin(context: Context): Boolean =
        getDpm(context).isAdminActive(getComponentName(context))
}
