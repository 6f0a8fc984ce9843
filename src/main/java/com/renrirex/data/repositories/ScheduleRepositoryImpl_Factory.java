/*
 * Builds ScheduleRepositoryImpl objects for Dagger from a schedule cache service and a schedule
 * service. get() reads both providers on each call and passes them to newInstance, which does
 * nothing but call the constructor.
 */
package com.renrirex.data.repositories;

import com.renrirex.data.cachesservices.ScheduleCacheService;
import com.renrirex.data.service.ScheduleService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleRepositoryImpl_Factory implements Factory<ScheduleRepositoryImpl> {
  private final Provider<ScheduleCacheService> scheduleCacheServiceProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private ScheduleRepositoryImpl_Factory(
      Provider<ScheduleCacheService> scheduleCacheServiceProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.scheduleCacheServiceProvider = scheduleCacheServiceProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  @Override
  public ScheduleRepositoryImpl get() {
    // The cache service is passed first and the network-facing service second. The two types
    // differ, so a swapped order would not compile.
    return newInstance(scheduleCacheServiceProvider.get(), scheduleServiceProvider.get());
  }

  public static ScheduleRepositoryImpl_Factory create(
      Provider<ScheduleCacheService> scheduleCacheServiceProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new ScheduleRepositoryImpl_Factory(scheduleCacheServiceProvider, scheduleServiceProvider);
  }

  /**
   * Lets tests or manual wiring build the repository directly from two ready instances, with no
   * providers needed.
   */
  public static ScheduleRepositoryImpl newInstance(ScheduleCacheService scheduleCacheService,
      ScheduleService scheduleService) {
    return new ScheduleRepositoryImpl(scheduleCacheService, scheduleService);
  }
}
