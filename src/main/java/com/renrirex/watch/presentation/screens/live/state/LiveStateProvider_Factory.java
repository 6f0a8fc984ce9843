/*
 * Builds LiveStateProvider instances for Dagger from nine dependency providers. create stores the
 * providers in final fields. Each get call then takes one value from every provider and passes
 * them, in constructor order, to newInstance, which calls the LiveStateProvider constructor
 * directly. Nothing is cached here, so each get yields a new LiveStateProvider. Whether its
 * dependencies are shared depends on how each provider is bound.
 */
package com.renrirex.watch.presentation.screens.live.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.mappers.ScheduleTeaserToUiModelMapper;
import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.domain.repositories.LayoutContractsRepository;
import com.renrirex.domain.repositories.ScheduleRepository;
import com.renrirex.domain.usecases.GetStreamResponseUseCase;
import com.renrirex.domain.usecases.GetThumbnailUrlForCurrentOnAirUseCase;
import com.renrirex.watch.presentation.screens.live.state.ui.LiveUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiveStateProvider_Factory implements Factory<LiveStateProvider> {
  // There is one provider per constructor parameter, in the same order as the LiveStateProvider
  // constructor. If that constructor is reordered, the fields, both constructors, get and
  // newInstance must all change with it.
  private final Provider<ScheduleTeaserToUiModelMapper> mapperProvider;

  private final Provider<GetThumbnailUrlForCurrentOnAirUseCase> getThumbnailUrlForCurrentOnAirUseCaseProvider;

  // The coroutine scope is injected like any other dependency, so the LiveStateProvider gets
  // whatever CoroutineScope the graph binds for this key rather than creating its own.
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<LayoutContractsRepository> layoutContractsRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider;

  private final Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider;

  // The constructor is private, so instances come only through create. It stores the providers
  // without calling get, so no dependency is resolved until get runs.
  private LiveStateProvider_Factory(Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<GetThumbnailUrlForCurrentOnAirUseCase> getThumbnailUrlForCurrentOnAirUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    this.mapperProvider = mapperProvider;
    this.getThumbnailUrlForCurrentOnAirUseCaseProvider = getThumbnailUrlForCurrentOnAirUseCaseProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.layoutContractsRepositoryProvider = layoutContractsRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.getStreamResponseUseCaseProvider = getStreamResponseUseCaseProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  @Override
  public LiveStateProvider get() {
    // Providers are called left to right in parameter order, so the mapper is resolved first and
    // the UI components state holder last. If any provider throws, the exception propagates before
    // the constructor runs.
    return newInstance(mapperProvider.get(), getThumbnailUrlForCurrentOnAirUseCaseProvider.get(), viewModelScopeProvider.get(), scheduleRepositoryProvider.get(), layoutContractsRepositoryProvider.get(), adsConfigurationProvider.get(), settingsDataStoreProvider.get(), getStreamResponseUseCaseProvider.get(), uiComponentsStateHolderProvider.get());
  }

  // Used when the graph is wired. Each call returns a fresh factory, unlike the parameterless
  // factories in this package tree, which share one instance.
  public static LiveStateProvider_Factory create(
      Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<GetThumbnailUrlForCurrentOnAirUseCase> getThumbnailUrlForCurrentOnAirUseCaseProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<LayoutContractsRepository> layoutContractsRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<GetStreamResponseUseCase> getStreamResponseUseCaseProvider,
      Provider<LiveUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    return new LiveStateProvider_Factory(mapperProvider, getThumbnailUrlForCurrentOnAirUseCaseProvider, viewModelScopeProvider, scheduleRepositoryProvider, layoutContractsRepositoryProvider, adsConfigurationProvider, settingsDataStoreProvider, getStreamResponseUseCaseProvider, uiComponentsStateHolderProvider);
  }

  public static LiveStateProvider newInstance(ScheduleTeaserToUiModelMapper mapper,
      GetThumbnailUrlForCurrentOnAirUseCase getThumbnailUrlForCurrentOnAirUseCase,
      CoroutineScope viewModelScope, ScheduleRepository scheduleRepository,
      LayoutContractsRepository layoutContractsRepository, AdsConfiguration adsConfiguration,
      SettingsDataStore settingsDataStore, GetStreamResponseUseCase getStreamResponseUseCase,
      LiveUiComponentsStateHolder uiComponentsStateHolder) {
    // get delegates here, so callers that already hold the nine values and the provider path both
    // use this single constructor call.
    return new LiveStateProvider(mapper, getThumbnailUrlForCurrentOnAirUseCase, viewModelScope, scheduleRepository, layoutContractsRepository, adsConfiguration, settingsDataStore, getStreamResponseUseCase, uiComponentsStateHolder);
  }
}
