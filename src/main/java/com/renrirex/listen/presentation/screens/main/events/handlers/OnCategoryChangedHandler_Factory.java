/*
 * Creates OnCategoryChangedHandler instances for Dagger from three providers: a
 * FeatureUiComponentsStateHolder, a Navigator and a CoroutineScope. create() stores the providers,
 * and get() resolves all three in that order and hands them to newInstance(), which passes them to
 * the handler's constructor in the same order.
 */
package com.renrirex.listen.presentation.screens.main.events.handlers;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnCategoryChangedHandler_Factory implements Factory<OnCategoryChangedHandler> {
  private final Provider<FeatureUiComponentsStateHolder> listenUiComponentsStateHolderProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnCategoryChangedHandler_Factory(
      Provider<FeatureUiComponentsStateHolder> listenUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    this.listenUiComponentsStateHolderProvider = listenUiComponentsStateHolderProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnCategoryChangedHandler get() {
    // Each call resolves every provider again and builds a new handler, so dependencies are shared
    // between handlers only when their providers are scoped.
    return newInstance(listenUiComponentsStateHolderProvider.get(), navigatorProvider.get(), viewModelScopeProvider.get());
  }

  public static OnCategoryChangedHandler_Factory create(
      Provider<FeatureUiComponentsStateHolder> listenUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnCategoryChangedHandler_Factory(listenUiComponentsStateHolderProvider, navigatorProvider, viewModelScopeProvider);
  }

  /**
   * Lets callers build a handler directly from already resolved dependencies, bypassing the
   * providers.
   */
  public static OnCategoryChangedHandler newInstance(
      FeatureUiComponentsStateHolder listenUiComponentsStateHolder, Navigator navigator,
      CoroutineScope viewModelScope) {
    return new OnCategoryChangedHandler(listenUiComponentsStateHolder, navigator, viewModelScope);
  }
}
