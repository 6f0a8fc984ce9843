/*
 * Dagger module that binds the default events dispatcher wherever an events dispatcher is
 * requested.
 */
package com.renrirex.core.di

import com.renrirex.core.presentation.dispatcher.DefaultEventsDispatcher
import com.renrirex.core.presentation.dispatcher.EventsDispatcher
import dagger.Binds
import dagger.Module

@Module
interface CoreModule {
    @Binds
    fun bindEventsDispatcher(dispatcher: DefaultEventsDispatcher): EventsDispatcher
}
