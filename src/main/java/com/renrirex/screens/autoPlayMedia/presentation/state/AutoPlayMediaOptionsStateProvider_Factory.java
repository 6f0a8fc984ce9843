/*
 * Builds AutoPlayMediaOptionsStateProvider objects for the dependency graph. The three constructor
 * dependencies arrive as Provider handles; get() pulls one value from each and hands them to
 * newInstance, which calls the constructor. The constructor is private, so create() is the only
 * way to obtain the factory. The argument order must match in get(), newInstance and the
 * constructor: UI components holder, auth data store, then scope.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.screens.autoPlayMedia.presentation.state.ui.AutoPlayMediaOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class AutoPlayMediaOptionsStateProvider_Factory implements Factory<AutoPlayMediaOptionsStateProvider> {
  private final Provider<AutoPlayMediaOptionsUiComponentsStateHolder> autoPlayMediaOptionsUiComponentsStateHolderProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private AutoPlayMediaOptionsStateProvider_Factory(
      Provider<AutoPlayMediaOptionsUiComponentsStateHolder> autoPlayMediaOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.autoPlayMediaOptionsUiComponentsStateHolderProvider = autoPlayMediaOptionsUiComponentsStateHolderProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public AutoPlayMediaOptionsStateProvider get() {
    // Each call resolves all three providers again. Whether the same holder or scope object is
    // reused across calls therefore depends on how those bindings are scoped, not on this factory.
    return newInstance(autoPlayMediaOptionsUiComponentsStateHolderProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs.
   */
  public static AutoPlayMediaOptionsStateProvider_Factory create(
      Provider<AutoPlayMediaOptionsUiComponentsStateHolder> autoPlayMediaOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new AutoPlayMediaOptionsStateProvider_Factory(autoPlayMediaOptionsUiComponentsStateHolderProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * Static, so code that already holds the three dependencies can build the state provider without
   * wrapping them in Provider objects.
   */
  public static AutoPlayMediaOptionsStateProvider newInstance(
      AutoPlayMediaOptionsUiComponentsStateHolder autoPlayMediaOptionsUiComponentsStateHolder,
      AuthDataStore authDataStore, CoroutineScope viewModelScope) {
    return new AutoPlayMediaOptionsStateProvider(autoPlayMediaOptionsUiComponentsStateHolder, authDataStore, viewModelScope);
  }
}
