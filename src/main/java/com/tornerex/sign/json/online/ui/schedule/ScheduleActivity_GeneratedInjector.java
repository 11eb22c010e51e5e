package com.tornerex.sign.json.online.ui.schedule;

/**
 * Hilt entry point through which Dagger injects a ScheduleActivity's fields.
 */
public interface ScheduleActivity_GeneratedInjector {
  void injectScheduleActivity(ScheduleActivity scheduleActivity);
}
