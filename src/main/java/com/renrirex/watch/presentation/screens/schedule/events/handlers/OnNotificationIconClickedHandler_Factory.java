/*
 * Builds OnNotificationIconClickedHandler objects for the dependency graph. create stores one
 * provider per dependency, and each get resolves every one and passes the results to newInstance,
 * which calls the constructor with them.
 */
package com.renrirex.watch.presentation.screens.schedule.events.handlers;

import android.content.Context;

import com.renrirex.domain.alarmScheduler.AlarmScheduler;
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory;
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

/**
 * Supplies OnNotificationIconClickedHandler. It needs five dependencies: an AlarmScheduler, a
 * CoroutineScope, a SelriVikAlarmSchedulerFactory, the schedule UI state holder and an Android
 * Context.
 */
public final class OnNotificationIconClickedHandler_Factory implements Factory<OnNotificationIconClickedHandler> {
  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  /**
   * Holds the SelriVikAlarmSchedulerFactory provider under the name dateFactoryProvider; the
   * matching newInstance parameter is dateFactory.
   */
  private final Provider<SelriVikAlarmSchedulerFactory> dateFactoryProvider;

  private final Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider;

  /**
   * Resolved per call like the others, so each handler keeps whatever Context this provider
   * supplies at that moment.
   */
  private final Provider<Context> contextProvider;

  private OnNotificationIconClickedHandler_Factory(Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SelriVikAlarmSchedulerFactory> dateFactoryProvider,
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<Context> contextProvider) {
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.dateFactoryProvider = dateFactoryProvider;
    this.uiComponentsStateHolderProvider = uiComponentsStateHolderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnNotificationIconClickedHandler get() {
    // All five providers are asked on every call, in the order of the constructor's parameters:
    // scheduler, scope, scheduler factory, state holder, context. Each argument has a distinct
    // type, so a reordering would not compile, and each call returns a new handler.
    return newInstance(alarmSchedulerProvider.get(), viewModelScopeProvider.get(), dateFactoryProvider.get(), uiComponentsStateHolderProvider.get(), contextProvider.get());
  }

  public static OnNotificationIconClickedHandler_Factory create(
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<SelriVikAlarmSchedulerFactory> dateFactoryProvider,
      Provider<ScheduleUiComponentsStateHolder> uiComponentsStateHolderProvider,
      Provider<Context> contextProvider) {
    return new OnNotificationIconClickedHandler_Factory(alarmSchedulerProvider, viewModelScopeProvider, dateFactoryProvider, uiComponentsStateHolderProvider, contextProvider);
  }

  /**
   * Takes already resolved values, so callers holding them can build a handler without providers.
   * The argument order matches the one used in get.
   */
  public static OnNotificationIconClickedHandler newInstance(AlarmScheduler alarmScheduler,
      CoroutineScope viewModelScope, SelriVikAlarmSchedulerFactory dateFactory,
      ScheduleUiComponentsStateHolder uiComponentsStateHolder, Context context) {
    return new OnNotificationIconClickedHandler(alarmScheduler, viewModelScope, dateFactory, uiComponentsStateHolder, context);
  }
}
