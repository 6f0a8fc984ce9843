/*
 * Builds SyncScheduleUseCase objects from a ScheduleRepository provider. create wraps the
 * provider, get resolves it on every call, and newInstance passes the repository to the
 * constructor.
 */
package com.renrirex.watch.presentation.screens.schedule.domain.usecase;

import com.renrirex.domain.repositories.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncScheduleUseCase_Factory implements Factory<SyncScheduleUseCase> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private SyncScheduleUseCase_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public SyncScheduleUseCase get() {
    return newInstance(scheduleRepositoryProvider.get());
  }

  public static SyncScheduleUseCase_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new SyncScheduleUseCase_Factory(scheduleRepositoryProvider);
  }

  /**
   * Lets callers that already hold a repository build the use case without going through a
   * provider; get uses it too.
   */
  public static SyncScheduleUseCase newInstance(ScheduleRepository scheduleRepository) {
    return new SyncScheduleUseCase(scheduleRepository);
  }
}
