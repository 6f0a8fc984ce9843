/*
 * Assembles ViafouraApiServiceImpl from a ViafouraEndpoint and an ErrorHandler. create stores both
 * providers. get resolves the endpoint first and the error handler second, then hands them to
 * newInstance, which calls the constructor, so each call yields a new service object.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.ViafouraEndpoint;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViafouraApiServiceImpl_Factory implements Factory<ViafouraApiServiceImpl> {
  private final Provider<ViafouraEndpoint> endpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  public ViafouraApiServiceImpl_Factory(Provider<ViafouraEndpoint> endpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.endpointProvider = endpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public ViafouraApiServiceImpl get() {
    // Providers are queried afresh on every call. Whether they return shared objects is decided by
    // them, not by this factory.
    return newInstance(endpointProvider.get(), errorHandlerProvider.get());
  }

  public static ViafouraApiServiceImpl_Factory create(Provider<ViafouraEndpoint> endpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new ViafouraApiServiceImpl_Factory(endpointProvider, errorHandlerProvider);
  }

  public static ViafouraApiServiceImpl newInstance(ViafouraEndpoint endpoint,
      ErrorHandler errorHandler) {
    return new ViafouraApiServiceImpl(endpoint, errorHandler);
  }
}
