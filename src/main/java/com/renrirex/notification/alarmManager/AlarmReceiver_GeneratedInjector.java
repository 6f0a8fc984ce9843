/*
 * Declares one hook that injects dependencies into an AlarmReceiver instance.
 */
package com.renrirex.notification.alarmManager;

public interface AlarmReceiver_GeneratedInjector {
  void injectAlarmReceiver(AlarmReceiver alarmReceiver);
}
