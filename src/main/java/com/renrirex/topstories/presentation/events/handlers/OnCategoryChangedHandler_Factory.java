/*
 * Supplies OnCategoryChangedHandler objects to Dagger from four providers: a coroutine scope, a
 * FeatureUiComponentsStateHolder, a Navigator and a TopStoriesRepository. create wraps the
 * providers in a factory, get() resolves them and forwards the values to newInstance, and
 * newInstance calls the handler's constructor with them in the same order.
 */
package com.renrirex.topstories.presentation.events.handlers;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.domain.repositories.TopStoriesRepository;
import com.renrirex.navigation.Navigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnCategoryChangedHandler_Factory implements Factory<OnCategoryChangedHandler> {
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider;

  private final Provider<Navigator> navigatorProvider;

  // Supplies the TopStoriesRepository passed as the handler's fourth constructor argument,
  // sectionRepository.
  private final Provider<TopStoriesRepository> sectionRepositoryProvider;

  private OnCategoryChangedHandler_Factory(Provider<CoroutineScope> viewModelScopeProvider,
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider) {
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.navigatorProvider = navigatorProvider;
    this.sectionRepositoryProvider = sectionRepositoryProvider;
  }

  @Override
  public OnCategoryChangedHandler get() {
    // Each call resolves all four providers, left to right, and builds a new handler; whether the
    // providers hand back shared objects depends on their own bindings.
    return newInstance(viewModelScopeProvider.get(), uiComponentsStateHolderProvider.get(), navigatorProvider.get(), sectionRepositoryProvider.get());
  }

  public static OnCategoryChangedHandler_Factory create(
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<FeatureUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider,
      Provider<TopStoriesRepository> sectionRepositoryProvider) {
    return new OnCategoryChangedHandler_Factory(viewModelScopeProvider, uiComponentsStateHolderProvider, navigatorProvider, sectionRepositoryProvider);
  }

  // Takes the values in the same order as the constructor, so callers that already hold the
  // dependencies can build a handler without providers.
  public static OnCategoryChangedHandler newInstance(CoroutineScope viewModelScope,
      FeatureUiComponentsStateHolder uiComponentsStateHolder, Navigator navigator,
      TopStoriesRepository sectionRepository) {
    return new OnCategoryChangedHandler(viewModelScope, uiComponentsStateHolder, navigator, sectionRepository);
  }
}
