/*
 * Assembles PianoServiceImpl from a PianoMapper, a PianoEndpoint and an ErrorHandler. create keeps
 * the three providers. get resolves them in that order on each call and passes them to
 * newInstance, which only runs the constructor, so every get returns a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.PianoEndpoint;
import com.renrirex.networking.mappers.PianoMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PianoServiceImpl_Factory implements Factory<PianoServiceImpl> {
  private final Provider<PianoMapper> mapperProvider;

  private final Provider<PianoEndpoint> endpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public PianoServiceImpl_Factory(Provider<PianoMapper> mapperProvider,
      Provider<PianoEndpoint> endpointProvider, Provider<ErrorHandler> errorHandlerProvider) {
    this.mapperProvider = mapperProvider;
    this.endpointProvider = endpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public PianoServiceImpl get() {
    // Any exception from a provider propagates out of get, and the providers after it are not
    // asked.
    return newInstance(mapperProvider.get(), endpointProvider.get(), errorHandlerProvider.get());
  }

  public static PianoServiceImpl_Factory create(Provider<PianoMapper> mapperProvider,
      Provider<PianoEndpoint> endpointProvider, Provider<ErrorHandler> errorHandlerProvider) {
    return new PianoServiceImpl_Factory(mapperProvider, endpointProvider, errorHandlerProvider);
  }

  public static PianoServiceImpl newInstance(PianoMapper mapper, PianoEndpoint endpoint,
      ErrorHandler errorHandler) {
    return new PianoServiceImpl(mapper, endpoint, errorHandler);
  }
}
