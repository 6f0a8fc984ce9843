/*
 * Supplies OnHomeLoyaltyLearnMoreClickedHandler objects to Dagger. The factory holds four
 * providers, for a Navigator, a CoroutineScope, an AuthDataStore and an
 * UpdateRefreshTokenIfNeededUseCase; get() resolves each one and passes the results to
 * newInstance, which calls the handler's constructor in that same order. It takes the same four
 * dependencies, in the same order, as the OnMyLoyaltyPointsClickedHandler factory.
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
public final class OnHomeLoyaltyLearnMoreClickedHandler_Factory implements Factory<OnHomeLoyaltyLearnMoreClickedHandler> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  // Supplies the use case passed to the handler as updateRefreshTokenIfNeeded, its fourth
  // constructor argument.
  private final Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider;

  private OnHomeLoyaltyLearnMoreClickedHandler_Factory(Provider<Navigator> navigatorProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.updateRefreshTokenIfNeededProvider = updateRefreshTokenIfNeededProvider;
  }

  @Override
  public OnHomeLoyaltyLearnMoreClickedHandler get() {
    // All four providers are queried on every call, so each get() yields a fresh handler built
    // from whatever they return at that moment.
    return newInstance(navigatorProvider.get(), viewModelScopeProvider.get(), authDataStoreProvider.get(), updateRefreshTokenIfNeededProvider.get());
  }

  public static OnHomeLoyaltyLearnMoreClickedHandler_Factory create(
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<UpdateRefreshTokenIfNeededUseCase> updateRefreshTokenIfNeededProvider) {
    return new OnHomeLoyaltyLearnMoreClickedHandler_Factory(navigatorProvider, viewModelScopeProvider, authDataStoreProvider, updateRefreshTokenIfNeededProvider);
  }

  // Parameter order must match the handler's constructor; a reorder there has to be mirrored here,
  // in get(), in create and in the private constructor.
  public static OnHomeLoyaltyLearnMoreClickedHandler newInstance(Navigator navigator,
      CoroutineScope viewModelScope, AuthDataStore authDataStore,
      UpdateRefreshTokenIfNeededUseCase updateRefreshTokenIfNeeded) {
    return new OnHomeLoyaltyLearnMoreClickedHandler(navigator, viewModelScope, authDataStore, updateRefreshTokenIfNeeded);
  }
}
