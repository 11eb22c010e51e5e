/*
 * Hilt entry point installed in the activity component, through which that component injects the
 * fields of a RegisterOnlineActivity.
 */
package com.tornerex.sign.json.online.ui.registeronline;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterOnlineActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface RegisterOnlineActivity_GeneratedInjector {
  /**
   * Fills the activity's injected fields; they are unset until this has run.
   */
  void injectRegisterOnlineActivity(RegisterOnlineActivity registerOnlineActivity);
}
