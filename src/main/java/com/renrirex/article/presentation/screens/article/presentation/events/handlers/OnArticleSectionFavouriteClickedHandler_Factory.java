/*
 * Builds OnArticleSectionFavouriteClickedHandler objects from three providers: the
 * ArticleUiComponentsStateHolder, a coroutine scope and a SyncFavoritePreferenceUseCase. create()
 * keeps the providers, get() resolves them on each call and hands them to newInstance(), which
 * invokes the constructor. It needs the same three types as
 * GetArticleSectionFavouriteHandler_Factory, but here the state holder comes first and the scope
 * second, so the two factories' argument lists are not interchangeable.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnArticleSectionFavouriteClickedHandler_Factory implements Factory<OnArticleSectionFavouriteClickedHandler> {
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  /**
   * Private, so the factory is obtained only through create().
   */
  private OnArticleSectionFavouriteClickedHandler_Factory(
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.articleUiComponentStateHolderProvider = articleUiComponentStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public OnArticleSectionFavouriteClickedHandler get() {
    // Every call resolves all three providers and builds a fresh handler. The order must remain
    // state holder, scope, sync use case.
    return newInstance(articleUiComponentStateHolderProvider.get(), viewModelScopeProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static OnArticleSectionFavouriteClickedHandler_Factory create(
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new OnArticleSectionFavouriteClickedHandler_Factory(articleUiComponentStateHolderProvider, viewModelScopeProvider, syncFavoritePreferenceProvider);
  }

  public static OnArticleSectionFavouriteClickedHandler newInstance(
      ArticleUiComponentsStateHolder articleUiComponentStateHolder, CoroutineScope viewModelScope,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new OnArticleSectionFavouriteClickedHandler(articleUiComponentStateHolder, viewModelScope, syncFavoritePreferenceUseCase);
  }
}
