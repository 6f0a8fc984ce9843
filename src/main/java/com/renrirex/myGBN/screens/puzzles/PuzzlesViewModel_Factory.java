/*
 * Supplies PuzzlesViewModel instances from four held providers: a search repository, an events
 * dispatcher, a coroutine scope and an ads configuration. create stores the providers, and get
 * resolves all four at call time and hands them to newInstance, which only calls the constructor.
 * The only state is the final provider fields, so one factory can serve many get calls.
 */
package com.renrirex.myGBN.screens.puzzles;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.domain.repositories.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class PuzzlesViewModel_Factory implements Factory<PuzzlesViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private PuzzlesViewModel_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public PuzzlesViewModel get() {
    // Every provider is resolved on each call. A scoped binding therefore returns its shared
    // object, while an unscoped one yields a fresh object for each view model.
    return newInstance(searchRepositoryProvider.get(), dispatcherProvider.get(), viewModelScopeProvider.get(), adsConfigurationProvider.get());
  }

  public static PuzzlesViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new PuzzlesViewModel_Factory(searchRepositoryProvider, dispatcherProvider, viewModelScopeProvider, adsConfigurationProvider);
  }

  /**
   * Argument order here matches the constructor's. Changing the constructor's parameters requires
   * matching changes here, in get and in create.
   */
  public static PuzzlesViewModel newInstance(SearchRepository searchRepository,
      EventsDispatcher dispatcher, CoroutineScope viewModelScope, AdsConfiguration adsConfiguration) {
    return new PuzzlesViewModel(searchRepository, dispatcher, viewModelScope, adsConfiguration);
  }
}
