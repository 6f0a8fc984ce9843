/*
 * Builds OnNotificationsOptionClickedHandler from an Android Context, the notifications UI state
 * holder, the push notifications data store and a coroutine scope. create() stores four providers;
 * get() resolves them in the constructor's order and passes them to newInstance. The state holder
 * and scope come from the graph, so this handler sees the same objects as other code given the
 * same bindings.
 */
package com.renrirex.screens.notifications.presentation.events.handlers;

import android.content.Context;

import com.renrirex.domain.datastore.PushNotificationsDataStore;
import com.renrirex.screens.notifications.presentation.state.ui.NotificationsOptionsUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class OnNotificationsOptionClickedHandler_Factory implements Factory<OnNotificationsOptionClickedHandler> {
  /**
   * The handler receives a Context; which one (application or other) is decided by the Context
   * binding.
   */
  private final Provider<Context> contextProvider;

  /**
   * Named stateProvider, but it supplies the UI components state holder itself, which newInstance
   * receives as the state parameter.
   */
  private final Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider;

  private final Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private OnNotificationsOptionClickedHandler_Factory(Provider<Context> contextProvider,
      Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider,
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.contextProvider = contextProvider;
    this.stateProvider = stateProvider;
    this.pushNotificationsDataStoreProvider = pushNotificationsDataStoreProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public OnNotificationsOptionClickedHandler get() {
    // All four dependencies are resolved at construction time, not when the handler runs.
    return newInstance(contextProvider.get(), stateProvider.get(), pushNotificationsDataStoreProvider.get(), viewModelScopeProvider.get());
  }

  public static OnNotificationsOptionClickedHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<NotificationsOptionsUiComponentsStateHolder> stateProvider,
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new OnNotificationsOptionClickedHandler_Factory(contextProvider, stateProvider, pushNotificationsDataStoreProvider, viewModelScopeProvider);
  }

  /**
   * Parameter order is context, state, data store, scope and must match the handler's constructor.
   */
  public static OnNotificationsOptionClickedHandler newInstance(Context context,
      NotificationsOptionsUiComponentsStateHolder state,
      PushNotificationsDataStore pushNotificationsDataStore, CoroutineScope viewModelScope) {
    return new OnNotificationsOptionClickedHandler(context, state, pushNotificationsDataStore, viewModelScope);
  }
}
