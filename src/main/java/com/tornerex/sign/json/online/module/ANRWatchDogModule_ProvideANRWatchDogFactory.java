/*
 * Hands out the ANRWatchDog made by ANRWatchDogModule and rejects a null result. The factory needs
 * no inputs, so create always returns one shared instance instead of allocating a new one.
 */
package com.tornerex.sign.json.online.module;

import com.github.anrwatchdog.ANRWatchDog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ANRWatchDogModule_ProvideANRWatchDogFactory implements Factory<ANRWatchDog> {
  @Override
  public ANRWatchDog get() {
    return provideANRWatchDog();
  }

  public static ANRWatchDogModule_ProvideANRWatchDogFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ANRWatchDog provideANRWatchDog() {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // callers never receive a null watchdog.
    return Preconditions.checkNotNullFromProvides(ANRWatchDogModule.INSTANCE.provideANRWatchDog());
  }

  public static final class InstanceHolder {
    public static final ANRWatchDogModule_ProvideANRWatchDogFactory INSTANCE = new ANRWatchDogModule_ProvideANRWatchDogFactory();
  }
}
