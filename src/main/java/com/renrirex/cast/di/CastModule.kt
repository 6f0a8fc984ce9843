/*
 * Tells Dagger to supply CastServiceImpl wherever CastService is injected, as one instance per
 * singleton component.
 */
package com.renrirex.cast.di

import com.renrirex.cast.services.CastService
import com.renrirex.cast.services.CastServiceImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface CastModule {
    @Binds
    @Singleton
    fun bindCastService(impl: CastServiceImpl): CastService
}
