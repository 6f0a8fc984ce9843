/*
 * Supplies OnSyncAuthorHandler objects, which have the most dependencies of the handlers here: a
 * CoroutineScope, the UI state holder, a SyncFavoritePreferenceUseCase and a SyncAuthorUseCase.
 * create captures one provider per dependency in constructor order. get resolves all four and
 * forwards them through newInstance to the handler constructor. The factory holds only these
 * providers, so repeated get calls yield separate handlers, each built from what the providers
 * return at that moment.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import com.renrirex.article.presentation.screens.author.domain.usecase.SyncAuthorUseCase;
import com.renrirex.article.presentation.screens.author.presentation.state.ui.AuthorUiComponentStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSyncAuthorHandler_Factory implements Factory<OnSyncAuthorHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider;

  /**
   * Kept last to mirror the handler constructor's parameter order.
   */
  private final Provider<SyncAuthorUseCase> syncAuthorUseCaseProvider;

  private OnSyncAuthorHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider,
      Provider<SyncAuthorUseCase> syncAuthorUseCaseProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authorUiComponentStateHolderProvider = authorUiComponentStateHolderProvider;
    this.syncFavoritePreferenceUseCaseProvider = syncFavoritePreferenceUseCaseProvider;
    this.syncAuthorUseCaseProvider = syncAuthorUseCaseProvider;
  }

  @Override
  public OnSyncAuthorHandler get() {
    // Every provider is asked on each call, left to right; an exception from one leaves the later
    // providers unread and no handler built.
    return newInstance(viewModelScopeProvider.get(), authorUiComponentStateHolderProvider.get(), syncFavoritePreferenceUseCaseProvider.get(), syncAuthorUseCaseProvider.get());
  }

  public static OnSyncAuthorHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthorUiComponentStateHolder> authorUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceUseCaseProvider,
      Provider<SyncAuthorUseCase> syncAuthorUseCaseProvider) {
    return new OnSyncAuthorHandler_Factory(viewModelScopeProvider, authorUiComponentStateHolderProvider, syncFavoritePreferenceUseCaseProvider, syncAuthorUseCaseProvider);
  }

  /**
   * The order here, scope first and SyncAuthorUseCase last, differs from
   * OnAuthorFavoriteClickedHandler's order of state holder then scope, so take care when copying
   * calls between them.
   */
  public static OnSyncAuthorHandler newInstance(CoroutineScope viewModelScope,
      AuthorUiComponentStateHolder authorUiComponentStateHolder,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase,
      SyncAuthorUseCase syncAuthorUseCase) {
    return new OnSyncAuthorHandler(viewModelScope, authorUiComponentStateHolder, syncFavoritePreferenceUseCase, syncAuthorUseCase);
  }
}
