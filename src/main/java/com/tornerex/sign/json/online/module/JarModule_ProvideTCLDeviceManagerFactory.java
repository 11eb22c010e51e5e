/*
 * Hands out the TDeviceManager from JarModule.INSTANCE.provideTCLDeviceManager with no inputs. A
 * null from the module raises an exception instead of being injected.
 */
package com.tornerex.sign.json.online.module;

import com.fensarel.extmanager.device.TDeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class JarModule_ProvideTCLDeviceManagerFactory implements Factory<TDeviceManager> {
  @Override
  public TDeviceManager get() {
    // Nothing is cached here, so each get() calls the module again even though Singleton scope is
    // recorded in the metadata.
    return provideTCLDeviceManager();
  }

  public static JarModule_ProvideTCLDeviceManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TDeviceManager provideTCLDeviceManager() {
    return Preconditions.checkNotNullFromProvides(JarModule.INSTANCE.provideTCLDeviceManager());
  }

  public static final class InstanceHolder {
    public static final JarModule_ProvideTCLDeviceManagerFactory INSTANCE = new JarModule_ProvideTCLDeviceManagerFactory();
  }
}
