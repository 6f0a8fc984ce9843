/*
 * Dagger module that binds ShowsScreenProviderImpl as the ShowsScreenProvider, so consumers inject
 * only the interface.
 */
package com.renrirex.shows.shows.api.di

import com.renrirex.api.ShowsScreenProvider
import com.renrirex.shows.shows.api.ShowsScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface ShowsFeatureModule {
    @Binds
    fun bindShowsScreenProvider(impl: ShowsScreenProviderImpl): ShowsScreenProvider
}
