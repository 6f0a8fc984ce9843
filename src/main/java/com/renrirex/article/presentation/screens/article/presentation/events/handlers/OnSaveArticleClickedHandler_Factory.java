/*
 * Builds OnSaveArticleClickedHandler objects for Dagger from providers of the coroutine scope,
 * user repository, article UI state holder and loyalty tracking use case. create stores the four
 * providers and resolves none of them. Each get() calls every provider once, in order, and passes
 * the values to newInstance, which calls the handler constructor. newInstance can also be called
 * directly with ready dependencies.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnSaveArticleClickedHandler_Factory implements Factory<OnSaveArticleClickedHandler> {
  /**
   * Providers are called only inside get(), so a missing or failing binding surfaces when a
   * handler is requested, not when the factory is made.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private OnSaveArticleClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
  }

  @Override
  public OnSaveArticleClickedHandler get() {
    // One call per provider in newInstance's order, scope first and tracking use case last; each
    // get() returns a separate handler.
    return newInstance(viewModelScopeProvider.get(), userRepositoryProvider.get(), articleUiComponentsStateHolderProvider.get(), trackLoyaltyEventUseCaseProvider.get());
  }

  public static OnSaveArticleClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider) {
    return new OnSaveArticleClickedHandler_Factory(viewModelScopeProvider, userRepositoryProvider, articleUiComponentsStateHolderProvider, trackLoyaltyEventUseCaseProvider);
  }

  /**
   * Passes its arguments positionally, so its order must match the handler constructor's parameter
   * list.
   */
  public static OnSaveArticleClickedHandler newInstance(CoroutineScope viewModelScope,
      UserRepository userRepository, ArticleUiComponentsStateHolder articleUiComponentsStateHolder,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase) {
    return new OnSaveArticleClickedHandler(viewModelScope, userRepository, articleUiComponentsStateHolder, trackLoyaltyEventUseCase);
  }
}
