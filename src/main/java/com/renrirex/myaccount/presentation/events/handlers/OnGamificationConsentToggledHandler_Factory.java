/*
 * Supplies OnGamificationConsentToggledHandler with a coroutine scope, the auth data store and the
 * user service. These are the same three dependency types, in the same order, as the
 * account-resumed and leaderboard consent handler factories use. create stores the providers, and
 * get resolves them and hands the values to newInstance, which invokes the constructor.
 */
package com.renrirex.myaccount.presentation.events.handlers;

import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnGamificationConsentToggledHandler_Factory implements Factory<OnGamificationConsentToggledHandler> {
  /**
   * The scope comes first here; field order does not matter, but the argument order in get and
   * newInstance must match the handler constructor.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private OnGamificationConsentToggledHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
  }

  @Override
  public OnGamificationConsentToggledHandler get() {
    // Every call yields a fresh handler built from freshly resolved provider values.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), gbnUserServiceProvider.get());
  }

  public static OnGamificationConsentToggledHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider) {
    return new OnGamificationConsentToggledHandler_Factory(viewModelScopeProvider, authDataStoreProvider, gbnUserServiceProvider);
  }

  public static OnGamificationConsentToggledHandler newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore, GbnUserService gbnUserService) {
    return new OnGamificationConsentToggledHandler(viewModelScope, authDataStore, gbnUserService);
  }
}
