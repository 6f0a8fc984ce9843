/*
 * Builds TopStoriesStateProvider objects for Dagger from eleven dependency providers. The factory
 * is obtained through create. Each get call resolves every provider and passes the values to
 * newInstance, which runs the state provider's constructor. The providers are the only state this
 * factory keeps, and they stay fixed once set.
 */
package com.renrirex.topstories.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.core.mappers.ScheduleTeaserToUiModelMapper;
import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.core.utils.FlavorSettings;
import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository;
import com.renrirex.domain.repositories.ScheduleRepository;
import com.renrirex.domain.repositories.TopStoriesRepository;
import com.renrirex.domain.repositories.UserRepository;
import com.renrirex.domain.usecases.GetUserNameUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * As a Dagger Factory, the object graph can request a new TopStoriesStateProvider through get
 * without knowing its eleven dependencies.
 */
public final class TopStoriesStateProvider_Factory implements Factory<TopStoriesStateProvider> {
  private final Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider;

  /**
   * This provider yields the ScheduleTeaserToUiModelMapper that becomes the constructor's mapper
   * argument.
   */
  private final Provider<ScheduleTeaserToUiModelMapper> mapperProvider;

  /**
   * This provider supplies the GetUserNameUseCase, passed on as the getUserName argument.
   */
  private final Provider<GetUserNameUseCase> getUserNameProvider;

  private final Provider<FlavorSettings> flavorSettingsProvider;

  /**
   * The scope is fetched again on every get, so each state provider receives whatever scope this
   * provider returns at that moment.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<TopStoriesRepository> topStoriesRepositoryProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider;

  /**
   * The constructor is private, leaving create as the only entry point. The eleven providers are
   * kept without checks, so a null provider surfaces as a NullPointerException only on the first
   * get.
   */
  private TopStoriesStateProvider_Factory(
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<GetUserNameUseCase> getUserNameProvider, Provider<FlavorSettings> flavorSettingsProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> topStoriesRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.mapperProvider = mapperProvider;
    this.getUserNameProvider = getUserNameProvider;
    this.flavorSettingsProvider = flavorSettingsProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.topStoriesRepositoryProvider = topStoriesRepositoryProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.highlightsOfTheWeekRepositoryProvider = highlightsOfTheWeekRepositoryProvider;
  }

  @Override
  public TopStoriesStateProvider get() {
    // Java evaluates these arguments left to right, so the providers are asked in order, starting
    // with the UI components state holder. An exception from any provider stops the later ones and
    // aborts construction. A successful call always returns a newly constructed object.
    return newInstance(uiComponentsStateHolderProvider.get(), mapperProvider.get(), getUserNameProvider.get(), flavorSettingsProvider.get(), viewModelScopeProvider.get(), topStoriesRepositoryProvider.get(), scheduleRepositoryProvider.get(), adsConfigurationProvider.get(), authDataStoreProvider.get(), userRepositoryProvider.get(), highlightsOfTheWeekRepositoryProvider.get());
  }

  public static TopStoriesStateProvider_Factory create(
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<ScheduleTeaserToUiModelMapper> mapperProvider,
      Provider<GetUserNameUseCase> getUserNameProvider, Provider<FlavorSettings> flavorSettingsProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> topStoriesRepositoryProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<AuthDataStore> authDataStoreProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider) {
    // Every provider is passed by position, so create, the constructor, get and newInstance must
    // all keep the same parameter order.
    return new TopStoriesStateProvider_Factory(uiComponentsStateHolderProvider, mapperProvider, getUserNameProvider, flavorSettingsProvider, viewModelScopeProvider, topStoriesRepositoryProvider, scheduleRepositoryProvider, adsConfigurationProvider, authDataStoreProvider, userRepositoryProvider, highlightsOfTheWeekRepositoryProvider);
  }

  public static TopStoriesStateProvider newInstance(
      FeatureUiComponentsStateHolder uiComponentsStateHolder, ScheduleTeaserToUiModelMapper mapper,
      GetUserNameUseCase getUserName, FlavorSettings flavorSettings, CoroutineScope viewModelScope,
      TopStoriesRepository topStoriesRepository, ScheduleRepository scheduleRepository,
      AdsConfiguration adsConfiguration, AuthDataStore authDataStore,
      UserRepository userRepository,
      HighlightsOfTheWeekRepository highlightsOfTheWeekRepository) {
    // This method accepts concrete dependencies and skips the providers entirely, so callers that
    // already hold the objects can build a state provider directly. It adds no validation of its
    // own.
    return new TopStoriesStateProvider(uiComponentsStateHolder, mapper, getUserName, flavorSettings, viewModelScope, topStoriesRepository, scheduleRepository, adsConfiguration, authDataStore, userRepository, highlightsOfTheWeekRepository);
  }
}
