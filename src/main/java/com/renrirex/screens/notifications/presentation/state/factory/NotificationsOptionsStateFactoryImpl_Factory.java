/*
 * Produces NotificationsOptionsStateFactoryImpl instances from a PushNotificationsDataStore
 * provider and a NotificationManagerCompat provider. get() resolves both providers and hands the
 * results to newInstance(), which calls the constructor. create() is the only way to obtain the
 * factory, because its constructor is private.
 */
package com.renrirex.screens.notifications.presentation.state.factory;

import androidx.core.app.NotificationManagerCompat;

import com.renrirex.domain.datastore.PushNotificationsDataStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationsOptionsStateFactoryImpl_Factory implements Factory<NotificationsOptionsStateFactoryImpl> {
  private final Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider;

  /**
   * Provider for the AndroidX notification manager wrapper that the built object receives.
   */
  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private NotificationsOptionsStateFactoryImpl_Factory(
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.pushNotificationsDataStoreProvider = pushNotificationsDataStoreProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public NotificationsOptionsStateFactoryImpl get() {
    // Both providers are queried on every call, so scoping decides whether repeated calls share
    // dependencies.
    return newInstance(pushNotificationsDataStoreProvider.get(), notificationManagerProvider.get());
  }

  public static NotificationsOptionsStateFactoryImpl_Factory create(
      Provider<PushNotificationsDataStore> pushNotificationsDataStoreProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new NotificationsOptionsStateFactoryImpl_Factory(pushNotificationsDataStoreProvider, notificationManagerProvider);
  }

  /**
   * Static path that needs no providers; arguments are passed through in constructor order.
   */
  public static NotificationsOptionsStateFactoryImpl newInstance(
      PushNotificationsDataStore pushNotificationsDataStore,
      NotificationManagerCompat notificationManager) {
    return new NotificationsOptionsStateFactoryImpl(pushNotificationsDataStore, notificationManager);
  }
}
