/*
 * Supplies the TPowerManager that JarModule.INSTANCE.provideTCLPowerManager produces. It takes no
 * dependencies and checks that the result is not null.
 */
package com.tornerex.sign.json.online.module;

import com.fensarel.extmanager.power.TPowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class JarModule_ProvideTCLPowerManagerFactory implements Factory<TPowerManager> {
  @Override
  public TPowerManager get() {
    return provideTCLPowerManager();
  }

  public static JarModule_ProvideTCLPowerManagerFactory create() {
    // Returns the shared holder instance rather than a new object, since the factory has no fields
    // and every copy would behave the same.
    return InstanceHolder.INSTANCE;
  }

  public static TPowerManager provideTCLPowerManager() {
    return Preconditions.checkNotNullFromProvides(JarModule.INSTANCE.provideTCLPowerManager());
  }

  public static final class InstanceHolder {
    public static final JarModule_ProvideTCLPowerManagerFactory INSTANCE = new JarModule_ProvideTCLPowerManagerFactory();
  }
}
