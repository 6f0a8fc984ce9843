/*
 * Builds LayoutContractsServiceImpl objects from a mapper, an endpoint and an error handler, each
 * supplied through a Dagger Provider. The constructor is private, so the static create method is
 * the only way to get a factory; the constructor stores the three providers in final fields. Each
 * get call asks every provider for a value and hands the values to newInstance, which calls the
 * service constructor, so every get returns a new service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.LayoutContractsEndpoint;
import com.renrirex.networking.mappers.LayoutContractsMapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LayoutContractsServiceImpl_Factory implements Factory<LayoutContractsServiceImpl> {
  private final Provider<LayoutContractsMapper> layoutContractsMapperProvider;

  private final Provider<LayoutContractsEndpoint> layoutContractsProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private LayoutContractsServiceImpl_Factory(
      Provider<LayoutContractsMapper> layoutContractsMapperProvider,
      Provider<LayoutContractsEndpoint> layoutContractsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.layoutContractsMapperProvider = layoutContractsMapperProvider;
    this.layoutContractsProvider = layoutContractsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public LayoutContractsServiceImpl get() {
    // The arguments must follow newInstance's parameter order: mapper, endpoint, error handler.
    return newInstance(layoutContractsMapperProvider.get(), layoutContractsProvider.get(), errorHandlerProvider.get());
  }

  public static LayoutContractsServiceImpl_Factory create(
      Provider<LayoutContractsMapper> layoutContractsMapperProvider,
      Provider<LayoutContractsEndpoint> layoutContractsProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new LayoutContractsServiceImpl_Factory(layoutContractsMapperProvider, layoutContractsProvider, errorHandlerProvider);
  }

  /**
   * Builds the service straight from dependencies already at hand, without going through the
   * providers.
   */
  public static LayoutContractsServiceImpl newInstance(LayoutContractsMapper layoutContractsMapper,
      LayoutContractsEndpoint layoutContractsApi, ErrorHandler errorHandler) {
    return new LayoutContractsServiceImpl(layoutContractsMapper, layoutContractsApi, errorHandler);
  }
}
