/*
 * Supplies OnLinkoutItemClickedHandler objects through Dagger's Factory interface. create holds
 * one provider for the use case that opens a URL in a browser. Each get reads that provider and
 * builds a new handler through newInstance, so handlers are never reused between calls.
 */
package com.renrirex.subscription.presentation.events.handlers;

import com.renrirex.core.usecases.OpenUrlInBrowserUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnLinkoutItemClickedHandler_Factory implements Factory<OnLinkoutItemClickedHandler> {
  private final Provider<OpenUrlInBrowserUseCase> openUrlProvider;

  private OnLinkoutItemClickedHandler_Factory(Provider<OpenUrlInBrowserUseCase> openUrlProvider) {
    this.openUrlProvider = openUrlProvider;
  }

  @Override
  public OnLinkoutItemClickedHandler get() {
    return newInstance(openUrlProvider.get());
  }

  public static OnLinkoutItemClickedHandler_Factory create(
      Provider<OpenUrlInBrowserUseCase> openUrlProvider) {
    return new OnLinkoutItemClickedHandler_Factory(openUrlProvider);
  }

  /**
   * Direct construction path that needs no provider.
   */
  public static OnLinkoutItemClickedHandler newInstance(OpenUrlInBrowserUseCase openUrl) {
    return new OnLinkoutItemClickedHandler(openUrl);
  }
}
