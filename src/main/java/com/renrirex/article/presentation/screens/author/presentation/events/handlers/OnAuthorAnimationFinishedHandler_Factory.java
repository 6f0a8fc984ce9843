/*
 * Supplies OnAuthorAnimationFinishedHandler objects wired with an AuthorUiComponentStateHolder and
 * a CoroutineScope. Callers get a factory from create, which holds the two providers. Each get
 * call asks both providers anew and hands the values to newInstance, which passes them to the
 * handler constructor in the same order.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAuthorAnimationFinishedHandler_Factory implements Factory<OnAuthorAnimationFinishedHandler> {
  private final Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnAuthorAnimationFinishedHandler_Factory(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.authorUiComponentStateHolderProvider = authorUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnAuthorAnimationFinishedHandler get() {
    // The providers are read on every call rather than when the factory is built, so each handler
    // gets whatever the providers return at that moment.
    return newInstance(authorUiComponentStateHolderProvider.get(), viewModelScopeProvider.get());
  }

  public static OnAuthorAnimationFinishedHandler_Factory create(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnAuthorAnimationFinishedHandler_Factory(authorUiComponentStateHolderProvider, viewModelScopeProvider);
  }

  /**
   * Takes ready values directly and skips the providers; the argument order must match the handler
   * constructor.
   */
  public static OnAuthorAnimationFinishedHandler newInstance(
      AuthorUiComponentStateHolder authorUiComponentStateHolder, CoroutineScope viewModelScope) {
    return new OnAuthorAnimationFinishedHandler(authorUiComponentStateHolder, viewModelScope);
  }
}
