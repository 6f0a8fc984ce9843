/*
 * Creates OnShowAnimationFinishedHandler for Dagger from a ShowUiComponentStateHolder and a
 * coroutine scope. create stores both providers. get resolves them and passes them through
 * newInstance to the handler constructor. Unlike the repository-based handler factories, this one
 * takes the state holder first and the scope second.
 */
package com.renrirex.shows.showdetails.presentation.events.handlers;

import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnShowAnimationFinishedHandler_Factory implements Factory<OnShowAnimationFinishedHandler> {
  private final Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnShowAnimationFinishedHandler_Factory(
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.showUiComponentStateHolderProvider = showUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnShowAnimationFinishedHandler get() {
    // Keeps the state-holder-then-scope order that the handler constructor expects. Both providers
    // are queried on every call.
    return newInstance(showUiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnShowAnimationFinishedHandler_Factory create(
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnShowAnimationFinishedHandler_Factory(showUiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Building the handler directly requires the UI state holder and the scope in this order.
   * Swapping them fails to compile because the types differ.
   */
  public static OnShowAnimationFinishedHandler newInstance(
      ShowUiComponentStateHolder showUiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnShowAnimationFinishedHandler(showUiComponentStateHolder, viewModelScope);
  }
}
