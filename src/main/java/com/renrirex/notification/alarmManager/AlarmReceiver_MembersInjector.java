/*
 * Fills the two dependency fields of an already constructed AlarmReceiver by assigning them
 * directly rather than through a constructor. injectMembers() pulls one value from each stored
 * provider and hands it to the matching static setter, and the static setters can also be called
 * alone with values the caller already has.
 */
package com.renrirex.notification.alarmManager;

import com.renrirex.domain.repositories.ScheduleNotificationRepository;
import com.renrirex.notification.useCases.SendNotificationUseCase;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class AlarmReceiver_MembersInjector implements MembersInjector<AlarmReceiver> {
  private final Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider;

  private final Provider<SendNotificationUseCase> sendNotificationUseCaseProvider;

  private AlarmReceiver_MembersInjector(
      Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider,
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider) {
    this.scheduleNotificationRepositoryProvider = scheduleNotificationRepositoryProvider;
    this.sendNotificationUseCaseProvider = sendNotificationUseCaseProvider;
  }

  @Override
  public void injectMembers(AlarmReceiver instance) {
    // The repository is assigned before the use case, and each injection asks both providers
    // again, so nothing is cached between receivers here.
    injectScheduleNotificationRepository(instance, scheduleNotificationRepositoryProvider.get());
    injectSendNotificationUseCase(instance, sendNotificationUseCaseProvider.get());
  }

  public static MembersInjector<AlarmReceiver> create(
      Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider,
      Provider<SendNotificationUseCase> sendNotificationUseCaseProvider) {
    return new AlarmReceiver_MembersInjector(scheduleNotificationRepositoryProvider, sendNotificationUseCaseProvider);
  }

  public static void injectScheduleNotificationRepository(AlarmReceiver instance,
      ScheduleNotificationRepository scheduleNotificationRepository) {
    // Writes the field directly, so the receiver's field must stay visible from this package and
    // must not be private.
    instance.scheduleNotificationRepository = scheduleNotificationRepository;
  }

  public static void injectSendNotificationUseCase(AlarmReceiver instance,
      SendNotificationUseCase sendNotificationUseCase) {
    instance.sendNotificationUseCase = sendNotificationUseCase;
  }
}
