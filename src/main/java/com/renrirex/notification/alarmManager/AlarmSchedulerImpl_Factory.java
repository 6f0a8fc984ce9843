/*
 * Builds AlarmSchedulerImpl objects from an Android Context and a ScheduleNotificationRepository,
 * each obtained from a provider stored by create(). get() resolves the Context first, then the
 * repository, and constructs a new scheduler per call; newInstance() does the same construction
 * for callers that already hold both values.
 */
package com.renrirex.notification.alarmManager;

import android.content.Context;

import com.renrirex.domain.repositories.ScheduleNotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmSchedulerImpl_Factory implements Factory<AlarmSchedulerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider;

  private AlarmSchedulerImpl_Factory(Provider<Context> contextProvider,
      Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.scheduleNotificationRepositoryProvider = scheduleNotificationRepositoryProvider;
  }

  @Override
  public AlarmSchedulerImpl get() {
    return newInstance(contextProvider.get(), scheduleNotificationRepositoryProvider.get());
  }

  public static AlarmSchedulerImpl_Factory create(Provider<Context> contextProvider,
      Provider<ScheduleNotificationRepository> scheduleNotificationRepositoryProvider) {
    return new AlarmSchedulerImpl_Factory(contextProvider, scheduleNotificationRepositoryProvider);
  }

  /**
   * No null checks are made; whatever context and repository are passed go straight into the
   * constructor.
   */
  public static AlarmSchedulerImpl newInstance(Context context,
      ScheduleNotificationRepository scheduleNotificationRepository) {
    return new AlarmSchedulerImpl(context, scheduleNotificationRepository);
  }
}
