/*
 * Dagger module that binds each Dispatcher qualifier to a kotlinx dispatcher. Because the module
 * is an interface, its providers live in the companion object.
 */
package com.renrirex.domain.di

import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
interface DomainModule {
  companion object {
    @Provides
    @Dispatcher(DispatcherType.IO)
    fun provideIODispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Dispatcher(DispatcherType.DEFAULT)
    fun provideDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Main.immediate runs work at once when the caller is already on the main thread, instead of
     * queuing it.
     */
    @Provides
    @Dispatcher(DispatcherType.MAIN)
    fun provideMainDispatcher(): CoroutineDispatcher = Dispatchers.Main.immediate
  }
}
