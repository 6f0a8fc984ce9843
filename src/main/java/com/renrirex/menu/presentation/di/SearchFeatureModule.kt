/*
 * Supplies SearchScreenProviderImpl wherever core's SearchScreenProvider is injected, so other
 * features can open this search screen.
 */
package com.renrirex.menu.presentation.di

import com.renrirex.core.navigation.SearchScreenProvider
import com.renrirex.menu.presentation.api.SearchScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface SearchFeatureModule {

    @Binds
    fun bindSearchScreenProvider(impl: SearchScreenProviderImpl): SearchScreenProvider
}
