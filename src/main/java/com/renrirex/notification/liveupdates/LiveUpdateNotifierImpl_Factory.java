/*
 * Assembles LiveUpdateNotifierImpl from four providers: an Android Context, a
 * NotificationManagerCompat, a LiveUpdateStore and a CreateLiveUpdateNotificationUseCase. create()
 * captures the providers once, and each get() resolves all four in that order and passes them to
 * newInstance(), which calls the notifier's constructor, so every call produces a new notifier.
 * Callers that already hold the four values can call newInstance() directly.
 */
package com.renrirex.notification.liveupdates;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LiveUpdateNotifierImpl_Factory implements Factory<LiveUpdateNotifierImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private final Provider<LiveUpdateStore> liveUpdateStoreProvider;

  /**
   * Supplies the use case, whose own factory in this package needs no dependencies.
   */
  private final Provider<CreateLiveUpdateNotificationUseCase> createLiveUpdateNotificationUseCaseProvider;

  private LiveUpdateNotifierImpl_Factory(Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<LiveUpdateStore> liveUpdateStoreProvider,
      Provider<CreateLiveUpdateNotificationUseCase> createLiveUpdateNotificationUseCaseProvider) {
    this.contextProvider = contextProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.liveUpdateStoreProvider = liveUpdateStoreProvider;
    this.createLiveUpdateNotificationUseCaseProvider = createLiveUpdateNotificationUseCaseProvider;
  }

  @Override
  public LiveUpdateNotifierImpl get() {
    // Argument order must match the constructor call in newInstance(): context, notification
    // manager, store, use case; it also decides which provider is asked first.
    return newInstance(contextProvider.get(), notificationManagerProvider.get(), liveUpdateStoreProvider.get(), createLiveUpdateNotificationUseCaseProvider.get());
  }

  public static LiveUpdateNotifierImpl_Factory create(Provider<Context> contextProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider,
      Provider<LiveUpdateStore> liveUpdateStoreProvider,
      Provider<CreateLiveUpdateNotificationUseCase> createLiveUpdateNotificationUseCaseProvider) {
    return new LiveUpdateNotifierImpl_Factory(contextProvider, notificationManagerProvider, liveUpdateStoreProvider, createLiveUpdateNotificationUseCaseProvider);
  }

  public static LiveUpdateNotifierImpl newInstance(Context context,
      NotificationManagerCompat notificationManager, LiveUpdateStore liveUpdateStore,
      CreateLiveUpdateNotificationUseCase createLiveUpdateNotificationUseCase) {
    return new LiveUpdateNotifierImpl(context, notificationManager, liveUpdateStore, createLiveUpdateNotificationUseCase);
  }
}
