/*
 * Holds a fixed settings screen built from hand-written sample data, so SettingsScreen can render
 * without a view model or navigation. The lambda passes a Success state with version details, no
 * profile and two categories, along with an onEvent that ignores every event, so interactions on
 * this screen do nothing.
 */
package com.renrirex.screens.settings.presentation

import androidx.compose.runtime.Composable
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination
import com.renrirex.screens.settings.presentation.state.CategoryItem
import com.renrirex.screens.settings.presentation.state.CategoryOption
import com.renrirex.screens.settings.presentation.state.SettingsState

/**
 * Because this is an object, the property initialiser runs once when the object is first used, and
 * every read then returns the same lambda.
 */
internal object ComposableSingletonsSettingsScreen {
    /**
     * profileState is null. Both categories repeat the same title and options, and each category
     * has one option with shouldPush true and one with it false. Every entry sets
     * shouldSignInOrUpgrade to true, and every option points at SettingsMainDestination.
     */
    val settingsScreenContent: @Composable () -> Unit = {
        SettingsScreen(
            uiState = SettingsState.Success(
                uiComponentsState = SettingsState.UiComponentsState(
                    appVersion = "1.0",
                    buildNumber = "123",
                    showSignOutIcon = true,
                ),
                profileState = null,
                categories = listOf(
                    CategoryItem(
                        title = "Personalisation",
                        options = listOf(
                            CategoryOption(
                                title = "Favourites",
                                destination = SettingsDestination.SettingsMainDestination,
                                shouldPush = false,
                                shouldSignInOrUpgrade = true
                            ),
                            CategoryOption(
                                title = "Appearance",
                                destination = SettingsDestination.SettingsMainDestination,
                                shouldPush = true,
                                shouldSignInOrUpgrade = true
                            )
                        ),
                        shouldSignInOrUpgrade = true
                    ),
                    CategoryItem(
                        title = "Personalisation",
                        options = listOf(
                            CategoryOption(
                                title = "Favourites",
                                destination = SettingsDestination.SettingsMainDestination,
                                shouldPush = false,
                                shouldSignInOrUpgrade = true
                            ),
                            CategoryOption(
                                title = "Appearance",
                                destination = SettingsDestination.SettingsMainDestination,
                                shouldPush = true,
                                shouldSignInOrUpgrade = true
                            )
                        ),
                        shouldSignInOrUpgrade = true
                    )
                )
            ),
            onEvent = {}
        )
    }
}
