/*
 * Supplies OnAuthorFavoriteClickedHandler objects that need the UI state holder, a CoroutineScope
 * and a SyncFavoritePreferenceUseCase. create stores one provider per dependency. get resolves all
 * three in turn and passes them to newInstance, which forwards them to the handler constructor.
 * The factory keeps no other state, so one instance can serve many get calls.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnAuthorFavoriteClickedHandler_Factory implements Factory<OnAuthorFavoriteClickedHandler> {
  private final Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider;

  private OnAuthorFavoriteClickedHandler_Factory(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider) {
    this.authorUiComponentStateHolderProvider = authorUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncFavoritePreferenceUseCaseProvider = syncFavoritePreferenceUseCaseProvider;
  }

  @Override
  public OnAuthorFavoriteClickedHandler get() {
    // Arguments are resolved left to right: state holder, then scope, then use case. If a provider
    // throws, construction stops before the later providers are asked.
    return newInstance(authorUiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), syncFavoritePreferenceUseCaseProvider.get())
    ;
  }

  public static OnAuthorFavoriteClickedHandler_Factory create(
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider) {
    return new OnAuthorFavoriteClickedHandler_Factory(authorUiComponentStateHolderProvider, viewModelScopeProvider, syncFavoritePreferenceUseCaseProvider);
  }

  /**
   * Use this when all three values are already at hand; keep the order state holder, scope, use
   * case if the constructor changes.
   */
  public static OnAuthorFavoriteClickedHandler newInstance(
      AuthorUiComponentStateHolder authorUiComponentStateHolder, CoroutineScope viewModelScope,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new OnAuthorFavoriteClickedHandler(authorUiComponentStateHolder, viewModelScope, syncFavoritePreferenceUseCase);
  }
}
