/*
 * Builds AuthorServiceImpl for Dagger from an AuthorMapper, an AuthorEndpoint and an ErrorHandler.
 * The factory stores one provider per dependency and resolves all three on each get(), so every
 * call produces a separate service with whatever the providers currently return.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.AuthorEndpoint;
import com.renrirex.networking.mappers.AuthorMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthorServiceImpl_Factory implements Factory<AuthorServiceImpl> {
  private final Provider<AuthorMapper> mapperProvider;

  private final Provider<AuthorEndpoint> authorEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private AuthorServiceImpl_Factory(Provider<AuthorMapper> mapperProvider,
      Provider<AuthorEndpoint> authorEndpointProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.mapperProvider = mapperProvider;
    this.authorEndpointProvider = authorEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public AuthorServiceImpl get() {
    // Arguments follow the order of newInstance(): mapper, endpoint, then error handler.
    return newInstance(mapperProvider.get(), authorEndpointProvider.get(), errorHandlerProvider.get());
  }

  public static AuthorServiceImpl_Factory create(Provider<AuthorMapper> mapperProvider,
      Provider<AuthorEndpoint> authorEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new AuthorServiceImpl_Factory(mapperProvider, authorEndpointProvider, errorHandlerProvider);
  }

  /**
   * Bypasses the providers; callers pass already-built dependencies straight to the service
   * constructor.
   */
  public static AuthorServiceImpl newInstance(AuthorMapper mapper, AuthorEndpoint authorEndpoint,
      ErrorHandler errorHandler) {
    return new AuthorServiceImpl(mapper, authorEndpoint, errorHandler);
  }
}
