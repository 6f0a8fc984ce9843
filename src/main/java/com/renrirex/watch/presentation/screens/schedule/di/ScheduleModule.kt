/*
 * Declares the Dagger bindings for the schedule screen. It maps the state provider, the UI
 * components state holder and the state factory interfaces to their implementations. It also
 * registers one EventHandler per schedule event in a multibound map keyed by the event's class. An
 * event type with no entry here has no handler in that map.
 */
package com.renrirex.watch.presentation.screens.schedule.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.watch.presentation.screens.schedule.events.OnClearSearchClicked
import com.renrirex.watch.presentation.screens.schedule.events.OnDateChanged
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissAlarmPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.events.OnDismissNotificationPermissionDialog
import com.renrirex.watch.presentation.screens.schedule.events.OnNotificationIconCLicked
import com.renrirex.watch.presentation.screens.schedule.events.OnSearchValueChanged
import com.renrirex.watch.presentation.screens.schedule.events.OnShowPreviewClicked
import com.renrirex.watch.presentation.screens.schedule.events.OnSwitchClicked
import com.renrirex.watch.presentation.screens.schedule.events.SyncSchedule
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnClearSearchClickedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnDateChangedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnDismissAlarmPermissionDialogHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnDismissNotificationPermissionDialogHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnNotificationIconClickedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnSearchValueChangedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnShowPreviewClickedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.OnSwitchClickedHandler
import com.renrirex.watch.presentation.screens.schedule.events.handlers.SyncScheduleHandler
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleState
import com.renrirex.watch.presentation.screens.schedule.state.ScheduleStateProvider
import com.renrirex.watch.presentation.screens.schedule.state.factory.ScheduleStateFactory
import com.renrirex.watch.presentation.screens.schedule.state.factory.ScheduleStateFactoryImpl
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolder
import com.renrirex.watch.presentation.screens.schedule.state.ui.ScheduleUiComponentsStateHolderImpl

import dagger.Binds
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.Module
import dagger.multibindings.IntoMap

@Module
interface ScheduleModule {
    /**
     * This binding adds no scope, so the instance's lifetime follows whatever scope
     * ScheduleStateProvider declares itself; without one, each injection gets a new instance.
     */
    @Binds
    fun bindScheduleStateProvider(stateProvider: ScheduleStateProvider): StateProvider<ScheduleState>

    /**
     * ViewModelScoped makes every injection within one ViewModel's component receive the same
     * holder. Handlers and the state provider that inject it therefore work on one shared
     * instance.
     */
    @Binds
    @ViewModelScoped
    fun bindScheduleUiComponentsStateHolder(impl: ScheduleUiComponentsStateHolderImpl): ScheduleUiComponentsStateHolder

    /**
     * Like the provider binding, this binding is unscoped and delegates to
     * ScheduleStateFactoryImpl.
     */
    @Binds
    fun bindScheduleStateFactory(impl: ScheduleStateFactoryImpl): ScheduleStateFactory

    @EventHandlerKey(OnClearSearchClicked::class)
    @Binds
    @IntoMap
    fun bindOnClearSearchClickedHandler(eventHandler: OnClearSearchClickedHandler): EventHandler

    @EventHandlerKey(OnSearchValueChanged::class)
    @Binds
    @IntoMap
    fun bindOnSearchValueChangeHandler(eventHandler: OnSearchValueChangedHandler): EventHandler

    @EventHandlerKey(OnDateChanged::class)
    @Binds
    @IntoMap
    fun bindOnDateChangedHandler(eventHandler: OnDateChangedHandler): EventHandler

    @EventHandlerKey(SyncSchedule::class)
    @Binds
    @IntoMap
    fun bindSyncScheduleHandler(eventHandler: SyncScheduleHandler): EventHandler

    @EventHandlerKey(OnSwitchClicked::class)
    @Binds
    @IntoMap
    fun bindOnOnSwitchClickedHandler(eventHandler: OnSwitchClickedHandler): EventHandler

    /**
     * The event class is spelled OnNotificationIconCLicked with a capital L, while the handler
     * class uses Clicked; both must stay as written to match their declarations.
     */
    @EventHandlerKey(OnNotificationIconCLicked::class)
    @Binds
    @IntoMap
    fun bindOnNotificationIconClickedHandler(eventHandler: OnNotificationIconClickedHandler): EventHandler

    @EventHandlerKey(OnShowPreviewClicked::class)
    @Binds
    @IntoMap
    fun bindOnShowPreviewClickedHandler(eventHandler: OnShowPreviewClickedHandler): EventHandler

    @EventHandlerKey(OnDismissNotificationPermissionDialog::class)
    @Binds
    @IntoMap
    fun bindOnDismissNotificationPermissionDialogHandler(eventHandler: OnDismissNotificationPermissionDialogHandler): EventHandler

    /**
     * A new schedule event needs another method like these, with its class as the key, its handler
     * as the parameter and EventHandler as the return type.
     */
    @EventHandlerKey(OnDismissAlarmPermissionDialog::class)
    @Binds
    @IntoMap
    fun bindOnDismissAlarmPermissionDialogHandler(eventHandler: OnDismissAlarmPermissionDialogHandler): EventHandler
}
