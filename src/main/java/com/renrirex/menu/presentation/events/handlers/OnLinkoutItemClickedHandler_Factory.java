/*
 * Builds OnLinkoutItemClickedHandler objects from a use case that opens a URL in the browser, the
 * menu UI state holder and an AnalyticsLogger. create() stores the three providers. get() reads
 * each one and passes the values to newInstance(), which calls the handler constructor.
 * newInstance() also works on its own for callers that already have the three values.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.core.usecases.OpenUrlInBrowserUseCase;
import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder;
import com.selrivik.analytics.AnalyticsLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnLinkoutItemClickedHandler_Factory implements Factory<OnLinkoutItemClickedHandler> {
  private final Provider<OpenUrlInBrowserUseCase> openUrlProvider;

  private final Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Private; reached only through create(), and it reads none of the providers.
   */
  private OnLinkoutItemClickedHandler_Factory(Provider<OpenUrlInBrowserUseCase> openUrlProvider,
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.openUrlProvider = openUrlProvider;
    this.menuUiComponentsStateHolderProvider = menuUiComponentsStateHolderProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  /**
   * Provider reads follow the constructor order: URL opener, then state holder, then logger. Each
   * call makes a new handler.
   */
  @Override
  public OnLinkoutItemClickedHandler get() {
    return newInstance(openUrlProvider.get(), menuUiComponentsStateHolderProvider.get(), analyticsLoggerProvider.get());
  }

  public static OnLinkoutItemClickedHandler_Factory create(
      Provider<OpenUrlInBrowserUseCase> openUrlProvider,
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new OnLinkoutItemClickedHandler_Factory(openUrlProvider, menuUiComponentsStateHolderProvider, analyticsLoggerProvider);
  }

  public static OnLinkoutItemClickedHandler newInstance(OpenUrlInBrowserUseCase openUrlInBrowser,
      MenuUiComponentsStateHolder menuUiComponentsStateHolder, AnalyticsLogger analyticsLogger) {
    return new OnLinkoutItemClickedHandler(openUrlInBrowser, menuUiComponentsStateHolder, analyticsLogger);
  }
}
