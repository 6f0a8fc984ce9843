/*
 * Builds GetArticleSectionFavouriteHandler objects from a coroutine scope, the
 * ArticleUiComponentsStateHolder and a SyncFavoritePreferenceUseCase. create() wraps the three
 * providers, get() resolves them on each call and passes them to newInstance(), which calls the
 * handler constructor. It takes the same three dependency types as
 * OnArticleSectionFavouriteClickedHandler_Factory, but in a different order: the scope comes first
 * here, while the state holder comes first there.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.usecases.SyncFavoritePreferenceUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetArticleSectionFavouriteHandler_Factory implements Factory<GetArticleSectionFavouriteHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * The field and parameter are spelled articleUiComponentStateHolder, while the type is
   * ArticleUiComponentsStateHolder. With no qualifier present, only the type decides the binding.
   */
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider;

  private final Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider;

  private GetArticleSectionFavouriteHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.articleUiComponentStateHolderProvider = articleUiComponentStateHolderProvider;
    this.syncFavoritePreferenceProvider = syncFavoritePreferenceProvider;
  }

  @Override
  public GetArticleSectionFavouriteHandler get() {
    // A new handler is built on every call. The order here must follow newInstance(): scope, state
    // holder, sync use case.
    return newInstance(viewModelScopeProvider.get(), articleUiComponentStateHolderProvider.get(), syncFavoritePreferenceProvider.get());
  }

  public static GetArticleSectionFavouriteHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentStateHolderProvider,
      Provider<SyncFavoritePreferenceUseCase> syncFavoritePreferenceProvider) {
    return new GetArticleSectionFavouriteHandler_Factory(viewModelScopeProvider, articleUiComponentStateHolderProvider, syncFavoritePreferenceProvider);
  }

  public static GetArticleSectionFavouriteHandler newInstance(CoroutineScope viewModelScope,
      ArticleUiComponentsStateHolder articleUiComponentStateHolder,
      SyncFavoritePreferenceUseCase syncFavoritePreferenceUseCase) {
    return new GetArticleSectionFavouriteHandler(viewModelScope, articleUiComponentStateHolder, syncFavoritePreferenceUseCase);
  }
}
