package com.tornerex.sign.json.online.ui.schedule;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point through which Dagger injects a ScheduleActivity's fields.
 */
@OriginatingElement(
    topLevelClass = ScheduleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ScheduleActivity_GeneratedInjector {
  void injectScheduleActivity(ScheduleActivity scheduleActivity);
}
