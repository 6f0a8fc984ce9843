/*
 * Builds MenuUiComponentsStateHolderImpl objects for Dagger from one Provider of the
 * MenuStateFactory interface. get() reads that provider and passes the result to newInstance(),
 * the sole caller of the constructor.
 */
package com.renrirex.menu.presentation.state.ui;

import com.renrirex.menu.presentation.state.factory.MenuStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Creates instances of the menu UI components state holder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MenuUiComponentsStateHolderImpl_Factory implements Factory<MenuUiComponentsStateHolderImpl> {
  private final Provider<MenuStateFactory> factoryProvider;

  private MenuUiComponentsStateHolderImpl_Factory(Provider<MenuStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public MenuUiComponentsStateHolderImpl get() {
    // A new holder is made on every call and receives whichever MenuStateFactory binding the graph
    // supplies.
    return newInstance(factoryProvider.get());
  }

  public static MenuUiComponentsStateHolderImpl_Factory create(
      Provider<MenuStateFactory> factoryProvider) {
    return new MenuUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static MenuUiComponentsStateHolderImpl newInstance(MenuStateFactory factory) {
    return new MenuUiComponentsStateHolderImpl(factory);
  }
}
