/*
 * Declares the activity-scoped entry point, installed in ActivityComponent, that
 * Hilt_UsbReceiverActivity.inject() casts the component to and calls to fill fields.
 */
package com.tornerex.sign.json.online.ui.usb;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = UsbReceiverActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface UsbReceiverActivity_GeneratedInjector {
  void injectUsbReceiverActivity(UsbReceiverActivity usbReceiverActivity);
}
