/*
 * Builds OnArticleLinkClickedHandler objects from four providers: a coroutine scope, a
 * GetArticleIdUseCase, an OpenUrlInBrowserUseCase and a Navigator. create() stores the providers,
 * get() resolves each one at call time and routes them through newInstance(), which calls the
 * constructor in the same order. The handler receives an article-id use case together with both a
 * Navigator and a browser-opening use case.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleIdUseCase;
import com.renrirex.core.usecases.OpenUrlInBrowserUseCase;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnArticleLinkClickedHandler_Factory implements Factory<OnArticleLinkClickedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<GetArticleIdUseCase> getArticleProvider;

  private final Provider<OpenUrlInBrowserUseCase> openUrlInBrowserProvider;

  private final Provider<Navigator> navigatorProvider;

  private OnArticleLinkClickedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GetArticleIdUseCase> getArticleProvider,
      Provider<OpenUrlInBrowserUseCase> openUrlInBrowserProvider,
      Provider<Navigator> navigatorProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.getArticleProvider = getArticleProvider;
    this.openUrlInBrowserProvider = openUrlInBrowserProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnArticleLinkClickedHandler get() {
    // Returns a new handler on each call. The four values must stay in the order scope, id use
    // case, browser use case, navigator to match newInstance().
    return newInstance(viewModelScopeProvider.get(), getArticleProvider.get(), openUrlInBrowserProvider.get(), navigatorProvider.get());
  }

  public static OnArticleLinkClickedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<GetArticleIdUseCase> getArticleProvider,
      Provider<OpenUrlInBrowserUseCase> openUrlInBrowserProvider,
      Provider<Navigator> navigatorProvider) {
    return new OnArticleLinkClickedHandler_Factory(viewModelScopeProvider, getArticleProvider, openUrlInBrowserProvider, navigatorProvider);
  }

  /**
   * Usable without providers, for callers that hold concrete dependencies.
   */
  public static OnArticleLinkClickedHandler newInstance(CoroutineScope viewModelScope,
      GetArticleIdUseCase getArticle, OpenUrlInBrowserUseCase openUrlInBrowser,
      Navigator navigator) {
    return new OnArticleLinkClickedHandler(viewModelScope, getArticle, openUrlInBrowser, navigator);
  }
}
