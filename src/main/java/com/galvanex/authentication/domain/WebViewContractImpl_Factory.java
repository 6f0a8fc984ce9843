/*
 * Builds WebViewContractImpl objects for Dagger. create wraps a provider of EventsDispatcher. Each
 * get call takes a dispatcher from that provider and passes it to newInstance, which calls the
 * constructor, so every get returns a new contract.
 */
package com.galvanex.authentication.domain;

import com.renrirex.core.presentation.dispatcher.EventsDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebViewContractImpl_Factory implements Factory<WebViewContractImpl> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private WebViewContractImpl_Factory(Provider<EventsDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public WebViewContractImpl get() {
    return newInstance(dispatcherProvider.get());
  }

  public static WebViewContractImpl_Factory create(
      Provider<EventsDispatcher> dispatcherProvider) {
    return new WebViewContractImpl_Factory(dispatcherProvider);
  }

  public static WebViewContractImpl newInstance(EventsDispatcher dispatcher) {
    return new WebViewContractImpl(dispatcher);
  }
}
