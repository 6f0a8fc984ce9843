/*
 * Builds AppearanceOptionsStateProvider objects for Dagger. create keeps the three providers it is
 * given. Each get asks every provider for a value and passes the three results, in order, to
 * newInstance, which calls the constructor. Nothing is cached here, so get builds a new provider
 * object on every call. Whether its dependencies are shared depends on how the supplying bindings
 * are scoped.
 */
package com.renrirex.screens.appearance.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.screens.appearance.presentation.state.ui.AppearanceOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AppearanceOptionsStateProvider_Factory implements Factory<AppearanceOptionsStateProvider> {
  private final Provider<AppearanceOptionsUiComponentsStateHolder> appearanceOptionsUiComponentsStateHolderProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private AppearanceOptionsStateProvider_Factory(
      Provider<AppearanceOptionsUiComponentsStateHolder> appearanceOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.appearanceOptionsUiComponentsStateHolderProvider = appearanceOptionsUiComponentsStateHolderProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public AppearanceOptionsStateProvider get() {
    // The argument order must match the constructor: state holder, then auth data store, then
    // scope. All three providers are queried on every call, not once at create time.
    return newInstance(appearanceOptionsUiComponentsStateHolderProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static AppearanceOptionsStateProvider_Factory create(
      Provider<AppearanceOptionsUiComponentsStateHolder> appearanceOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new AppearanceOptionsStateProvider_Factory(appearanceOptionsUiComponentsStateHolderProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * Static entry point that skips the providers, for callers that already hold the three
   * dependencies. It calls the constructor directly, with no checks.
   */
  public static AppearanceOptionsStateProvider newInstance(
      AppearanceOptionsUiComponentsStateHolder appearanceOptionsUiComponentsStateHolder,
      AuthDataStore authDataStore, CoroutineScope viewModelScope) {
    return new AppearanceOptionsStateProvider(appearanceOptionsUiComponentsStateHolder, authDataStore, viewModelScope);
  }
}
