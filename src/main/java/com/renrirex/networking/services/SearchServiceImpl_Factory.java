/*
 * Builds SearchServiceImpl objects from a search endpoint and an error handler, both supplied
 * through Dagger Providers. create wraps the two providers, and each get reads both values and
 * returns a new service from newInstance. Unlike several sibling factories here, this one takes no
 * mapper.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.SearchEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchServiceImpl_Factory implements Factory<SearchServiceImpl> {
  private final Provider<SearchEndpoint> searchEndpointProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  private SearchServiceImpl_Factory(Provider<SearchEndpoint> searchEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    this.searchEndpointProvider = searchEndpointProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public SearchServiceImpl get() {
    return newInstance(searchEndpointProvider.get(), errorHandlerProvider.get());
  }

  public static SearchServiceImpl_Factory create(Provider<SearchEndpoint> searchEndpointProvider,
      Provider<ErrorHandler> errorHandlerProvider) {
    return new SearchServiceImpl_Factory(searchEndpointProvider, errorHandlerProvider);
  }

  /**
   * Builds the service directly from a ready endpoint and error handler, bypassing the providers.
   */
  public static SearchServiceImpl newInstance(SearchEndpoint searchEndpoint,
      ErrorHandler errorHandler) {
    return new SearchServiceImpl(searchEndpoint, errorHandler);
  }
}
