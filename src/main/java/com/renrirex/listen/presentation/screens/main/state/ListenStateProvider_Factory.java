/*
 * Builds ListenStateProvider instances for Dagger from two providers, one for a
 * FeatureUiComponentsStateHolder and one for a CoroutineScope, which it passes to the
 * ListenStateProvider constructor in that order. create wraps the providers, get resolves both and
 * delegates to newInstance, and callers that already hold both values can call newInstance
 * directly.
 */
package com.renrirex.listen.presentation.screens.main.state;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ListenStateProvider_Factory implements Factory<ListenStateProvider> {
  private final Provider<FeatureUiComponentsStateHolder> listenComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private ListenStateProvider_Factory(
      Provider<FeatureUiComponentsStateHolder> listenComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.listenComponentsStateHolderProvider = listenComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public ListenStateProvider get() {
    // Both providers are resolved again on every call, the holder before the scope, so whether
    // instances are shared depends only on how those providers are scoped.
    return newInstance(listenComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static ListenStateProvider_Factory create(
      Provider<FeatureUiComponentsStateHolder> listenComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new ListenStateProvider_Factory(listenComponentsStateHolderProvider, viewModelScopeProvider);
  }

  public static ListenStateProvider newInstance(
      FeatureUiComponentsStateHolder listenComponentsStateHolder, CoroutineScope viewModelScope) {
    return new ListenStateProvider(listenComponentsStateHolder, viewModelScope);
  }
}
