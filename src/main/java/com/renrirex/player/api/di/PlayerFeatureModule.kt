/*
 * Dagger module that satisfies PlayerProvider requests with PlayerProviderImpl; the binding itself
 * carries no scope.
 */
package com.renrirex.player.api.di

import com.renrirex.api.PlayerProvider
import com.renrirex.player.api.PlayerProviderImpl

import dagger.Binds
import dagger.Module

@Module
interface PlayerFeatureModule {

    @Binds
    fun bindPlayerProvider(impl: PlayerProviderImpl): PlayerProvider

}
