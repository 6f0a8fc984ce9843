package com.renrirex.core.di

import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.scopes.ViewModelScoped
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(ViewModelComponent::class)
interface ViewModelScopeModule {

    companion object {
        /**
         * One scope per view model on the main dispatcher: its state provider and handlers share it,
         * and the view model cancels it when it is cleared.
         */
        @Provides
        @ViewModelScoped
        fun bindViewModelScope(
            @Dispatcher(DispatcherType.MAIN)
            dispatcher: CoroutineDispatcher
        ): CoroutineScope {
            // SupervisorJob keeps one failing child from cancelling its siblings.
            return CoroutineScope(dispatcher + SupervisorJob())
        }
    }
}
