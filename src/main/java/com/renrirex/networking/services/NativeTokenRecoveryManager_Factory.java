/*
 * Builds NativeTokenRecoveryManager objects from an auth data store, an auth endpoint and an
 * identity API base URL string, each supplied by a Dagger Provider. create stores the providers in
 * a factory, and every get reads all three values and constructs a new manager through
 * newInstance.
 */
package com.renrirex.networking.services;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.networking.endpoints.AuthEndpoint;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NativeTokenRecoveryManager_Factory implements Factory<NativeTokenRecoveryManager> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<AuthEndpoint> endpointProvider;

  /**
   * This is typed only as Provider<String>, so the type alone does not say which string arrives.
   * Whoever calls create must pass the provider for the identity API base URL, and that provider
   * is queried again on each get.
   */
  private final Provider<String> identityApiBaseUrlProvider;

  private NativeTokenRecoveryManager_Factory(Provider<AuthDataStore> authDataStoreProvider,
      Provider<AuthEndpoint> endpointProvider, Provider<String> identityApiBaseUrlProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.endpointProvider = endpointProvider;
    this.identityApiBaseUrlProvider = identityApiBaseUrlProvider;
  }

  @Override
  public NativeTokenRecoveryManager get() {
    return newInstance(authDataStoreProvider.get(), endpointProvider.get(), identityApiBaseUrlProvider.get());
  }

  public static NativeTokenRecoveryManager_Factory create(Provider<AuthDataStore> authDataStoreProvider,
      Provider<AuthEndpoint> endpointProvider, Provider<String> identityApiBaseUrlProvider) {
    return new NativeTokenRecoveryManager_Factory(authDataStoreProvider, endpointProvider, identityApiBaseUrlProvider);
  }

  public static NativeTokenRecoveryManager newInstance(AuthDataStore authDataStore,
      AuthEndpoint endpoint, String identityApiBaseUrl) {
    return new NativeTokenRecoveryManager(authDataStore, endpoint, identityApiBaseUrl);
  }
}
