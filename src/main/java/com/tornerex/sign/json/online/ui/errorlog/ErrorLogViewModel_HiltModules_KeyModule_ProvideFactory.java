/*
 * Serves the constant true key-set entry for ErrorLogViewModel from one shared instance, since the
 * factory has no dependencies and no state.
 */
package com.tornerex.sign.json.online.ui.errorlog;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ErrorLogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result of KeyModule.provide into the Boolean the Factory interface
    // requires.
    return provide();
  }

  public static ErrorLogViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ErrorLogViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class delays building INSTANCE until create first touches it, through JVM class
   * initialisation.
   */
  public static final class InstanceHolder {
    public static final ErrorLogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ErrorLogViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
