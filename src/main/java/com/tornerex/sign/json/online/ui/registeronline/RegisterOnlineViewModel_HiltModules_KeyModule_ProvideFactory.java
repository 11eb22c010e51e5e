/*
 * Dagger factory for the KeyModule entry; get, create and provide all lead to KeyModule.provide,
 * so every call yields true.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RegisterOnlineViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RegisterOnlineViewModel_HiltModules_KeyModule_ProvideFactory create(
      ) {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RegisterOnlineViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single instance is built when this holder class is first loaded, which the first create
   * call triggers; JVM class initialisation makes that thread-safe.
   */
  public static final class InstanceHolder {
    public static final RegisterOnlineViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RegisterOnlineViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
