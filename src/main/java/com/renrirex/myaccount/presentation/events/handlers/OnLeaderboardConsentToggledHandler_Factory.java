/*
 * Supplies OnLeaderboardConsentToggledHandler from providers of a coroutine scope, the auth data
 * store and the user service. The flow matches the other handler factories: create captures the
 * providers, get resolves all three and calls newInstance, and newInstance runs the constructor.
 * newInstance lets callers that already hold the values skip the providers.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLeaderboardConsentToggledHandler_Factory implements Factory<OnLeaderboardConsentToggledHandler> {
  /**
   * Providers stay unresolved until get, so building the factory does not touch the scope, store
   * or service.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private OnLeaderboardConsentToggledHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
  }

  @Override
  public OnLeaderboardConsentToggledHandler get() {
    // Resolution order is scope, store, service; a provider that throws ends the call before the
    // handler exists.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), gbnUserServiceProvider.get());
  }

  public static OnLeaderboardConsentToggledHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    return new OnLeaderboardConsentToggledHandler_Factory(viewModelScopeProvider, authDataStoreProvider, gbnUserServiceProvider);
  }

  public static OnLeaderboardConsentToggledHandler newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore, GbnUserService gbnUserService) {
    return new OnLeaderboardConsentToggledHandler(viewModelScope, authDataStore, gbnUserService);
  }
}
