/*
 * Builds SimpleStreamServiceImpl objects from four dependencies: a stream endpoint, an error
 * handler, a stream mapper and a stream config provider, each obtained through a Dagger Provider.
 * create stores the four providers in final fields of a factory with a private constructor. Each
 * get reads one value from every provider and hands them to newInstance, which calls the service
 * constructor, so a new service comes back on every call.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.config.SimpleStreamConfigProvider;
import com.renrirex.networking.endpoints.SimpleStreamEndpoint;
import com.renrirex.networking.mappers.SimpleStreamMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SimpleStreamServiceImpl_Factory implements Factory<SimpleStreamServiceImpl> {
  private final Provider<SimpleStreamEndpoint> simpleStreamEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private final Provider<SimpleStreamMapper> simpleStreamMapperProvider;

  /**
   * This field holds a Dagger Provider of SimpleStreamConfigProvider, which is a separate type;
   * get unwraps only the outer Dagger Provider.
   */
  private final Provider<SimpleStreamConfigProvider> simpleStreamConfigProvider;

  private SimpleStreamServiceImpl_Factory(Provider<SimpleStreamEndpoint> simpleStreamEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SimpleStreamMapper> simpleStreamMapperProvider,
      Provider<SimpleStreamConfigProvider> simpleStreamConfigProvider) {
    this.simpleStreamEndpointProvider = simpleStreamEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.simpleStreamMapperProvider = simpleStreamMapperProvider;
    this.simpleStreamConfigProvider = simpleStreamConfigProvider;
  }

  @Override
  public SimpleStreamServiceImpl get() {
    // The order is endpoint, error handler, mapper, config. This differs from the mapper-first
    // sibling factories, so the order must follow this service's constructor.
    return newInstance(simpleStreamEndpointProvider.get(), errorHandlerProvider.get(), simpleStreamMapperProvider.get(), simpleStreamConfigProvider.get());
  }

  public static SimpleStreamServiceImpl_Factory create(
      Provider<SimpleStreamEndpoint> simpleStreamEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<SimpleStreamMapper> simpleStreamMapperProvider,
      Provider<SimpleStreamConfigProvider> simpleStreamConfigProvider) {
    return new SimpleStreamServiceImpl_Factory(simpleStreamEndpointProvider, errorHandlerProvider, simpleStreamMapperProvider, simpleStreamConfigProvider);
  }

  /**
   * The error handler parameter is named simpleStreamErrorHandler, but it accepts any
   * ErrorHandler.
   */
  public static SimpleStreamServiceImpl newInstance(SimpleStreamEndpoint simpleStreamEndpoint,
      ErrorHandler simpleStreamErrorHandler, SimpleStreamMapper streamMapper,
      SimpleStreamConfigProvider configProvider) {
    return new SimpleStreamServiceImpl(simpleStreamEndpoint, simpleStreamErrorHandler, streamMapper, configProvider);
  }
}
