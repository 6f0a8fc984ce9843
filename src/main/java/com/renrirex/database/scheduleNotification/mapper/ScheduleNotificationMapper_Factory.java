/*
 * Hands ScheduleNotificationMapper objects to Dagger, and both get and newInstance construct a new
 * mapper on every call.
 */
package com.renrirex.database.scheduleNotification.mapper;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleNotificationMapper_Factory implements Factory<ScheduleNotificationMapper> {
  @Override
  public ScheduleNotificationMapper get() {
    return newInstance();
  }

  public static ScheduleNotificationMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleNotificationMapper newInstance() {
    return new ScheduleNotificationMapper();
  }

  // Only one factory object exists, and INSTANCE is created when create first loads this holder
  // class.
  private static final class InstanceHolder {
    static final ScheduleNotificationMapper_Factory INSTANCE = new ScheduleNotificationMapper_Factory();
  }
}
