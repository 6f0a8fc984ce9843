/*
 * Builds HighlightsStateProvider objects for dependency injection. A factory holds one provider
 * per constructor argument, and get() pulls a value from each provider and hands the four values
 * to newInstance, which calls the constructor. create is the only way to obtain a factory because
 * the constructor is private. Callers that already hold all four objects can call newInstance
 * directly and skip the providers.
 */
package com.renrirex.watch.presentation.screens.highlights.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.domain.repositories.HighlightsRepository;
import com.renrirex.watch.presentation.screens.highlights.state.ui.HighlightsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class HighlightsStateProvider_Factory implements Factory<HighlightsStateProvider> {
  /**
   * The fields store providers rather than resolved values, so nothing is looked up until get()
   * runs. They match the constructor parameters one to one.
   */
  private final Provider<HighlightsUiComponentsStateHolder> uiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<HighlightsRepository> highlightsRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private HighlightsStateProvider_Factory(
      Provider<HighlightsUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<HighlightsRepository> highlightsRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.highlightsRepositoryProvider = highlightsRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public HighlightsStateProvider get() {
    // Each call asks every provider again, in constructor order, and builds a new
    // HighlightsStateProvider, so two get() calls never return the same object from this factory.
    return newInstance(uiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), highlightsRepositoryProvider.get(), adsConfigurationProvider.get());
  }

  public static HighlightsStateProvider_Factory create(
      Provider<HighlightsUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<HighlightsRepository> highlightsRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new HighlightsStateProvider_Factory(uiComponentsStateHolderProvider, viewModelScopeProvider, highlightsRepositoryProvider, adsConfigurationProvider);
  }

  /**
   * Arguments are passed straight through by position, so their order must stay the same as in the
   * HighlightsStateProvider constructor.
   */
  public static HighlightsStateProvider newInstance(
      HighlightsUiComponentsStateHolder uiComponentsStateHolder, CoroutineScope viewModelScope,
      HighlightsRepository highlightsRepository, AdsConfiguration adsConfiguration) {
    return new HighlightsStateProvider(uiComponentsStateHolder, viewModelScope, highlightsRepository, adsConfiguration);
  }
}
