/*
 * Builds GetArticleDetailsHandler objects from two providers: the article-details use case and a
 * coroutine scope. get() resolves both at call time and routes them through newInstance(), which
 * calls the handler constructor with the use case first and the scope second.
 */
package com.renrirex.article.presentation.screens.article.presentation.events.handlers;

import com.renrirex.article.presentation.screens.article.domain.usecase.GetArticleDetailsUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetArticleDetailsHandler_Factory implements Factory<GetArticleDetailsHandler> {
  private final Provider<GetArticleDetailsUseCase> getArticleDetailsProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private GetArticleDetailsHandler_Factory(
      Provider<GetArticleDetailsUseCase> getArticleDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.getArticleDetailsProvider = getArticleDetailsProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public GetArticleDetailsHandler get() {
    // Resolution happens on every call, so each get() yields a separate handler instance. The
    // argument order here mirrors newInstance()'s parameters.
    return newInstance(getArticleDetailsProvider.get(), viewModelScopeProvider.get());
  }

  public static GetArticleDetailsHandler_Factory create(
      Provider<GetArticleDetailsUseCase> getArticleDetailsProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    // create() is the only way to obtain the factory, since the constructor is private.
    return new GetArticleDetailsHandler_Factory(getArticleDetailsProvider, viewModelScopeProvider);
  }

  public static GetArticleDetailsHandler newInstance(GetArticleDetailsUseCase getArticleDetails,
      CoroutineScope viewModelScope) {
    return new GetArticleDetailsHandler(getArticleDetails, viewModelScope);
  }
}
