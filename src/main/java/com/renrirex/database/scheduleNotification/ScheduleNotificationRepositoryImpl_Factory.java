/*
 * Builds ScheduleNotificationRepositoryImpl for Dagger from two providers, one for the DAO and one
 * for the entity-to-domain mapper. create only stores the providers. Each get call asks both
 * providers for a value and passes them, DAO first, to newInstance, which calls the repository
 * constructor.
 */
package com.renrirex.database.scheduleNotification;

import com.renrirex.database.scheduleNotification.dao.ScheduleNotificationDao;
import com.renrirex.database.scheduleNotification.model.ScheduleNotificationEntity;
import com.renrirex.domain.models.ScheduleNotification;
import com.renrirex.domain.utils.Mapper;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScheduleNotificationRepositoryImpl_Factory implements Factory<ScheduleNotificationRepositoryImpl> {
  private final Provider<ScheduleNotificationDao> scheduleNotificationDaoProvider;

  private final Provider<Mapper<ScheduleNotificationEntity, ScheduleNotification>> scheduleMapperProvider;

  private ScheduleNotificationRepositoryImpl_Factory(
      Provider<ScheduleNotificationDao> scheduleNotificationDaoProvider,
      Provider<Mapper<ScheduleNotificationEntity, ScheduleNotification>> scheduleMapperProvider) {
    this.scheduleNotificationDaoProvider = scheduleNotificationDaoProvider;
    this.scheduleMapperProvider = scheduleMapperProvider;
  }

  @Override
  public ScheduleNotificationRepositoryImpl get() {
    // Both providers are queried on every get and nothing is cached here, so whether the DAO or
    // the mapper is shared depends on how those providers are scoped.
    return newInstance(scheduleNotificationDaoProvider.get(), scheduleMapperProvider.get());
  }

  public static ScheduleNotificationRepositoryImpl_Factory create(
      Provider<ScheduleNotificationDao> scheduleNotificationDaoProvider,
      Provider<Mapper<ScheduleNotificationEntity, ScheduleNotification>> scheduleMapperProvider) {
    return new ScheduleNotificationRepositoryImpl_Factory(scheduleNotificationDaoProvider, scheduleMapperProvider);
  }

  // This static entry point builds the repository from values the caller already has, without
  // going through providers.
  public static ScheduleNotificationRepositoryImpl newInstance(
      ScheduleNotificationDao scheduleNotificationDao,
      Mapper<ScheduleNotificationEntity, ScheduleNotification> scheduleMapper) {
    return new ScheduleNotificationRepositoryImpl(scheduleNotificationDao, scheduleMapper);
  }
}
