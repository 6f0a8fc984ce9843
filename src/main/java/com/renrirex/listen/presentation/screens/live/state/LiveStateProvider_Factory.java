/*
 * Dagger factory that builds a LiveStateProvider from six dependencies: a schedule-teaser mapper,
 * a CoroutineScope, a ScheduleRepository, a LiveUiComponentsStateHolder, an AdsConfiguration and a
 * SettingsDataStore. Each get call resolves every provider and constructs a new LiveStateProvider.
 * The mapper is the same type that ScheduleTeaserToUiModelMapper_Factory builds.
 */
package com.renrirex.listen.presentation.screens.live.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.domain.repositories.ScheduleRepository;
import com.renrirex.listen.presentation.screens.live.mapper.ScheduleTeaserToUiModelMapper;
import com.renrirex.listen.presentation.screens.live.state.ui.LiveUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LiveStateProvider_Factory implements Factory<LiveStateProvider> {
  /**
   * Provides the ScheduleTeaserToUiModelMapper, which needs a time source and a content-type use
   * case of its own.
   */
  private final Provider<ScheduleTeaserToUiModelMapper> mapperProvider;

  /**
   * This is the same CoroutineScope type that LiveViewModel and the event handlers take.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  /**
   * Supplies the holder type for Live screen UI component state. LiveStateProvider receives it as
   * its fourth argument.
   */
  private final Provider<LiveUiComponentsStateHolder> liveUiComponentsStateHolderProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private LiveStateProvider_Factory(Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<LiveUiComponentsStateHolder> liveUiComponentsStateHolderProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.mapperProvider = mapperProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.liveUiComponentsStateHolderProvider = liveUiComponentsStateHolderProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public LiveStateProvider get() {
    // All six providers are read left to right in constructor order: mapper, scope, repository, UI
    // state holder, ads configuration and then settings. Reordering the calls would shift
    // arguments into the wrong parameters only where types match, and none do here.
    return newInstance(mapperProvider.get(), viewModelScopeProvider.get(), scheduleRepositoryProvider.get(), liveUiComponentsStateHolderProvider.get(), adsConfigurationProvider.get(), settingsDataStoreProvider.get());
  }

  /**
   * Captures the six providers without resolving them. Dependency lookup happens only inside get.
   */
  public static LiveStateProvider_Factory create(
      Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<LiveUiComponentsStateHolder> liveUiComponentsStateHolderProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    return new LiveStateProvider_Factory(mapperProvider, viewModelScopeProvider, scheduleRepositoryProvider, liveUiComponentsStateHolderProvider, adsConfigurationProvider, settingsDataStoreProvider);
  }

  /**
   * Builds a LiveStateProvider directly when the caller already holds all six dependencies,
   * bypassing the providers.
   */
  public static LiveStateProvider newInstance(ScheduleTeaserToUiModelMapper mapper,
      CoroutineScope viewModelScope, ScheduleRepository scheduleRepository,
      LiveUiComponentsStateHolder liveUiComponentsStateHolder,
      AdsConfiguration adsConfiguration, SettingsDataStore settingsDataStore) {
    return new LiveStateProvider(mapper, viewModelScope, scheduleRepository, liveUiComponentsStateHolder, adsConfiguration, settingsDataStore);
  }
}
