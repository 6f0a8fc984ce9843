/*
 * Creates ScheduleMapper objects for Dagger through one stateless factory shared via a holder
 * class; every get() call returns a newly constructed mapper.
 */
package com.renrirex.networking.mappers;

import dagger.internal.Factory;

public final class ScheduleMapper_Factory implements Factory<ScheduleMapper> {

  @Override
  public ScheduleMapper get() {
    return newInstance();
  }

  public static ScheduleMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScheduleMapper newInstance() {
    return new ScheduleMapper();
  }

  private static final class InstanceHolder {

    static final ScheduleMapper_Factory INSTANCE = new ScheduleMapper_Factory();
  }
}
