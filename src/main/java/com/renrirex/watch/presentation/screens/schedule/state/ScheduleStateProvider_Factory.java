/*
 * Supplies ScheduleStateProvider instances to Dagger. The factory stores the six providers passed
 * to create. Each get() resolves every provider once, in declaration order, and hands the results
 * to newInstance, which calls the ScheduleStateProvider constructor. The constructor is private,
 * so create is the only entry point. newInstance is also public, so code that already holds the
 * dependencies can skip the providers.
 */
package com.renrirex.watch.presentation.screens.schedule.state;

import com.renrirex.domain.repositories.ScheduleNotificationRepository;
import com.renrirex.domain.repositories.ScheduleRepository;
import com.renrirex.watch.presentation.screens.schedule.state.filter.ShowsFilter;
import com.renrirex.watch.presentation.screens.schedule.state.mapper.ScheduleToUiModelMapper;
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleStateProvider_Factory implements Factory<ScheduleStateProvider> {
  private final Provider<ScheduleToUiModelMapper> scheduleToUiModelMapperProvider;

  private final Provider<ShowsFilter> showsFilterProvider;

  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  private final Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider;

  private final Provider<ScheduleNotificationRepository> notificationRepositoryProvider;

  /**
   * ScheduleViewModel_Factory also takes a CoroutineScope provider. Whether the state provider and
   * the view model run in the same scope depends on how the graph binds that type.
   */
  private final Provider<CoroutineScope> viewModelScopeProvider;

  private ScheduleStateProvider_Factory(
      Provider<ScheduleToUiModelMapper> scheduleToUiModelMapperProvider,
      Provider<ShowsFilter> showsFilterProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider,
      Provider<ScheduleNotificationRepository> notificationRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    this.scheduleToUiModelMapperProvider = scheduleToUiModelMapperProvider;
    this.showsFilterProvider = showsFilterProvider;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
    this.scheduleUiComponentsStateHolderProvider = scheduleUiComponentsStateHolderProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
  }

  @Override
  public ScheduleStateProvider get() {
    // Calling get twice builds two separate ScheduleStateProvider objects. Only the dependencies'
    // own bindings decide whether those objects share a mapper, repositories or scope.
    return newInstance(scheduleToUiModelMapperProvider.get(), showsFilterProvider.get(), scheduleRepositoryProvider.get(), scheduleUiComponentsStateHolderProvider.get(), notificationRepositoryProvider.get(), viewModelScopeProvider.get());
  }

  public static ScheduleStateProvider_Factory create(
      Provider<ScheduleToUiModelMapper> scheduleToUiModelMapperProvider,
      Provider<ShowsFilter> showsFilterProvider,
      Provider<ScheduleRepository> scheduleRepositoryProvider,
      Provider<ScheduleUiComponentsStateHolder> scheduleUiComponentsStateHolderProvider,
      Provider<ScheduleNotificationRepository> notificationRepositoryProvider,
      Provider<CoroutineScope> viewModelScopeProvider) {
    return new ScheduleStateProvider_Factory(scheduleToUiModelMapperProvider, showsFilterProvider, scheduleRepositoryProvider, scheduleUiComponentsStateHolderProvider, notificationRepositoryProvider, viewModelScopeProvider);
  }

  /**
   * Each parameter has a distinct type. If the ScheduleStateProvider constructor is reordered,
   * this call fails to compile instead of silently mixing up arguments.
   */
  public static ScheduleStateProvider newInstance(ScheduleToUiModelMapper scheduleToUiModelMapper,
      ShowsFilter showsFilter, ScheduleRepository scheduleRepository,
      ScheduleUiComponentsStateHolder scheduleUiComponentsStateHolder,
      ScheduleNotificationRepository notificationRepository, CoroutineScope viewModelScope) {
    return new ScheduleStateProvider(scheduleToUiModelMapper, showsFilter, scheduleRepository, scheduleUiComponentsStateHolder, notificationRepository, viewModelScope);
  }
}
