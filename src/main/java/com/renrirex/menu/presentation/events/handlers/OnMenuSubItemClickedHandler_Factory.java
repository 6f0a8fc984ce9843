/*
 * Builds OnMenuSubItemClickedHandler objects from a Navigator, a coroutine scope, the
 * AuthDataStore and a use case that updates the refresh token if needed. These are the same four
 * dependencies, in the same order, as OnLoyaltyPointWebViewClickedHandler_Factory uses. create()
 * keeps the providers, and get() reads each and hands them to newInstance(), which runs the
 * handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnMenuSubItemClickedHandler_Factory implements Factory<OnMenuSubItemClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  /**
   * Private, so create() is the only entry; it stores the four providers and reads none of them.
   */
  private OnMenuSubItemClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider, Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
  }

  /**
   * Each call reads all four providers in constructor order and yields a new handler, so two calls
   * give two handlers even if the providers return shared objects.
   */
  @Override
  public OnMenuSubItemClickedHandler get() {
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get(), authDataStoreProvider.get(), updateRefreshTokenIfNeededProvider.get());
  }

  public static OnMenuSubItemClickedHandler_Factory create(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    return new OnMenuSubItemClickedHandler_Factory(navigatorProvider, viewModelScopeProvider, authDataStoreProvider, updateRefreshTokenIfNeededProvider);
  }

  public static OnMenuSubItemClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope, AuthDataStore authDataStore,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeeded) {
    return new OnMenuSubItemClickedHandler(navigator, viewModelScope, authDataStore, updateRefreshTokenIfNeeded);
  }
}
