package com.renrirex.core.shared.presentation

import androidx.compose.runtime.Composable

/**
 * Provides the settings and my-account composables shown in the drawer.
 */
interface DrawerSettingsScreenProvider {
    @Composable
    fun SettingsScreen(onBack: () -> Unit)

    @Composable
    fun MyAccountScreen(onBack: () -> Unit)
}
