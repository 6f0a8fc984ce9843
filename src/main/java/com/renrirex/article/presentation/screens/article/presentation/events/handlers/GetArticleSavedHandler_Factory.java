/*
 * Builds GetArticleSavedHandler objects from three providers: a coroutine scope, the
 * ArticleUiComponentsStateHolder and a UserRepository. create() stores the providers, get()
 * resolves each one and forwards the results to newInstance(), and newInstance() invokes the
 * constructor. Unlike the liked-state factory, which takes an AuthDataStore, this one reads
 * through a UserRepository, and its state holder comes second rather than third.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetArticleSavedHandler_Factory implements Factory<GetArticleSavedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Private; callers go through create().
   */
  private GetArticleSavedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public GetArticleSavedHandler get() {
    // The argument order must stay scope, state holder, repository to match newInstance(). The
    // three types differ, so a swap would fail to compile rather than pass the wrong object.
    return newInstance(viewModelScopeProvider.get(), articleUiComponentsStateHolderProvider.get(), userRepositoryProvider.get());
  }

  public static GetArticleSavedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new GetArticleSavedHandler_Factory(viewModelScopeProvider, articleUiComponentsStateHolderProvider, userRepositoryProvider);
  }

  public static GetArticleSavedHandler newInstance(CoroutineScope viewModelScope,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder,
      UserRepository userRepository) {
    return new GetArticleSavedHandler(viewModelScope, articleUiComponentsStateHolder, userRepository);
  }
}
