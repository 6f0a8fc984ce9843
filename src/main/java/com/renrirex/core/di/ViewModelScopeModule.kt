package com.renrirex.core.di

import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(ViewModelComponent::class)
interface ViewModelScopeModule {

    companion object {
        /**
         * Unscoped, so every injection gets a new scope on the main dispatcher.
         */
        @Provides
        fun bindViewModelScope(
            @Dispatcher(DispatcherType.MAIN)
            dispatcher: CoroutineDispatcher
        ): CoroutineScope {
            // SupervisorJob keeps one failing child from cancelling its siblings.
            return CoroutineScope(dispatcher + SupervisorJob())
        }
    }
}
