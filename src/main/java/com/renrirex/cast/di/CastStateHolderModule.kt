/*
 * Tells Dagger to supply CastStateHolderImpl wherever CastStateHolder is injected, as one instance
 * per singleton component.
 */
package com.renrirex.cast.di

import com.renrirex.cast.state.CastStateHolder
import com.renrirex.cast.state.CastStateHolderImpl
import dagger.Binds
import dagger.Module
import javax.inject.Singleton

@Module
interface CastStateHolderModule {
    @Binds
    @Singleton
    fun bindCastStateHolder(impl: CastStateHolderImpl): CastStateHolder
}
