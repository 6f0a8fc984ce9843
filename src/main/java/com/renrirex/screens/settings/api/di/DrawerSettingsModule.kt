/*
 * Tells Dagger to supply DrawerSettingsScreenProviderImpl wherever a DrawerSettingsScreenProvider
 * is injected, with no extra factory code.
 */
package com.renrirex.screens.settings.api.di

import com.renrirex.core.shared.presentation.DrawerSettingsScreenProvider
import com.renrirex.screens.settings.api.DrawerSettingsScreenProviderImpl
import dagger.Binds
import dagger.Module

@Module
interface DrawerSettingsModule {
    @Binds
    fun bindDrawerSettingsScreenProvider(impl: DrawerSettingsScreenProviderImpl): DrawerSettingsScreenProvider
}
