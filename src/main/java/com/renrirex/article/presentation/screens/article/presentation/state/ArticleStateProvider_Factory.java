/*
 * Builds ArticleStateProvider instances for the dependency graph by holding one Provider per
 * constructor argument and resolving all nine each time get() runs. The graph calls create once
 * with the nine providers and keeps the factory. It then calls get() whenever it needs a provider
 * object. newInstance is the construction step that get() delegates to, and callers that already
 * hold resolved values can call it directly. Argument order is the same in every method and must
 * match the ArticleStateProvider constructor.
 */
package com.renrirex.article.presentation.screens.article.presentation.state;

import com.renrirex.ads.AdsConfiguration;
import com.renrirex.article.presentation.screens.article.presentation.state.ui.ArticleUiComponentsStateHolder;
import com.renrirex.domain.datastore.SettingsDataStore;
import com.renrirex.domain.repositories.ArticleDetailsRepository;
import com.renrirex.domain.repositories.SectionDataRepository;
import com.renrirex.domain.utils.CommentsProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * The constructor is private, so create is the only way to obtain a factory, and every field is
 * final and set once there.
 */
public final class ArticleStateProvider_Factory implements Factory<ArticleStateProvider> {
  private final Provider<ArticleDetailsRepository> articleRepositoryProvider;

  private final Provider<SectionDataRepository> sectionDataRepositoryProvider;

  private final Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AdsConfiguration> adsConfigurationProvider;

  private final Provider<SettingsDataStore> settingsDataStoreProvider;

  private final Provider<CommentsProvider> commentsProvider;

  /**
   * These boxed Long and Boolean providers feed the primitive long and boolean parameters of
   * newInstance, so a provider that yields null makes get() throw NullPointerException while
   * unboxing.
   */
  private final Provider<Long> articleIdProvider;

  private final Provider<Boolean> alternativeEndpointProvider;

  private ArticleStateProvider_Factory(Provider<ArticleDetailsRepository> articleRepositoryProvider,
      Provider<SectionDataRepository> sectionDataRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<CommentsProvider> commentsProvider, Provider<Long> articleIdProvider,
      Provider<Boolean> alternativeEndpointProvider) {
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.sectionDataRepositoryProvider = sectionDataRepositoryProvider;
    this.articleUiComponentsStateHolderProvider = articleUiComponentsStateHolderProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.adsConfigurationProvider = adsConfigurationProvider;
    this.settingsDataStoreProvider = settingsDataStoreProvider;
    this.commentsProvider = commentsProvider;
    this.articleIdProvider = articleIdProvider;
    this.alternativeEndpointProvider = alternativeEndpointProvider;
  }

  @Override
  public ArticleStateProvider get() {
    // Each call resolves every provider again, left to right, and returns a fresh
    // ArticleStateProvider. Whether the dependencies themselves are shared depends on how each
    // provider is scoped; two get() calls give two distinct objects that may still hold the same
    // repository.
    return newInstance(articleRepositoryProvider.get(), sectionDataRepositoryProvider.get(), articleUiComponentsStateHolderProvider.get(), viewModelScopeProvider.get(), adsConfigurationProvider.get(), settingsDataStoreProvider.get(), commentsProvider.get(), articleIdProvider.get(), alternativeEndpointProvider.get());
  }

  public static ArticleStateProvider_Factory create(
      Provider<ArticleDetailsRepository> articleRepositoryProvider,
      Provider<SectionDataRepository> sectionDataRepositoryProvider,
      Provider<ArticleUiComponentsStateHolder> articleUiComponentsStateHolderProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AdsConfiguration> adsConfigurationProvider,
      Provider<SettingsDataStore> settingsDataStoreProvider,
      Provider<CommentsProvider> commentsProvider, Provider<Long> articleIdProvider,
      Provider<Boolean> alternativeEndpointProvider) {
    return new ArticleStateProvider_Factory(articleRepositoryProvider, sectionDataRepositoryProvider, articleUiComponentsStateHolderProvider, viewModelScopeProvider, adsConfigurationProvider, settingsDataStoreProvider, commentsProvider, articleIdProvider, alternativeEndpointProvider);
  }

  /**
   * Takes values that are already resolved; articleId and alternativeEndpoint are primitives here,
   * which is where the unboxing done by get() takes effect.
   */
  public static ArticleStateProvider newInstance(ArticleDetailsRepository articleRepository,
      SectionDataRepository sectionDataRepository,
      ArticleUiComponentsStateHolder articleUiComponentsStateHolder, CoroutineScope viewModelScope,
      AdsConfiguration adsConfiguration, SettingsDataStore settingsDataStore,
      CommentsProvider commentsProvider, long articleId, boolean alternativeEndpoint) {
    return new ArticleStateProvider(articleRepository, sectionDataRepository, articleUiComponentsStateHolder, viewModelScope, adsConfiguration, settingsDataStore, commentsProvider, articleId, alternativeEndpoint);
  }
}
