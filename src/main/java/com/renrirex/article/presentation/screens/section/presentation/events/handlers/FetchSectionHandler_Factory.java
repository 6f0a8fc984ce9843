/*
 * Builds FetchSectionHandler objects for dependency injection. create wraps a use-case provider
 * and a coroutine-scope provider, each get call pulls one value from each, and newInstance passes
 * them to the constructor.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers;

import com.renrirex.article.presentation.screens.section.domain.FetchSectionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FetchSectionHandler_Factory implements Factory<FetchSectionHandler> {
  private final Provider<FetchSectionUseCase> fetchSectionProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private FetchSectionHandler_Factory(Provider<FetchSectionUseCase> fetchSectionProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.fetchSectionProvider = fetchSectionProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * Every call yields a new handler, since newInstance always invokes the constructor. Whether the
   * use case and the scope are shared between handlers depends only on what the two providers
   * return.
   */
  @Override
  public FetchSectionHandler get() {
    return newInstance(fetchSectionProvider.get(), viewModelScopeProvider.get());
  }

  public static FetchSectionHandler_Factory create(
      Provider<FetchSectionUseCase> fetchSectionProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new FetchSectionHandler_Factory(fetchSectionProvider, viewModelScopeProvider);
  }

  public static FetchSectionHandler newInstance(FetchSectionUseCase fetchSection,
      CoroutineScope viewModelScope) {
    return new FetchSectionHandler(fetchSection, viewModelScope);
  }
}
