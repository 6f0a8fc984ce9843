/*
 * Builds ScheduleServiceImpl objects from a schedule endpoint, a schedule mapper and an error
 * handler, each supplied through a Dagger Provider. create stores the providers in a factory with
 * a private constructor. Every get pulls a value from each provider and builds a new service
 * through newInstance.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.ScheduleEndpoint;
import com.renrirex.networking.mappers.ScheduleMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ScheduleServiceImpl_Factory implements Factory<ScheduleServiceImpl> {
  private final Provider<ScheduleEndpoint> scheduleEndpointProvider;

  private final Provider<ScheduleMapper> scheduleMapperProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private ScheduleServiceImpl_Factory(Provider<ScheduleEndpoint> scheduleEndpointProvider,
      Provider<ScheduleMapper> scheduleMapperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.scheduleEndpointProvider = scheduleEndpointProvider;
    this.scheduleMapperProvider = scheduleMapperProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ScheduleServiceImpl get() {
    // Unlike the layout, news feed and sections factories in this package, the endpoint comes
    // first and the mapper second, matching this service's constructor. Swapping them would not
    // compile, because the two types differ.
    return newInstance(scheduleEndpointProvider.get(), scheduleMapperProvider.get(), errorHandlerProvider.get());
  }

  public static ScheduleServiceImpl_Factory create(Provider<ScheduleEndpoint> scheduleEndpointProvider,
      Provider<ScheduleMapper> scheduleMapperProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ScheduleServiceImpl_Factory(scheduleEndpointProvider, scheduleMapperProvider, errorHandlerProvider);
  }

  public static ScheduleServiceImpl newInstance(ScheduleEndpoint scheduleEndpoint,
      ScheduleMapper scheduleMapper, ErrorHandler errorHandler) {
    return new ScheduleServiceImpl(scheduleEndpoint, scheduleMapper, errorHandler);
  }
}
