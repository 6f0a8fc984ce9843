/*
 * Supplies SelriVikAlarmSchedulerFactory objects through Dagger's Factory interface; get() builds
 * a new one on every call.
 */
package com.renrirex.domain.factories;

import dagger.internal.Factory;

public final class SelriVikAlarmSchedulerFactory_Factory implements Factory<SelriVikAlarmSchedulerFactory> {
  @Override
  public SelriVikAlarmSchedulerFactory get() {
    return newInstance();
  }

  public static SelriVikAlarmSchedulerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelriVikAlarmSchedulerFactory newInstance() {
    return new SelriVikAlarmSchedulerFactory();
  }

  /**
   * The JVM initializes this holder class on first use of INSTANCE, so the shared factory is
   * created only once create() runs, and class initialization makes that single creation
   * thread-safe.
   */
  private static final class InstanceHolder {
    static final SelriVikAlarmSchedulerFactory_Factory INSTANCE = new SelriVikAlarmSchedulerFactory_Factory();
  }
}
