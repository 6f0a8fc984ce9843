/*
 * Builds OnRefreshOptionClickedHandler from the notifications UI state holder, a coroutine scope,
 * the push notifications data store and a NotificationManagerCompat. create() stores four
 * providers; get() resolves them and passes them to newInstance. Unlike the click handler, it
 * takes a notification manager instead of a Context, and its parameter order differs. The order
 * here is state, scope, data store, manager, and it must stay aligned with the constructor.
 */
package com.renrirex.screens.notifications.presentation.events.handlers;

import androidx.core.app.NotificationManagerCompat;

import com.renrirex.domain.datastore.PushNotificationsDataStore;
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnRefreshOptionClickedHandler_Factory implements Factory<OnRefreshOptionClickedHandler> {
  private final Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider;

  /**
   * NotificationManagerCompat comes from the graph, so a test binding can replace it.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private OnRefreshOptionClickedHandler_Factory(
      Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.stateProvider = stateProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.pushNotificationsDataStoreProvider = pushNotificationsDataStoreProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public OnRefreshOptionClickedHandler get() {
    // Resolution order follows the constructor: state, scope, store, manager. A different order
    // would pass the wrong values or fail to compile.
    return newInstance(stateProvider.get(), viewModelScopeProvider.get(), pushNotificationsDataStoreProvider.get(), notificationManagerProvider.get());
  }

  public static OnRefreshOptionClickedHandler_Factory create(
      Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new OnRefreshOptionClickedHandler_Factory(stateProvider, viewModelScopeProvider, pushNotificationsDataStoreProvider, notificationManagerProvider);
  }

  /**
   * Static entry point used by get(). It can also build the handler directly from concrete
   * dependencies.
   */
  public static OnRefreshOptionClickedHandler newInstance(
      NotificationsOptionsUiComponentsStateHolder state, CoroutineScope viewModelScope,
      PushNotificationsDataStore pushNotificationsDataStore,
      NotificationManagerCompat notificationManager) {
    return new OnRefreshOptionClickedHandler(state, viewModelScope, pushNotificationsDataStore, notificationManager);
  }
}
