/*
 * Builds PresenterStateProvider instances for Dagger by holding one Provider per constructor
 * dependency and resolving them when an instance is requested. create wraps the four providers in
 * a factory, get pulls a value from each provider and hands them to newInstance, and newInstance
 * calls the constructor directly. The argument order is the same at every step: scope, UI
 * component state holder, repository, then ads configuration.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.article.presentation.screens.presenter.presentation.state.ui.PresenterUiComponentStateHolder;
import com.renrirex.domain.repositories.PresenterRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PresenterStateProvider_Factory implements Factory<PresenterStateProvider> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider;

  private final Provider<PresenterRepository> presenterRepositoryProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  // Private, so outside code obtains a factory only through create.
  private PresenterStateProvider_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<PresenterRepository> presenterRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.presenterUiComponentStateHolderProvider = presenterUiComponentStateHolderProvider;
    this.presenterRepositoryProvider = presenterRepositoryProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  @Override
  public PresenterStateProvider get() {
    // Each call asks every provider again and builds a new PresenterStateProvider, so whether its
    // dependencies are shared or fresh depends on how those providers behave, not on this factory.
    return newInstance(viewModelScopeProvider.get(), presenterUiComponentStateHolderProvider.get(), presenterRepositoryProvider.get(), adsConfigurationProvider.get());
  }

  public static PresenterStateProvider_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PresenterUiComponentStateHolder> presenterUiComponentStateHolderProvider,
      Provider<PresenterRepository> presenterRepositoryProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new PresenterStateProvider_Factory(viewModelScopeProvider, presenterUiComponentStateHolderProvider, presenterRepositoryProvider, adsConfigurationProvider);
  }

  // Static, so a caller that already holds all four dependencies can build the provider without
  // going through any Provider.
  public static PresenterStateProvider newInstance(CoroutineScope viewModelScope,
      PresenterUiComponentStateHolder presenterUiComponentStateHolder,
      PresenterRepository presenterRepository, AdsConfiguration adsConfiguration) {
    return new PresenterStateProvider(viewModelScope, presenterUiComponentStateHolder, presenterRepository, adsConfiguration);
  }
}
