/*
 * Makes SyncScheduleTeasersUseCase objects from a ScheduleRepository provider. The provider is
 * held from create onward, and each get asks it for a repository and passes it to newInstance.
 */
package com.renrirex.domain.usecases;

import com.renrirex.domain.repositories.ScheduleRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SyncScheduleTeasersUseCase_Factory implements Factory<SyncScheduleTeasersUseCase> {
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private SyncScheduleTeasersUseCase_Factory(Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public SyncScheduleTeasersUseCase get() {
    // The repository is fetched only here, when a use case is requested, not when the factory is
    // created. Each call returns a new use case.
    return newInstance(scheduleRepositoryProvider.get());
  }

  public static SyncScheduleTeasersUseCase_Factory create(
      Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new SyncScheduleTeasersUseCase_Factory(scheduleRepositoryProvider);
  }

  public static SyncScheduleTeasersUseCase newInstance(ScheduleRepository scheduleRepository) {
    return new SyncScheduleTeasersUseCase(scheduleRepository);
  }
}
