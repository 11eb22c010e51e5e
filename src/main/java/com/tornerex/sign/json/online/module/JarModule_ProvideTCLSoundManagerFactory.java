/*
 * Supplies the TSoundManager that JarModule.INSTANCE.provideTCLSoundManager produces. The module
 * takes no arguments, and a null result is rejected with an exception.
 */
package com.tornerex.sign.json.online.module;

import com.fensarel.extmanager.sound.TSoundManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class JarModule_ProvideTCLSoundManagerFactory implements Factory<TSoundManager> {
  @Override
  public TSoundManager get() {
    return provideTCLSoundManager();
  }

  public static JarModule_ProvideTCLSoundManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Static entry point that needs no factory object, so code that wants the manager directly can
   * call it without create().
   */
  public static TSoundManager provideTCLSoundManager() {
    return Preconditions.checkNotNullFromProvides(JarModule.INSTANCE.provideTCLSoundManager());
  }

  public static final class InstanceHolder {
    public static final JarModule_ProvideTCLSoundManagerFactory INSTANCE = new JarModule_ProvideTCLSoundManagerFactory();
  }
}
