/*
 * Builds SendNotificationUseCase from a CreateNotificationUseCase and a NotificationManagerCompat,
 * each taken from a provider captured in create(). get() resolves the creating use case first,
 * then the manager, and constructs a new send use case per call.
 */
package com.renrirex.notification.useCases;

import androidx.core.app.NotificationManagerCompat;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SendNotificationUseCase_Factory implements Factory<SendNotificationUseCase> {
  private final Provider<CreateNotificationUseCase> createNotificationUseCaseProvider;

  private final Provider<NotificationManagerCompat> notificationManagerProvider;

  private SendNotificationUseCase_Factory(
      Provider<CreateNotificationUseCase> createNotificationUseCaseProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    this.createNotificationUseCaseProvider = createNotificationUseCaseProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public SendNotificationUseCase get() {
    // When the first provider is backed by CreateNotificationUseCase_Factory, which builds a new
    // creator per get(), each send use case gets its own creator.
    return newInstance(createNotificationUseCaseProvider.get(), notificationManagerProvider.get());
  }

  public static SendNotificationUseCase_Factory create(
      Provider<CreateNotificationUseCase> createNotificationUseCaseProvider,
      Provider<NotificationManagerCompat> notificationManagerProvider) {
    return new SendNotificationUseCase_Factory(createNotificationUseCaseProvider, notificationManagerProvider);
  }

  /**
   * Direct construction for callers already holding both dependencies.
   */
  public static SendNotificationUseCase newInstance(
      CreateNotificationUseCase createNotificationUseCase,
      NotificationManagerCompat notificationManager) {
    return new SendNotificationUseCase(createNotificationUseCase, notificationManager);
  }
}
