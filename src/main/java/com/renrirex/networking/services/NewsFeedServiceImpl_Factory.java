/*
 * Builds NewsFeedServiceImpl objects from a news feed mapper, a news feed endpoint and an error
 * handler, each supplied by a Dagger Provider. The constructor is private, so create is the public
 * entry point. Each get asks every provider for one value and passes the values through
 * newInstance to the service constructor, so each call yields a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.NewsFeedEndpoint;
import com.renrirex.networking.mappers.NewsFeedMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedServiceImpl_Factory implements Factory<NewsFeedServiceImpl> {
  private final Provider<NewsFeedMapper> newsFeedMapperProvider;

  private final Provider<NewsFeedEndpoint> newsFeedEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private NewsFeedServiceImpl_Factory(Provider<NewsFeedMapper> newsFeedMapperProvider,
      Provider<NewsFeedEndpoint> newsFeedEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.newsFeedMapperProvider = newsFeedMapperProvider;
    this.newsFeedEndpointProvider = newsFeedEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public NewsFeedServiceImpl get() {
    // The mapper comes before the endpoint here, the same order the service constructor takes; the
    // values are passed on unchecked.
    return newInstance(newsFeedMapperProvider.get(), newsFeedEndpointProvider.get(), errorHandlerProvider.get());
  }

  public static NewsFeedServiceImpl_Factory create(Provider<NewsFeedMapper> newsFeedMapperProvider,
      Provider<NewsFeedEndpoint> newsFeedEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new NewsFeedServiceImpl_Factory(newsFeedMapperProvider, newsFeedEndpointProvider, errorHandlerProvider);
  }

  public static NewsFeedServiceImpl newInstance(NewsFeedMapper newsFeedMapper,
      NewsFeedEndpoint newsFeedEndpoint, ErrorHandler errorHandler) {
    return new NewsFeedServiceImpl(newsFeedMapper, newsFeedEndpoint, errorHandler);
  }
}
