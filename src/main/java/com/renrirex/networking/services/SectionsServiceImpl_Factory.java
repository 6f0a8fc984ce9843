/*
 * Builds SectionsServiceImpl objects from a sections mapper, a sections endpoint and an error
 * handler, each supplied by a Dagger Provider. create keeps the providers in a factory whose
 * fields never change after construction. Each get asks every provider for a value and passes the
 * values through newInstance, so every call constructs a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.SectionsEndpoint;
import com.renrirex.networking.mappers.SectionsMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SectionsServiceImpl_Factory implements Factory<SectionsServiceImpl> {
  private final Provider<SectionsMapper> sectionsMapperProvider;

  private final Provider<SectionsEndpoint> sectionsEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private SectionsServiceImpl_Factory(Provider<SectionsMapper> sectionsMapperProvider,
      Provider<SectionsEndpoint> sectionsEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.sectionsMapperProvider = sectionsMapperProvider;
    this.sectionsEndpointProvider = sectionsEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SectionsServiceImpl get() {
    // The order is mapper, endpoint, error handler, matching the constructor that newInstance
    // calls.
    return newInstance(sectionsMapperProvider.get(), sectionsEndpointProvider.get(), errorHandlerProvider.get());
  }

  public static SectionsServiceImpl_Factory create(Provider<SectionsMapper> sectionsMapperProvider,
      Provider<SectionsEndpoint> sectionsEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SectionsServiceImpl_Factory(sectionsMapperProvider, sectionsEndpointProvider, errorHandlerProvider);
  }

  /**
   * The endpoint parameter is named sectionsApi, but it is the same SectionsEndpoint value that
   * the provider supplies.
   */
  public static SectionsServiceImpl newInstance(SectionsMapper sectionsMapper,
      SectionsEndpoint sectionsApi, ErrorHandler errorHandler) {
    return new SectionsServiceImpl(sectionsMapper, sectionsApi, errorHandler);
  }
}
