/*
 * Declares an activity-scoped entry point, installed in ActivityComponent, through which the
 * component injects fields into a SetupActivity instance.
 */
package com.tornerex.sign.json.online.ui.setup;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = SetupActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface SetupActivity_GeneratedInjector {
  void injectSetupActivity(SetupActivity setupActivity);
}
