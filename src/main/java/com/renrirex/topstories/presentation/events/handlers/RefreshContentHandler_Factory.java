/*
 * Builds RefreshContentHandler objects for Dagger from one Provider per constructor dependency.
 * create wraps the seven providers in a factory. get resolves each provider and hands the values
 * to newInstance, which calls the handler's constructor. The providers are the only state and
 * never change after construction.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.data.service.CategoryParametrizationService;
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository;
import com.renrirex.domain.repositories.ParametrizedCategoriesDatabaseRepository;
import com.renrirex.domain.repositories.TopStoriesRepository;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Implementing Dagger's Factory lets the object graph hold this as a
 * Factory<RefreshContentHandler> and call get whenever it needs a handler.
 */
public final class RefreshContentHandler_Factory implements Factory<RefreshContentHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Despite its name, this provider supplies the TopStoriesRepository argument.
   */
  private final Provider<TopStoriesRepository> sectionRepositoryProvider;

  private final Provider<CategoryParametrizationService> categoryParametrizationServiceProvider;

  private final Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider;

  private final Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider;

  /**
   * The constructor is private, so create is the only way in. Providers are stored without checks,
   * so a null one fails with a NullPointerException only when get calls it.
   */
  private RefreshContentHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider,
      Provider<CategoryParametrizationService> categoryParametrizationServiceProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider,
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
    this.categoryParametrizationServiceProvider = categoryParametrizationServiceProvider;
    this.parametrizedCategoriesDatabaseRepositoryProvider = parametrizedCategoriesDatabaseRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.highlightsOfTheWeekRepositoryProvider = highlightsOfTheWeekRepositoryProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
  }

  @Override
  public RefreshContentHandler get() {
    // Arguments are evaluated left to right, so the providers are queried in the listed order. If
    // one throws, the later ones are skipped and no handler is built. Each call constructs a new
    // handler.
    return newInstance(viewModelScopeProvider.get(), sectionRepositoryProvider.get(), categoryParametrizationServiceProvider.get(), parametrizedCategoriesDatabaseRepositoryProvider.get(), navigatorProvider.get(), highlightsOfTheWeekRepositoryProvider.get(), uiComponentsStateHolderProvider.get());
  }

  public static RefreshContentHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider,
      Provider<CategoryParametrizationService> categoryParametrizationServiceProvider,
      Provider<ParametrizedCategoriesDatabaseRepository> parametrizedCategoriesDatabaseRepositoryProvider,
      Provider<Navigator> navigatorProvider,
      Provider<HighlightsOfTheWeekRepository> highlightsOfTheWeekRepositoryProvider,
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider) {
    // All seven providers are passed by position, so their order must match the constructor's
    // parameter list.
    return new RefreshContentHandler_Factory(viewModelScopeProvider, sectionRepositoryProvider, categoryParametrizationServiceProvider, parametrizedCategoriesDatabaseRepositoryProvider, navigatorProvider, highlightsOfTheWeekRepositoryProvider, uiComponentsStateHolderProvider);
  }

  /**
   * This method takes already-resolved dependencies and bypasses the providers, so callers holding
   * concrete objects can build a handler directly.
   */
  public static RefreshContentHandler newInstance(CoroutineScope viewModelScope,
      TopStoriesRepository sectionRepository,
      CategoryParametrizationService categoryParametrizationService,
      ParametrizedCategoriesDatabaseRepository parametrizedCategoriesDatabaseRepository,
      Navigator navigator, HighlightsOfTheWeekRepository highlightsOfTheWeekRepository,
      FeatureUiComponentsStateHolder uiComponentsStateHolder) {
    return new RefreshContentHandler(viewModelScope, sectionRepository, categoryParametrizationService, parametrizedCategoriesDatabaseRepository, navigator, highlightsOfTheWeekRepository, uiComponentsStateHolder);
  }
}
