/*
 * Builds OnEmptyListMessageButtonClickedHandler instances for Dagger. create wraps a MainNavigator
 * provider in a factory. Each get call takes a navigator from that provider and passes it to
 * newInstance, which calls the handler's constructor.
 */
package com.renrirex.myGBN.screens.saved.events.handlers;

import com.renrirex.core.navigation.MainNavigator;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnEmptyListMessageButtonClickedHandler_Factory implements Factory<OnEmptyListMessageButtonClickedHandler> {
  private final Provider<MainNavigator> navigatorProvider;

  private OnEmptyListMessageButtonClickedHandler_Factory(Provider<MainNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public OnEmptyListMessageButtonClickedHandler get() {
    // A new handler object is built on every call, using whatever navigator the provider yields at
    // that moment.
    return newInstance(navigatorProvider.get());
  }

  public static OnEmptyListMessageButtonClickedHandler_Factory create(
      Provider<MainNavigator> navigatorProvider) {
    return new OnEmptyListMessageButtonClickedHandler_Factory(navigatorProvider);
  }

  public static OnEmptyListMessageButtonClickedHandler newInstance(MainNavigator navigator) {
    return new OnEmptyListMessageButtonClickedHandler(navigator);
  }
}
