/*
 * Builds OnLikeArticleClickedHandler objects for Dagger from seven providers: the coroutine scope,
 * auth data store, user service, article UI state holder, loyalty tracking use case, login check
 * use case and navigator. The providers are handed over once through create and kept in final
 * fields. Each later get() asks every provider for its current value and passes the results to
 * newInstance, which calls the handler constructor. newInstance can also be called directly when
 * the seven values are already in hand, with no providers involved.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.data.service.GbnUserService;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.usecases.IsUserLoggedInUseCase;
import com.renrirex.domain.usecases.TrackLoyaltyEventUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnLikeArticleClickedHandler_Factory implements Factory<OnLikeArticleClickedHandler> {
  /**
   * Providers are only stored, never called, while the factory is built, so no dependency is
   * resolved until get() runs; a null provider passed to create fails there with a
   * NullPointerException, not here.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<GbnUserService> gbnUserServiceProvider;

  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider;

  private final Provider<IsUserLoggedInUseCase> isUserLoggedInProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Private, so outside code can obtain a factory only through create.
   */
  private OnLikeArticleClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.gbnUserServiceProvider = gbnUserServiceProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.trackLoyaltyEventUseCaseProvider = trackLoyaltyEventUseCaseProvider;
    this.isUserLoggedInProvider = isUserLoggedInProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnLikeArticleClickedHandler get() {
    // Each provider is called exactly once per get(), in the handler constructor's argument order,
    // and every call builds a new handler; whether the dependencies themselves are shared depends
    // on how each provider is bound.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), gbnUserServiceProvider.get(), articleUiComponentsStateHolderProvider.get(), trackLoyaltyEventUseCaseProvider.get(), isUserLoggedInProvider.get(), navigatorProvider.get());
  }

  public static OnLikeArticleClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<GbnUserService> gbnUserServiceProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<TrackLoyaltyEventUseCase> trackLoyaltyEventUseCaseProvider,
      Provider<IsUserLoggedInUseCase> isUserLoggedInProvider,
      Provider<Navigator> navigatorProvider) {
    return new OnLikeArticleClickedHandler_Factory(viewModelScopeProvider, authDataStoreProvider, gbnUserServiceProvider, articleUiComponentsStateHolderProvider, trackLoyaltyEventUseCaseProvider, isUserLoggedInProvider, navigatorProvider);
  }

  /**
   * Argument order must stay in step with the handler constructor, because get() passes its seven
   * values positionally in this same order.
   */
  public static OnLikeArticleClickedHandler newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore, GbnUserService gbnUserService,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder,
      TrackLoyaltyEventUseCase trackLoyaltyEventUseCase, IsUserLoggedInUseCase isUserLoggedIn,
      Navigator navigator) {
    return new OnLikeArticleClickedHandler(viewModelScope, authDataStore, gbnUserService, articleUiComponentsStateHolder, trackLoyaltyEventUseCase, isUserLoggedIn, navigator);
  }
}
