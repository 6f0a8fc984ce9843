/*
 * Assembles SectionStateProvider objects from four dependencies: the section repository, the UI
 * components state holder, the coroutine scope and the ads configuration. create captures a
 * provider for each, and get resolves them in that fixed order on every call. newInstance passes
 * the resolved values by position to the constructor, so the parameter order here has to stay in
 * step with the SectionStateProvider constructor.
 */
package com.renrirex.article.presentation.screens.section.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.article.presentation.screens.section.presentation.state.ui.SectionUiComponentsStateHolder;
import com.renrirex.domain.repositories.SectionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class SectionStateProvider_Factory implements Factory<SectionStateProvider> {
  private final Provider<SectionRepository> sectionRepositoryProvider;

  /**
   * Typed as the SectionUiComponentsStateHolder interface, so the provider decides which
   * implementation the state provider receives.
   */
  private final Provider<SectionUiComponentsStateHolder> sectionUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private SectionStateProvider_Factory(Provider<SectionRepository> sectionRepositoryProvider,
      Provider<SectionUiComponentsStateHolder> sectionUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.sectionUiComponentsStateHolderProvider = sectionUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
  }

  /**
   * Four provider lookups happen per call. If any provider throws, no SectionStateProvider is
   * built and the exception reaches the caller.
   */
  @Override
  public SectionStateProvider get() {
    return newInstance(sectionRepositoryProvider.get(), sectionUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), adsConfigurationProvider.get());
  }

  public static SectionStateProvider_Factory create(
      Provider<SectionRepository> sectionRepositoryProvider,
      Provider<SectionUiComponentsStateHolder> sectionUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider) {
    return new SectionStateProvider_Factory(sectionRepositoryProvider, sectionUiComponentsStateHolderProvider, viewModelScopeProvider, adsConfigurationProvider);
  }

  /**
   * All four arguments are passed through unchanged, and nothing here checks them for null.
   */
  public static SectionStateProvider newInstance(SectionRepository sectionRepository,
      SectionUiComponentsStateHolder sectionUiComponentsStateHolder, CoroutineScope viewModelScope,
      AdsConfiguration adsConfiguration) {
    return new SectionStateProvider(sectionRepository, sectionUiComponentsStateHolder, viewModelScope, adsConfiguration);
  }
}
