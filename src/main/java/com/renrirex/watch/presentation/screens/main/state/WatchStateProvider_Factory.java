/*
 * Builds WatchStateProvider objects for the dependency graph. create stores two providers. Each
 * get call pulls one FeatureUiComponentsStateHolder and one CoroutineScope from them and passes
 * both to newInstance, which calls the constructor.
 */
package com.renrirex.watch.presentation.screens.main.state;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class WatchStateProvider_Factory implements Factory<WatchStateProvider> {
  /**
   * Asked again on every get call, so whether built providers share a holder depends only on what
   * this provider returns.
   */
  private final Provider<FeatureUiComponentsStateHolder> watchComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private WatchStateProvider_Factory(
      Provider<FeatureUiComponentsStateHolder> watchComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.watchComponentsStateHolderProvider = watchComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public WatchStateProvider get() {
    // Both dependencies are resolved here at call time, not when the factory is created, so
    // nothing is built until get runs, and every call yields a new WatchStateProvider.
    return newInstance(watchComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static WatchStateProvider_Factory create(
      Provider<FeatureUiComponentsStateHolder> watchComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new WatchStateProvider_Factory(watchComponentsStateHolderProvider, viewModelScopeProvider);
  }

  public static WatchStateProvider newInstance(
      FeatureUiComponentsStateHolder watchComponentsStateHolder,
      CoroutineScope viewModelScope) {
    return new WatchStateProvider(watchComponentsStateHolder, viewModelScope);
  }
}
