/*
 * Builds ShowStateProvider objects for Dagger from six dependencies, each held behind its own
 * Provider. The constructor is private, so create() is the only way to obtain the factory. get()
 * resolves all six Providers in constructor order and hands the values to newInstance, which calls
 * the ShowStateProvider constructor directly. newInstance can also be called on its own when a
 * caller already holds the six values.
 */
package com.renrirex.shows.showdetails.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.domain.repositories.ShowRepository;
import com.renrirex.domain.usecases.GetStreamResponseUseCase;
import com.renrirex.shows.showdetails.presentation.state.ui.ShowUiComponentStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ShowStateProvider_Factory implements Factory<ShowStateProvider> {
  private final Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider;

  /**
   * Its value is passed on unchanged as the second constructor argument; the factory adds no
   * scoping or caching of its own.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider;

  private final Provider<ShowRepository> showRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private ShowStateProvider_Factory(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.getStreamResponseUseCaseProvider = getStreamResponseUseCaseProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.showUiComponentStateHolderProvider = showUiComponentStateHolderProvider;
    this.showRepositoryProvider = showRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public ShowStateProvider get() {
    // Each call resolves every Provider again and constructs a new ShowStateProvider. Whether the
    // dependencies are shared between those instances depends on how each Provider is scoped.
    return newInstance(getStreamResponseUseCaseProvider.get(), viewModelScopeProvider.get(), showUiComponentStateHolderProvider.get(), showRepositoryProvider.get(), adsConfigurationProvider.get(), settingsDataStoreProvider.get());
  }

  public static ShowStateProvider_Factory create(
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ShowUiComponentStateHolder> showUiComponentStateHolderProvider,
      Provider<ShowRepository> showRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new ShowStateProvider_Factory(getStreamResponseUseCaseProvider, viewModelScopeProvider, showUiComponentStateHolderProvider, showRepositoryProvider, adsConfigurationProvider, settingsDataStoreProvider);
  }

  /**
   * The parameter order must match the ShowStateProvider constructor exactly, because get() passes
   * the resolved values by position.
   */
  public static ShowStateProvider newInstance(GetStreamResponseUseCase getStreamResponseUseCase,
      CoroutineScope viewModelScope,
      ShowUiComponentStateHolder showUiComponentStateHolder, ShowRepository showRepository,
      AdsConfiguration adsConfiguration, SettingsDataStore settingsDataStore) {
    return new ShowStateProvider(getStreamResponseUseCase, viewModelScope, showUiComponentStateHolder, showRepository, adsConfiguration, settingsDataStore);
  }
}
