/*
 * Dagger module that binds ConnectivityServiceImpl as the ConnectivityService, scoped so its
 * component shares one instance.
 */
package com.renrirex.connectivity.di

import com.renrirex.connectivity.services.ConnectivityService
import com.renrirex.connectivity.services.ConnectivityServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
internal interface ConnectivityModule {

    @Binds
    @Singleton
    fun bindConnectivityService(impl: ConnectivityServiceImpl): ConnectivityService
}
