/*
 * Builds OnLoyaltyPointWebViewClickedHandler objects from a Navigator, a coroutine scope, the
 * AuthDataStore and a use case that updates the refresh token if needed. create() keeps one
 * provider for each, and get() reads all four and hands them to newInstance(), which runs the
 * handler constructor. The dependency list and its order match OnMenuSubItemClickedHandler_Factory
 * exactly.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLoyaltyPointWebViewClickedHandler_Factory implements Factory<OnLoyaltyPointWebViewClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  /**
   * Private, so create() is the only path to a factory; the four providers stay untouched until
   * get() runs.
   */
  private OnLoyaltyPointWebViewClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
  }

  /**
   * Each call reads every provider once, in the order navigator, scope, data store, then token use
   * case, and builds a new handler.
   */
  @Override
  public OnLoyaltyPointWebViewClickedHandler get() {
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get(), authDataStoreProvider.get(), updateRefreshTokenIfNeededProvider.get());
  }

  public static OnLoyaltyPointWebViewClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    return new OnLoyaltyPointWebViewClickedHandler_Factory(navigatorProvider, viewModelScopeProvider, authDataStoreProvider, updateRefreshTokenIfNeededProvider);
  }

  public static OnLoyaltyPointWebViewClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope, AuthDataStore authDataStore,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeeded) {
    return new OnLoyaltyPointWebViewClickedHandler(navigator, viewModelScope, authDataStore, updateRefreshTokenIfNeeded);
  }
}
