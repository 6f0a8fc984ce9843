/*
 * Binds four implementations to the interfaces injected elsewhere: a navigator tied to the main
 * activity, the ads configuration, the flavor settings and a provider of item visibility that
 * depends on the flavor. Each @Binds is a plain alias, so the implementation's own constructor
 * injection and scope decide how its instances are created.
 */
package com.renrirex.selrivik.di

import com.renrirex.ads.AdsConfiguration
import com.renrirex.core.navigation.MainNavigator
import com.renrirex.core.utils.FlavorSettings
import com.renrirex.core.utils.FlavoredItemsVisibilityProvider
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.selrivik.presentation.utils.FlavorSettingsImpl
import com.renrirex.selrivik.utils.AdsConfigurationImpl
import com.renrirex.selrivik.utils.FlavoredItemsVisibilityProviderImpl
import dagger.Binds
import dagger.Module

@Module
internal interface MainModule {

    @Binds
    fun bindNavigator(navigator: MainActivityNavigator): MainNavigator

    @Binds
    fun bindAdsConfiguration(impl: AdsConfigurationImpl): AdsConfiguration

    @Binds
    fun bindFlavorSettings(impl: FlavorSettingsImpl): FlavorSettings

    @Binds
    fun bindFlavoredItemsVisibilityProvider(impl: FlavoredItemsVisibilityProviderImpl): FlavoredItemsVisibilityProvider
}
