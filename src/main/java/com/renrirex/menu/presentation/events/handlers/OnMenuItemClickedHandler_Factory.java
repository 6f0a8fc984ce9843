/*
 * Builds OnMenuItemClickedHandler objects whose only dependency is the menu UI state holder.
 * create() wraps the provider, and get() reads it and passes the value to newInstance(), which
 * calls the handler constructor.
 */
package com.renrirex.menu.presentation.events.handlers;

import com.renrirex.menu.presentation.state.ui.MenuUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OnMenuItemClickedHandler_Factory implements Factory<OnMenuItemClickedHandler> {
  private final Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider;

  private OnMenuItemClickedHandler_Factory(
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider) {
    this.menuUiComponentsStateHolderProvider = menuUiComponentsStateHolderProvider;
  }

  /**
   * Returns a new handler on each call; whether those handlers share one state holder depends on
   * what the provider returns.
   */
  @Override
  public OnMenuItemClickedHandler get() {
    return newInstance(menuUiComponentsStateHolderProvider.get());
  }

  public static OnMenuItemClickedHandler_Factory create(
      Provider<MenuUiComponentsStateHolder> menuUiComponentsStateHolderProvider) {
    return new OnMenuItemClickedHandler_Factory(menuUiComponentsStateHolderProvider);
  }

  public static OnMenuItemClickedHandler newInstance(
      MenuUiComponentsStateHolder menuUiComponentsStateHolder) {
    return new OnMenuItemClickedHandler(menuUiComponentsStateHolder);
  }
}
