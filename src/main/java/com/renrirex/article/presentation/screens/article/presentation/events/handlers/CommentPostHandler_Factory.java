/*
 * Builds CommentPostHandler instances for injection by holding one provider for each of its six
 * constructor dependencies. create() wraps the providers in a factory, get() resolves every
 * provider at call time and forwards the values to newInstance(), and newInstance() calls the
 * constructor directly. The argument order in get() and newInstance() must match the
 * CommentPostHandler constructor: coroutine scope, comments provider, UI state holder, loyalty
 * tracking use case, login check use case, navigator.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;
import com.renrirex.domain.utils.CommentsProvider;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CommentPostHandler_Factory implements Factory<CommentPostHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<CommentsProvider> commentsProvider;

  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so instances come only through create(). Each provider is stored as given and is not
   * resolved here.
   */
  private CommentPostHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<CommentsProvider> commentsProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.commentsProvider = commentsProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public CommentPostHandler get() {
    // Each get() call resolves all six providers again and returns a new handler. Whether handlers
    // share dependencies therefore depends on how those providers are scoped.
    return newInstance(viewModelScopeProvider.get(), commentsProvider.get(), articleUiComponentsStateHolderProvider.get(), trackLoyaltyEventUseCaseProvider.get(), isUserLoggedInProvider.get(), navigatorProvider.get());
  }

  public static CommentPostHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<CommentsProvider> commentsProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider, Provider<Navigator> navigatorProvider) {
    return new CommentPostHandler_Factory(viewModelScopeProvider, commentsProvider, articleUiComponentsStateHolderProvider, trackLoyaltyEventUseCaseProvider, isUserLoggedInProvider, navigatorProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold concrete dependencies. The
   * isUserLoggedInUseCase parameter fills the slot whose provider field is isUserLoggedInProvider.
   */
  public static CommentPostHandler newInstance(CoroutineScope viewModelScope,
      CommentsProvider commentsProvider,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase,
      IsUserLoggedInUseCase isUserLoggedInUseCase, Navigator navigator) {
    return new CommentPostHandler(viewModelScope, commentsProvider, articleUiComponentsStateHolder, trackLoyaltyEventUseCase, isUserLoggedInUseCase, navigator);
  }
}
