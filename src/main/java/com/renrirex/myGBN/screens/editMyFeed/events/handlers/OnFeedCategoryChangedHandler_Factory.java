/*
 * Builds OnFeedCategoryChangedHandler from three dependencies: the edit-my-feed repository, the UI
 * components state holder and a coroutine scope. create keeps the three providers. get resolves
 * each one once and forwards them to newInstance, which calls the handler's constructor in the
 * same order. Of the three handler factories shown, this is the only one that needs
 * GBNEditMyFeedUiComponentsStateHolder, the same type the state provider factory also takes.
 */
package com.renrirex.myGBN.screens.editMyFeed.events.handlers;

import com.renrirex.domain.repositories.GBNEditMyFeedRepository;
import com.renrirex.myGBN.screens.editMyFeed.state.ui.GBNEditMyFeedUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnFeedCategoryChangedHandler_Factory implements Factory<OnFeedCategoryChangedHandler> {
  private final Provider<GBNEditMyFeedRepository> repositoryProvider;

  private final Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedStateNUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnFeedCategoryChangedHandler_Factory(
      Provider<GBNEditMyFeedRepository> repositoryProvider,
      Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedStateNUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.repositoryProvider = repositoryProvider;
    this.editMyFeedStateNUiComponentsStateHolderProvider = editMyFeedStateNUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnFeedCategoryChangedHandler get() {
    // Arguments are positional, so reordering the handler constructor's parameters needs matching
    // changes here, in create and in newInstance.
    return newInstance(repositoryProvider.get(), editMyFeedStateNUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnFeedCategoryChangedHandler_Factory create(
      Provider<GBNEditMyFeedRepository> repositoryProvider,
      Provider<GBNEditMyFeedUiComponentsStateHolder> editMyFeedStateNUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnFeedCategoryChangedHandler_Factory(repositoryProvider, editMyFeedStateNUiComponentsStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Builds the handler directly from resolved values, bypassing the providers.
   */
  public static OnFeedCategoryChangedHandler newInstance(GBNEditMyFeedRepository repository,
      GBNEditMyFeedUiComponentsStateHolder editMyFeedStateNUiComponentsStateHolder,
      CoroutineScope viewModelScope) {
    return new OnFeedCategoryChangedHandler(repository, editMyFeedStateNUiComponentsStateHolder, viewModelScope);
  }
}
