/*
 * Builds CatchUpStateProvider objects from four providers: a UI components state holder, a
 * coroutine scope, a catch-up repository and an ads configuration. create wraps the providers
 * once, get pulls one value from each and hands them to newInstance, which calls the constructor
 * directly.
 */
package com.renrirex.watch.presentation.screens.catchup.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.domain.repositories.CatchUpRepository;
import com.renrirex.watch.presentation.screens.catchup.state.ui.CatchUpUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class CatchUpStateProvider_Factory implements Factory<CatchUpStateProvider> {
  /**
   * Providers are stored as given and none is read until get, so resolving the dependencies is put
   * off until each get call.
   */
  private final Provider<CatchUpUiComponentsStateHolder> uiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<CatchUpRepository> catchUpRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private CatchUpStateProvider_Factory(
      Provider<CatchUpUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<CatchUpRepository> catchUpRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.catchUpRepositoryProvider = catchUpRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public CatchUpStateProvider get() {
    // Each call reads every provider afresh, in constructor-argument order, and builds a new
    // CatchUpStateProvider; whether the arguments are shared across calls depends on how each
    // provider is bound.
    return newInstance(uiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), catchUpRepositoryProvider.get(), adsConfigurationProvider.get());
  }

  public static CatchUpStateProvider_Factory create(
      Provider<CatchUpUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<CatchUpRepository> catchUpRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new CatchUpStateProvider_Factory(uiComponentsStateHolderProvider, viewModelScopeProvider, catchUpRepositoryProvider, adsConfigurationProvider);
  }

  /**
   * Usable without providers when the caller already holds the four instances.
   */
  public static CatchUpStateProvider newInstance(
      CatchUpUiComponentsStateHolder uiComponentsStateHolder, CoroutineScope viewModelScope,
      CatchUpRepository catchUpRepository, AdsConfiguration adsConfiguration) {
    return new CatchUpStateProvider(uiComponentsStateHolder, viewModelScope, catchUpRepository, adsConfiguration);
  }
}
