/*
 * Builds ClientErrorReportingServiceImpl for Dagger from an error endpoint, the auth data store,
 * an error handler and the identity API base URL. Each dependency arrives as a provider and is
 * held until get() resolves all four and passes them in order to the service constructor; the
 * factory itself keeps no built service.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.error.ErrorHandler;
import com.renrirex.networking.endpoints.ClientErrorEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ClientErrorReportingServiceImpl_Factory implements Factory<ClientErrorReportingServiceImpl> {
  private final Provider<ClientErrorEndpoint> clientErrorEndpointProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<ErrorHandler> errorHandlerProvider;

  /**
   * Supplies the base URL as a plain String, resolved on each get() like the other providers.
   */
  private final Provider<String> identityApiBaseUrlProvider;

  private ClientErrorReportingServiceImpl_Factory(
      Provider<ClientErrorEndpoint> clientErrorEndpointProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<ErrorHandler> errorHandlerProvider,
      Provider<String> identityApiBaseUrlProvider) {
    this.clientErrorEndpointProvider = clientErrorEndpointProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
  }

  @Override
  public ClientErrorReportingServiceImpl get() {
    // The URL is last in the list, and newInstance() and the service constructor expect it in the
    // same position.
    return newInstance(clientErrorEndpointProvider.get(), authDataStoreProvider.get(), errorHandlerProvider.get(), identityApiBaseUrlProvider.get());
  }

  public static ClientErrorReportingServiceImpl_Factory create(
      Provider<ClientErrorEndpoint> clientErrorEndpointProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ErrorHandler> errorHandlerProvider,
      Provider<String> identityApiBaseUrlProvider) {
    return new ClientErrorReportingServiceImpl_Factory(clientErrorEndpointProvider, authDataStoreProvider, errorHandlerProvider, identityApiBaseUrlProvider);
  }

  public static ClientErrorReportingServiceImpl newInstance(
      ClientErrorEndpoint clientErrorEndpoint, AuthDataStore authDataStore,
      ErrorHandler errorHandler,
      String identityApiBaseUrl) {
    return new ClientErrorReportingServiceImpl(clientErrorEndpoint, authDataStore, errorHandler, identityApiBaseUrl);
  }
}
