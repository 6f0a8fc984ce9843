/*
 * Supplies GetSectionDataHandler instances. create stores providers for a FetchSectionDataUseCase
 * and a CoroutineScope, get resolves both on each call, and newInstance feeds them to the
 * handler's constructor.
 */
package com.renrirex.article.presentation.screens.section.presentation.events.handlers;

import com.renrirex.article.presentation.screens.section.domain.FetchSectionDataUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GetSectionDataHandler_Factory implements Factory<GetSectionDataHandler> {
  /**
   * Supplies the FetchSectionDataUseCase passed as the handler's first constructor argument.
   */
  private final Provider<FetchSectionDataUseCase> fetchSectionProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private GetSectionDataHandler_Factory(Provider<FetchSectionDataUseCase> fetchSectionProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.fetchSectionProvider = fetchSectionProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  /**
   * Java evaluates the two provider calls left to right, so the use case is obtained before the
   * scope, and a fresh handler comes back each time.
   */
  @Override
  public GetSectionDataHandler get() {
    return newInstance(fetchSectionProvider.get(), viewModelScopeProvider.get());
  }

  public static GetSectionDataHandler_Factory create(
      Provider<FetchSectionDataUseCase> fetchSectionProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new GetSectionDataHandler_Factory(fetchSectionProvider, viewModelScopeProvider);
  }

  public static GetSectionDataHandler newInstance(FetchSectionDataUseCase fetchSection,
      CoroutineScope viewModelScope) {
    return new GetSectionDataHandler(fetchSection, viewModelScope);
  }
}
