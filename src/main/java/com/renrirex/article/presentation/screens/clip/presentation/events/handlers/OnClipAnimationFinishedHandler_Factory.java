/*
 * Builds OnClipAnimationFinishedHandler for Dagger from the clip UI state holder and a coroutine
 * scope. create() keeps both providers, get() resolves them on each call, and newInstance() hands
 * them to the constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnClipAnimationFinishedHandler_Factory implements Factory<OnClipAnimationFinishedHandler> {
  /**
   * This handler takes the same state holder type the other clip handlers receive, so they see
   * shared UI state only if the binding returns one instance.
   */
  private final Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnClipAnimationFinishedHandler_Factory(
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.clipUiComponentStateHolderProvider = clipUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnClipAnimationFinishedHandler get() {
    return newInstance(clipUiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnClipAnimationFinishedHandler_Factory create(
      Provider<ClipUiComponentsStateHolder> clipUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnClipAnimationFinishedHandler_Factory(clipUiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Expects the state holder first and the scope second, matching the constructor.
   */
  public static OnClipAnimationFinishedHandler newInstance(
      ClipUiComponentsStateHolder clipUiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnClipAnimationFinishedHandler(clipUiComponentStateHolder, viewModelScope);
  }
}
