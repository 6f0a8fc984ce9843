/*
 * Dagger module that supplies ShowDetailsScreenProviderImpl wherever ShowDetailsScreenProvider is
 * injected.
 */
package com.renrirex.shows.showdetails.api.di

import com.renrirex.api.ShowDetailsScreenProvider
import com.renrirex.shows.showdetails.api.ShowDetailsScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
interface ShowDetailsFeatureModule {

    @Binds
    fun bindShowDetailsScreenProvider(impl: ShowDetailsScreenProviderImpl): ShowDetailsScreenProvider
}
