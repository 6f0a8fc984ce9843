/*
 * Supplies OnMyLoyaltyPointsClickedHandler objects to Dagger. It keeps providers for a Navigator,
 * a CoroutineScope, an AuthDataStore and an UpdateRefreshTokenIfNeededUseCase; get() resolves them
 * and newInstance hands them to the handler's constructor in that order. Its dependencies and
 * layout are the same as those of the OnHomeLoyaltyLearnMoreClickedHandler factory.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnMyLoyaltyPointsClickedHandler_Factory implements Factory<OnMyLoyaltyPointsClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  // Private constructor; create is the entry point and only stores the four providers.
  private OnMyLoyaltyPointsClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
  }

  @Override
  public OnMyLoyaltyPointsClickedHandler get() {
    // Each call resolves all four providers, navigator first, and returns a new handler.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get(), authDataStoreProvider.get(), updateRefreshTokenIfNeededProvider.get());
  }

  public static OnMyLoyaltyPointsClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    return new OnMyLoyaltyPointsClickedHandler_Factory(navigatorProvider, viewModelScopeProvider, authDataStoreProvider, updateRefreshTokenIfNeededProvider);
  }

  // Builds the handler directly from resolved values, in constructor order, without touching any
  // provider.
  public static OnMyLoyaltyPointsClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope, AuthDataStore authDataStore,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeeded) {
    return new OnMyLoyaltyPointsClickedHandler(navigator, viewModelScope, authDataStore, updateRefreshTokenIfNeeded);
  }
}
