/*
 * Builds ScheduleViewModel instances for Dagger. The factory keeps four providers, and each get()
 * call takes one value from every provider and passes them, in constructor order, to newInstance.
 * The constructor is private, so create is the only way to get a factory. newInstance is public,
 * so code that already holds the four dependencies can build the view model directly.
 */
package com.renrirex.watch.presentation.screens.schedule.presentation;

import com.renrirex.core.presentation.StateProvider;
import com.renrirex.core.presentation.dispatcher.EventsDispatcher;
import com.renrirex.domain.utils.LocalDateTimeProvider;
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class ScheduleViewModel_Factory implements Factory<ScheduleViewModel> {
  private final Provider<EventsDispatcher> dispatcherProvider;

  private final Provider<CoroutineScope> viewModelScopeProvider;

  private final Provider<StateProvider<ScheduleState>> stateProvider;

  private final Provider<LocalDateTimeProvider> localDateTimeProvider;

  private ScheduleViewModel_Factory(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ScheduleState>> stateProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.viewModelScopeProvider = viewModelScopeProvider;
    this.stateProvider = stateProvider;
    this.localDateTimeProvider = localDateTimeProvider;
  }

  @Override
  public ScheduleViewModel get() {
    // Providers are resolved when get() runs, not when the factory is built. Whether two view
    // models share a dispatcher or scope depends only on how each provider's own binding is
    // scoped.
    return newInstance(dispatcherProvider.get(), viewModelScopeProvider.get(), stateProvider.get(), localDateTimeProvider.get());
  }

  public static ScheduleViewModel_Factory create(Provider<EventsDispatcher> dispatcherProvider,
      Provider<CoroutineScope> viewModelScopeProvider,
      Provider<StateProvider<ScheduleState>> stateProvider,
      Provider<LocalDateTimeProvider> localDateTimeProvider) {
    return new ScheduleViewModel_Factory(dispatcherProvider, viewModelScopeProvider, stateProvider, localDateTimeProvider);
  }

  /**
   * Argument order matches the ScheduleViewModel constructor. A change there needs the same change
   * here and in get().
   */
  public static ScheduleViewModel newInstance(EventsDispatcher dispatcher, CoroutineScope viewModelScope, StateProvider<ScheduleState> stateProvider, LocalDateTimeProvider localDateTimeProvider) {
    return new ScheduleViewModel(dispatcher, viewModelScope, stateProvider, localDateTimeProvider);
  }
}
