/*
 * Builds OnSaveClipClickedHandler for Dagger from a coroutine scope, the user repository and the
 * clip UI state holder. create() keeps their providers, get() resolves all three on each call, and
 * newInstance() forwards them to the constructor.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events.handlers;

import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSaveClipClickedHandler_Factory implements Factory<OnSaveClipClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * UserRepository is also given to GetClipDetailsHandler; both see one repository only if its
   * provider returns the same instance.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider;

  private OnSaveClipClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.clipUiComponentsStateHolderProvider = clipUiComponentsStateHolderProvider;
  }

  @Override
  public OnSaveClipClickedHandler get() {
    // A new handler is built on each call; the scope is obtained first, then the repository, then
    // the state holder.
    return newInstance(viewModelScopeProvider.get(), userRepositoryProvider.get(), clipUiComponentsStateHolderProvider.get());
  }

  public static OnSaveClipClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider) {
    return new OnSaveClipClickedHandler_Factory(viewModelScopeProvider, userRepositoryProvider, clipUiComponentsStateHolderProvider);
  }

  /**
   * Takes ready values in constructor order and does no lookup or null check of its own.
   */
  public static OnSaveClipClickedHandler newInstance(CoroutineScope viewModelScope,
      UserRepository userRepository, ClipUiComponentsStateHolder clipUiComponentsStateHolder) {
    return new OnSaveClipClickedHandler(viewModelScope, userRepository, clipUiComponentsStateHolder);
  }
}
