/*
 * Dagger factory for TextSizeOptionsStateProvider, which is built from the options UI state
 * holder, the auth data store and a coroutine scope. create wraps the three providers in a factory
 * instance, and get later resolves each provider and hands the values to newInstance. Providers
 * are resolved in the order holder, auth store, scope, which is also the constructor's parameter
 * order.
 */
package com.renrirex.screens.textSize.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.screens.textSize.presentation.state.ui.TextSizeOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class TextSizeOptionsStateProvider_Factory implements Factory<TextSizeOptionsStateProvider> {
  /**
   * Stored as a provider, so the holder is looked up on each get call and not when the factory is
   * created.
   */
  private final Provider<TextSizeOptionsUiComponentsStateHolder> textSizeOptionsUiComponentsStateHolderProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Private, so instances come only through create, which callers use to wire the factory into the
   * graph.
   */
  private TextSizeOptionsStateProvider_Factory(
      Provider<TextSizeOptionsUiComponentsStateHolder> textSizeOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.textSizeOptionsUiComponentsStateHolderProvider = textSizeOptionsUiComponentsStateHolderProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public TextSizeOptionsStateProvider get() {
    // Each call builds a new TextSizeOptionsStateProvider. Reuse of its dependencies depends on
    // how their providers are scoped.
    return newInstance(textSizeOptionsUiComponentsStateHolderProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static TextSizeOptionsStateProvider_Factory create(
      Provider<TextSizeOptionsUiComponentsStateHolder> textSizeOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new TextSizeOptionsStateProvider_Factory(textSizeOptionsUiComponentsStateHolderProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * Static constructor path that skips providers entirely. Passing arguments in a different order
   * would fail to compile only where types differ, so keep the holder, store, scope order.
   */
  public static TextSizeOptionsStateProvider newInstance(
      TextSizeOptionsUiComponentsStateHolder textSizeOptionsUiComponentsStateHolder,
      AuthDataStore authDataStore, CoroutineScope viewModelScope) {
    return new TextSizeOptionsStateProvider(textSizeOptionsUiComponentsStateHolder, authDataStore, viewModelScope);
  }
}
