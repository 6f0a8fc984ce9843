/*
 * Builds ClipStateProvider objects from five dependencies: a clip details repository, a UI
 * components state holder, a coroutine scope, an ads configuration and a settings data store. The
 * five providers are captured once through create() and kept for the factory's lifetime. Each
 * get() asks every provider for a value, in constructor-argument order, and hands the results to
 * newInstance, which returns a new ClipStateProvider every time. Whether the state holder or scope
 * is shared between instances depends only on what the providers return.
 */
package com.renrirex.article.presentation.screens.clip.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.article.presentation.screens.clip.presentation.state.ui.ClipUiComponentsStateHolder;
import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.domain.repositories.ClipDetailsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ClipStateProvider_Factory implements Factory<ClipStateProvider> {
  /**
   * All five provider fields are final and set only in the private constructor, so the wiring
   * cannot change after create().
   */
  private final Provider<ClipDetailsRepository> clipRepositoryProvider;

  private final Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  /**
   * Private so that create() is the only way to build the factory.
   */
  private ClipStateProvider_Factory(Provider<ClipDetailsRepository> clipRepositoryProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    this.clipRepositoryProvider = clipRepositoryProvider;
    this.clipUiComponentsStateHolderProvider = clipUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
  }

  @Override
  public ClipStateProvider get() {
    // A provider that fails or returns null is not checked here; its outcome goes straight into
    // the ClipStateProvider constructor.
    return newInstance(clipRepositoryProvider.get(), clipUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), adsConfigurationProvider.get(), settingsDataStoreProvider.get());
  }

  public static ClipStateProvider_Factory create(
      Provider<ClipDetailsRepository> clipRepositoryProvider,
      Provider<ClipUiComponentsStateHolder> clipUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider) {
    // The argument order must match the constructor exactly; it mirrors the field order declared
    // above.
    return new ClipStateProvider_Factory(clipRepositoryProvider, clipUiComponentsStateHolderProvider, viewModelScopeProvider, adsConfigurationProvider, settingsDataStoreProvider);
  }

  public static ClipStateProvider newInstance(ClipDetailsRepository clipRepository,
      ClipUiComponentsStateHolder clipUiComponentsStateHolder, CoroutineScope viewModelScope,
      AdsConfiguration adsConfiguration, SettingsDataStore settingsDataStore) {
    // Static path that bypasses providers, for callers or tests that already have concrete
    // dependencies.
    return new ClipStateProvider(clipRepository, clipUiComponentsStateHolder, viewModelScope, adsConfiguration, settingsDataStore);
  }
}
