/*
 * Dagger module that binds ConnectivityStateHolderImpl to ConnectivityStateHolder, with one scoped
 * instance shared across its component.
 */
package com.renrirex.connectivity.di

import com.renrirex.connectivity.state.ConnectivityStateHolder
import com.renrirex.connectivity.state.ConnectivityStateHolderImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface ConnectivityStateHolderModule {
    @Binds
    @Singleton
    fun bindConnectivityStateHolder(impl: ConnectivityStateHolderImpl): ConnectivityStateHolder
}
