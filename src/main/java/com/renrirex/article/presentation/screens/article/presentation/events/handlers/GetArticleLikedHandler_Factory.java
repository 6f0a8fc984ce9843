/*
 * Builds GetArticleLikedHandler objects for injection from three providers: a coroutine scope, the
 * AuthDataStore and the ArticleUiComponentsStateHolder. create() captures the providers, get()
 * resolves them on each call, and newInstance() passes the three values straight to the handler
 * constructor in that same order.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.datastore.AuthDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetArticleLikedHandler_Factory implements Factory<GetArticleLikedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  /**
   * The same state holder type is also injected into other handlers in this package. Whether they
   * receive the same object depends on how its provider is scoped.
   */
  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private GetArticleLikedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
  }

  @Override
  public GetArticleLikedHandler get() {
    // Every call resolves all three providers afresh and constructs a new handler; the factory
    // keeps no instance.
    return newInstance(viewModelScopeProvider.get(), authDataStoreProvider.get(), articleUiComponentsStateHolderProvider.get());
  }

  public static GetArticleLikedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider) {
    return new GetArticleLikedHandler_Factory(viewModelScopeProvider, authDataStoreProvider, articleUiComponentsStateHolderProvider);
  }

  public static GetArticleLikedHandler newInstance(CoroutineScope viewModelScope,
      AuthDataStore authDataStore,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder) {
    return new GetArticleLikedHandler(viewModelScope, authDataStore, articleUiComponentsStateHolder);
  }
}
