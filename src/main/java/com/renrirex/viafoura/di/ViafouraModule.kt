/*
 * Dagger module that binds the service interface to its implementation as one singleton instance.
 */
package com.renrirex.viafoura.di

import com.renrirex.data.service.ViafouraService
import com.renrirex.viafoura.services.ViafouraServiceImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface ViafouraModule {

    @Binds
    @Singleton
    fun bindViafouraService(impl: ViafouraServiceImpl): ViafouraService
}
