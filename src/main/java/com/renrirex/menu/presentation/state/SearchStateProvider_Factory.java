/*
 * Builds SearchStateProvider objects for Dagger from four Providers: a coroutine scope, the search
 * repository, the presenters repository and a search UI component state holder. create() stores
 * the providers without reading them. get() reads each one in turn and hands the values to
 * newInstance(), which is the one place the SearchStateProvider constructor is called, so every
 * get() returns a new instance.
 */
package com.renrirex.menu.presentation.state;

import com.renrirex.domain.repositories.PresentersRepository;
import com.renrirex.domain.repositories.SearchRepository;
import com.renrirex.menu.presentation.state.ui.SearchUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Creates instances of the search state provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchStateProvider_Factory implements Factory<SearchStateProvider> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<PresentersRepository> presentersRepositoryProvider;

  // Typed by the SearchUiComponentStateHolder interface, so the new provider receives whatever
  // binding the graph has for that interface.
  private final Provider<SearchUiComponentStateHolder> uiComponentStateHolderImplProvider;

  private SearchStateProvider_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentStateHolderImplProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.presentersRepositoryProvider = presentersRepositoryProvider;
    this.uiComponentStateHolderImplProvider = uiComponentStateHolderImplProvider;
  }

  @Override
  public SearchStateProvider get() {
    // Values are taken in constructor order: scope, search repository, presenters repository,
    // state holder. Each provider is asked again on every call, so any sharing depends on that
    // provider's own scoping.
    return newInstance(viewModelScopeProvider.get(), searchRepositoryProvider.get(), presentersRepositoryProvider.get(), uiComponentStateHolderImplProvider.get());
  }

  public static SearchStateProvider_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<PresentersRepository> presentersRepositoryProvider,
      Provider<SearchUiComponentStateHolder> uiComponentStateHolderImplProvider) {
    return new SearchStateProvider_Factory(viewModelScopeProvider, searchRepositoryProvider, presentersRepositoryProvider, uiComponentStateHolderImplProvider);
  }

  public static SearchStateProvider newInstance(CoroutineScope viewModelScope,
      SearchRepository searchRepository, PresentersRepository presentersRepository,
      SearchUiComponentStateHolder uiComponentStateHolder) {
    return new SearchStateProvider(viewModelScope, searchRepository, presentersRepository, uiComponentStateHolder);
  }
}
