/*
 * Supplies OnAuthorExpandHandler objects that depend only on an AuthorUiComponentStateHolder,
 * which is read from the factory's provider each time get runs.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnAuthorExpandHandler_Factory implements Factory<OnAuthorExpandHandler> {
  private final Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider;

  /**
   * Private, so the factory can only be built through create.
   */
  private OnAuthorExpandHandler_Factory(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider) {
    this.authorUiComponentStateHolderProvider = authorUiComponentStateHolderProvider;
  }

  @Override
  public OnAuthorExpandHandler get() {
    // Returns a new handler on each call, built with whatever state holder the provider yields at
    // that moment.
    return newInstance(authorUiComponentStateHolderProvider.get());
  }

  public static OnAuthorExpandHandler_Factory create(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider) {
    return new OnAuthorExpandHandler_Factory(authorUiComponentStateHolderProvider);
  }

  public static OnAuthorExpandHandler newInstance(
      AuthorUiComponentStateHolder authorUiComponentStateHolder) {
    return new OnAuthorExpandHandler(authorUiComponentStateHolder);
  }
}
