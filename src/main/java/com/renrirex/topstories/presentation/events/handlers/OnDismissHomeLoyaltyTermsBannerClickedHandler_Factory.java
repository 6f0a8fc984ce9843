/*
 * Creates OnDismissHomeLoyaltyTermsBannerClickedHandler instances for Dagger from an AuthDataStore
 * provider and a CoroutineScope provider; get() resolves both and newInstance passes them to the
 * handler's constructor.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnDismissHomeLoyaltyTermsBannerClickedHandler_Factory implements Factory<OnDismissHomeLoyaltyTermsBannerClickedHandler> {
  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  // Private; create is the only way to obtain this factory.
  private OnDismissHomeLoyaltyTermsBannerClickedHandler_Factory(
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnDismissHomeLoyaltyTermsBannerClickedHandler get() {
    // The AuthDataStore is resolved before the scope, matching the constructor's parameter order,
    // and a new handler results on every call.
    return newInstance(authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static OnDismissHomeLoyaltyTermsBannerClickedHandler_Factory create(
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnDismissHomeLoyaltyTermsBannerClickedHandler_Factory(authDataStoreProvider, viewModelScopeProvider);
  }

  public static OnDismissHomeLoyaltyTermsBannerClickedHandler newInstance(
      AuthDataStore authDataStore, CoroutineScope viewModelScope) {
    return new OnDismissHomeLoyaltyTermsBannerClickedHandler(authDataStore, viewModelScope);
  }
}
