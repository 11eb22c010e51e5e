/*
 * Exposes the TCameraManager that JarModule.INSTANCE.provideTCLCameraManager returns. It needs no
 * dependencies, and Preconditions.checkNotNullFromProvides turns a null result into an exception.
 */
package com.tornerex.sign.json.online.module;

import com.fensarel.extmanager.camera.TCameraManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class JarModule_ProvideTCLCameraManagerFactory implements Factory<TCameraManager> {
  @Override
  public TCameraManager get() {
    return provideTCLCameraManager();
  }

  public static JarModule_ProvideTCLCameraManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TCameraManager provideTCLCameraManager() {
    return Preconditions.checkNotNullFromProvides(JarModule.INSTANCE.provideTCLCameraManager());
  }

  public static final class InstanceHolder {
    /**
     * All callers share one stateless factory, and the nested holder class defers its creation
     * until create() first reads it.
     */
    public static final JarModule_ProvideTCLCameraManagerFactory INSTANCE = new JarModule_ProvideTCLCameraManagerFactory();
  }
}
