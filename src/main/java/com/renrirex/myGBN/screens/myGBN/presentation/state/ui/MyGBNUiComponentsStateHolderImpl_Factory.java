/*
 * Builds MyGBNUiComponentsStateHolderImpl objects from a single MyGBNStateFactory provider. create
 * wraps the provider. get asks it for a factory on each call and hands that to newInstance, which
 * runs the constructor. Nothing is cached, so each get yields a new holder.
 */
package com.renrirex.myGBN.screens.myGBN.presentation.state.ui;

import com.renrirex.myGBN.screens.myGBN.presentation.state.facory.MyGBNStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MyGBNUiComponentsStateHolderImpl_Factory implements Factory<MyGBNUiComponentsStateHolderImpl> {
  private final Provider<MyGBNStateFactory> factoryProvider;

  private MyGBNUiComponentsStateHolderImpl_Factory(Provider<MyGBNStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MyGBNUiComponentsStateHolderImpl get() {
    // Two get calls give two holders. They share one factory only if the provider returns the same
    // instance both times.
    return newInstance(factoryProvider.get());
  }

  public static MyGBNUiComponentsStateHolderImpl_Factory create(
      Provider<MyGBNStateFactory> factoryProvider) {
    return new MyGBNUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static MyGBNUiComponentsStateHolderImpl newInstance(MyGBNStateFactory factory) {
    return new MyGBNUiComponentsStateHolderImpl(factory);
  }
}
