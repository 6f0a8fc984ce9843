/*
 * Creates NotificationsOptionsUiComponentsStateHolderImpl objects, each wrapping whatever
 * NotificationsOptionsStateFactory the single stored provider returns at the moment get() is
 * called.
 */
package com.renrirex.screens.notifications.presentation.state.ui;

import com.renrirex.screens.notifications.presentation.state.factory.NotificationsOptionsStateFactory;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsOptionsUiComponentsStateHolderImpl_Factory implements Factory<NotificationsOptionsUiComponentsStateHolderImpl> {
  private final Provider<NotificationsOptionsStateFactory> factoryProvider;

  private NotificationsOptionsUiComponentsStateHolderImpl_Factory(
      Provider<NotificationsOptionsStateFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public NotificationsOptionsUiComponentsStateHolderImpl get() {
    // A holder built here gets the factory typed as the interface, so the binding chosen for
    // NotificationsOptionsStateFactory decides which implementation it uses.
    return newInstance(factoryProvider.get());
  }

  public static NotificationsOptionsUiComponentsStateHolderImpl_Factory create(
      Provider<NotificationsOptionsStateFactory> factoryProvider) {
    return new NotificationsOptionsUiComponentsStateHolderImpl_Factory(factoryProvider);
  }

  public static NotificationsOptionsUiComponentsStateHolderImpl newInstance(
      NotificationsOptionsStateFactory factory) {
    return new NotificationsOptionsUiComponentsStateHolderImpl(factory);
  }
}
