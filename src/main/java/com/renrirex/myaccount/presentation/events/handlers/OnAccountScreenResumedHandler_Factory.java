/*
 * Builds OnAccountScreenResumedHandler from three providers: a coroutine scope, the auth data
 * store and the user service. create stores the providers, and get resolves each one and passes
 * the values to newInstance. newInstance calls the handler constructor directly, so callers that
 * already hold the values can use it without providers.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAccountScreenResumedHandler_Factory implements Factory<OnAccountScreenResumedHandler> {
  /**
   * Providers are held unresolved; nothing is fetched until get runs.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private OnAccountScreenResumedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
  }

  @Override
  public OnAccountScreenResumedHandler get() {
    // Each get call queries all three providers again, so whether two handlers share a scope or
    // store depends on how those providers are bound.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), gbnUserServiceProvider.get());
  }

  public static OnAccountScreenResumedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    return new OnAccountScreenResumedHandler_Factory(viewModelScopeProvider, authDataStoreProvider, gbnUserServiceProvider);
  }

  public static OnAccountScreenResumedHandler newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore, GbnUserService gbnUserService) {
    return new OnAccountScreenResumedHandler(viewModelScope, authDataStore, gbnUserService);
  }
}
