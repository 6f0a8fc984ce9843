/*
 * Tells Dagger how to supply the live screen's state objects and event handlers. The three plain
 * bindings let consumers ask for the interface types and receive the concrete classes. The four
 * map bindings add handlers to a map of EventHandler keyed by event class. Each handler still
 * checks the event type itself and returns early on any other event.
 */
package com.renrirex.listen.presentation.screens.live.di

import com.renrirex.core.di.EventHandlerKey
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.presentation.StateProvider
import com.renrirex.core.shared.handlers.OnShareClickedHandler
import com.renrirex.listen.presentation.screens.live.events.OnCarouselScheduleItemClicked
import com.renrirex.listen.presentation.screens.live.events.OnCommentsClicked
import com.renrirex.listen.presentation.screens.live.events.OnShareClicked
import com.renrirex.listen.presentation.screens.live.events.OnSyncScheduleTeasers
import com.renrirex.listen.presentation.screens.live.events.handlers.OnCarouselScheduleItemClickedHandler
import com.renrirex.listen.presentation.screens.live.events.handlers.OnCommentsClickedHandler
import com.renrirex.listen.presentation.screens.live.events.handlers.OnSyncScheduleTeasersHandler
import com.renrirex.listen.presentation.screens.live.state.LiveState
import com.renrirex.listen.presentation.screens.live.state.LiveStateProvider
import com.renrirex.listen.presentation.screens.live.state.factory.LiveStateFactory
import com.renrirex.listen.presentation.screens.live.state.factory.LiveStateFactoryImpl
import com.renrirex.listen.presentation.screens.live.state.ui.LiveUiComponentsStateHolder
import com.renrirex.listen.presentation.screens.live.state.ui.LiveUiComponentsStateHolderImpl
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Because it is an interface holding only Binds methods, Dagger needs no module instance and
 * generates the wiring itself.
 */
@Module
internal interface LiveModule {
    @Binds
    fun bindLiveStateProvider(stateProvider: LiveStateProvider): StateProvider<LiveState>

    @Binds
    fun bindLiveStateFactory(impl: LiveStateFactoryImpl): LiveStateFactory

    @Binds
    fun bindLiveUiComponentsStateHolder(impl: LiveUiComponentsStateHolderImpl): LiveUiComponentsStateHolder

    /**
     * The map key is the event class named in EventHandlerKey, and Dagger rejects two bindings
     * that use the same key.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnCarouselScheduleItemClicked::class)
    fun bindOnCarouselScheduleItemClickedHandler(eventHandler: OnCarouselScheduleItemClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnCommentsClicked::class)
    fun bindOnCommentsClickedHandler(eventHandler: OnCommentsClickedHandler): EventHandler

    /**
     * The key is the live screen's own OnShareClicked subclass, not the shared parent class, while
     * the handler itself comes from the shared core package.
     */
    @Binds
    @IntoMap
    @EventHandlerKey(OnShareClicked::class)
    fun bindOnShareClickedHandler(eventHandler: OnShareClickedHandler): EventHandler

    @Binds
    @IntoMap
    @EventHandlerKey(OnSyncScheduleTeasers::class)
    fun bindOnSyncScheduleTeasersClickedHandler(eventHandler: OnSyncScheduleTeasersHandler): EventHandler
}
