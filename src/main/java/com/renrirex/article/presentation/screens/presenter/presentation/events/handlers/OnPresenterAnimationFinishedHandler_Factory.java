/*
 * Dagger factory that builds OnPresenterAnimationFinishedHandler from a
 * PresenterUiComponentStateHolder and a CoroutineScope. create() stores one Provider for each in
 * the private constructor. get() resolves both and hands them to newInstance(), which constructs a
 * new handler on every call.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.events.handlers;

import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnPresenterAnimationFinishedHandler_Factory implements Factory<OnPresenterAnimationFinishedHandler> {
  private final Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnPresenterAnimationFinishedHandler_Factory(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.presenterUiComponentStateHolderProvider = presenterUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnPresenterAnimationFinishedHandler get() {
    // Resolves the state holder before the scope, matching the parameter order of newInstance();
    // the two types differ, so swapping the arguments would not compile.
    return newInstance(presenterUiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnPresenterAnimationFinishedHandler_Factory create(
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnPresenterAnimationFinishedHandler_Factory(presenterUiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold both
   * dependencies.
   */
  public static OnPresenterAnimationFinishedHandler newInstance(
      PresenterUiComponentStateHolder presenterUiComponentStateHolder,
      CoroutineScope viewModelScope) {
    return new OnPresenterAnimationFinishedHandler(presenterUiComponentStateHolder, viewModelScope);
  }
}
