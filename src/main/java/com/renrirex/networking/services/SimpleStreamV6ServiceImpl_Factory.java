/*
 * Builds SimpleStreamV6ServiceImpl objects from a V6 stream endpoint, an error handler and a
 * LocalDateTimeProvider, each supplied by a Dagger Provider. create keeps the three providers in a
 * factory. Each get pulls a value from every provider and passes them to newInstance, which
 * constructs a new service on every call. Unlike the other stream factory here, no mapper or
 * config provider is involved.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.domain.utils.LocalDateTimeProvider;
import com.renrirex.networking.endpoints.SimpleStreamV6Endpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SimpleStreamV6ServiceImpl_Factory implements Factory<SimpleStreamV6ServiceImpl> {
  private final Provider<SimpleStreamV6Endpoint> simpleStreamV6EndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * This field shares its name with the LocalDateTimeProvider type it wraps. It is a Dagger
   * Provider whose get returns that type, and the newInstance parameter of the same name is the
   * unwrapped value.
   */
  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private SimpleStreamV6ServiceImpl_Factory(
      Provider<SimpleStreamV6Endpoint> simpleStreamV6EndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    this.simpleStreamV6EndpointProvider = simpleStreamV6EndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.localDateTimeProvider = localDateTimeProvider;
  }

  @Override
  public SimpleStreamV6ServiceImpl get() {
    return newInstance(simpleStreamV6EndpointProvider.get(), errorHandlerProvider.get(), localDateTimeProvider.get());
  }

  public static SimpleStreamV6ServiceImpl_Factory create(
      Provider<SimpleStreamV6Endpoint> simpleStreamV6EndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    return new SimpleStreamV6ServiceImpl_Factory(simpleStreamV6EndpointProvider, errorHandlerProvider, localDateTimeProvider);
  }

  public static SimpleStreamV6ServiceImpl newInstance(SimpleStreamV6Endpoint simpleStreamV6Endpoint,
      ErrorHandler simpleStreamErrorHandler, LocalDateTimeProvider localDateTimeProvider) {
    return new SimpleStreamV6ServiceImpl(simpleStreamV6Endpoint, simpleStreamErrorHandler, localDateTimeProvider);
  }
}
