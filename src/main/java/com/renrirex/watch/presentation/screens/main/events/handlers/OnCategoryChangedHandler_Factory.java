/*
 * Builds OnCategoryChangedHandler from four providers: a feature UI components state holder, a
 * navigator, a coroutine scope and an analytics logger. create captures the providers. Each get
 * resolves all four in that order and forwards them to newInstance, which calls the handler
 * constructor.
 */
package com.renrirex.watch.presentation.screens.main.events.handlers;

import com.renrirex.core.presentation.state.FeatureUiComponentsStateHolder;
import com.renrirex.navigation.Navigator;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnCategoryChangedHandler_Factory implements Factory<OnCategoryChangedHandler> {
  // The field is typed as the shared FeatureUiComponentsStateHolder interface, so the handler
  // receives whichever implementation the graph binds for it.
  private final Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  // The constructor is private, so construction goes through create. Storing the providers
  // resolves nothing yet.
  private OnCategoryChangedHandler_Factory(
      Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.watchUiComponentsStateHolderProvider = watchUiComponentsStateHolderProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public OnCategoryChangedHandler get() {
    // Makes a new handler per call. The four values are taken fresh from their providers each
    // time, in the order state holder, navigator, scope, logger.
    return newInstance(watchUiComponentsStateHolderProvider.get(), navigatorProvider.get(), viewModelScopeProvider.get(), analyticsLoggerProvider.get());
  }

  public static OnCategoryChangedHandler_Factory create(
      Provider<FeatureUiComponentsStateHolder> watchUiComponentsStateHolderProvider,
      Provider<Navigator> navigatorProvider, Provider<CoroutineScope> viewModelScopeProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnCategoryChangedHandler_Factory(watchUiComponentsStateHolderProvider, navigatorProvider, viewModelScopeProvider, analyticsLoggerProvider);
  }

  // This parameter order fixes the constructor call and must match the OnCategoryChangedHandler
  // constructor. The four types all differ, so swapping two arguments fails to compile rather than
  // passing a wrong value.
  public static OnCategoryChangedHandler newInstance(
      FeatureUiComponentsStateHolder watchUiComponentsStateHolder, Navigator navigator,
      CoroutineScope viewModelScope, AnalyticsLogger analyticsLogger) {
    return new OnCategoryChangedHandler(watchUiComponentsStateHolder, navigator, viewModelScope, analyticsLogger);
  }
}
