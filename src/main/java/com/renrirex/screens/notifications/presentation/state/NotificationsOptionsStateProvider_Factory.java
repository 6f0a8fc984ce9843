/*
 * Builds NotificationsOptionsStateProvider objects for Dagger. The factory stores three providers,
 * and each get() pulls one UI-components state holder, one AuthDataStore and one CoroutineScope
 * from them and passes the three to the constructor. create() wires the providers in once, and
 * newInstance() builds directly from values the caller already holds.
 */
package com.renrirex.screens.notifications.presentation.state;

import com.renrirex.domain.datastore.AuthDataStore;
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class NotificationsOptionsStateProvider_Factory implements Factory<NotificationsOptionsStateProvider> {
  private final Provider<NotificationsOptionsUiComponentsStateHolder> notificationsOptionsUiComponentsStateHolderProvider;

  private final Provider<AuthDataStore> authDataStoreProvider;

  /**
   * Supplies the scope that arrives in the constructor as viewModelScope.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private NotificationsOptionsStateProvider_Factory(
      Provider<NotificationsOptionsUiComponentsStateHolder> notificationsOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.notificationsOptionsUiComponentsStateHolderProvider = notificationsOptionsUiComponentsStateHolderProvider;
    this.authDataStoreProvider = authDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public NotificationsOptionsStateProvider get() {
    // Each call asks every provider again, so whether instances are shared or fresh depends on the
    // providers' own scoping, not on this factory. The argument order must match the constructor's
    // parameter order.
    return newInstance(notificationsOptionsUiComponentsStateHolderProvider.get(), authDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static NotificationsOptionsStateProvider_Factory create(
      Provider<NotificationsOptionsUiComponentsStateHolder> notificationsOptionsUiComponentsStateHolderProvider,
      Provider<AuthDataStore> authDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new NotificationsOptionsStateProvider_Factory(notificationsOptionsUiComponentsStateHolderProvider, authDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * Bypasses the providers entirely; the three values go straight to the constructor unchanged.
   */
  public static NotificationsOptionsStateProvider newInstance(
      NotificationsOptionsUiComponentsStateHolder notificationsOptionsUiComponentsStateHolder,
      AuthDataStore authDataStore, CoroutineScope viewModelScope) {
    return new NotificationsOptionsStateProvider(notificationsOptionsUiComponentsStateHolder, authDataStore, viewModelScope);
  }
}
