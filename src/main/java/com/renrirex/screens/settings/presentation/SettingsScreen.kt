/*
 * Draws the settings list from SettingsViewModel's state and sends each tap back as an Event. The
 * stateful overload collects viewState while the screen is at least started. The stateless
 * overload picks the loading, error or list screen by state and builds every row of the list with
 * the private SettingsRow. SettingsRow greys out and disables rows marked inactive, and makes a
 * row clickable only when it is given a click action.
 */
package com.renrirex.screens.settings.presentation

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.presentation.Event
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.screens.settings.presentation.events.NavigateToSettingsOption
import com.renrirex.screens.settings.presentation.events.OnAvatarClicked
import com.renrirex.screens.settings.presentation.events.OnLogoutClicked
import com.renrirex.screens.settings.presentation.state.SettingsState
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/** The settings list, with the state and events of its view model. */
@Composable
fun SettingsScreen(viewModel: SettingsViewModel = hiltViewModel()) {
    val uiState by viewModel.viewState.collectAsStateWithLifecycle()
    SettingsScreen(uiState = uiState, onEvent = viewModel::setEvent)
}

/**
 * The profile row (the user's name, or sign in), the options of each category that this build
 * shows, log out for a signed-in user, and the app's version.
 */
@Composable
fun SettingsScreen(uiState: SettingsState, onEvent: (Event) -> Unit) {
    when (uiState) {
        SettingsState.Loading -> SelriVikLoadingScreen()
        is SettingsState.Error -> SelriVikErrorScreen(onClickAction = {})
        is SettingsState.Success -> Column(
            Modifier.fillMaxSize().background(SelriVikColors.White).verticalScroll(rememberScrollState())
                .padding(gridPadding.grid_5),
        ) {
            Text(stringResource(R.string.settings_title), style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
            // name is null only when userName is null, and that one value decides both the profile
            // row's text and whether log out is shown. The trim drops the space left by an empty
            // part, e.g. first name Ana with an empty last name gives Ana.
            val name = uiState.userName?.let { "${it.firstName} ${it.lastName}".trim() }
            SettingsRow(name ?: "Sign in", SelriVikType.L) { onEvent(OnAvatarClicked) }
            uiState.gbnActiveMembershipName?.let { SettingsRow(it, SelriVikType.Paragraph) }
            // A category is shown if it is marked for release or flavoured items are on.
            uiState.categoryItems.filter { it.showOnRelease || uiState.uiComponentsState.showFlavoredItems }.forEach { category ->
                SettingsRow(category.label, SelriVikType.ParagraphBold)
                // Options pass the same test as categories but separately, so a shown category can
                // list no options. An option with optionActive false is drawn grey and its click
                // is disabled.
                category.items.filter { it.showOnRelease || uiState.uiComponentsState.showFlavoredItems }.forEach { option ->
                    SettingsRow(option.label, SelriVikType.Paragraph, option.optionActive) {
                        onEvent(NavigateToSettingsOption(option.settingsDestination))
                    }
                }
            }
            if (name != null) {
                SettingsRow(stringResource(R.string.my_account_logout_option), SelriVikType.ParagraphBold) { onEvent(OnLogoutClicked) }
            }
            SettingsRow(
                stringResource(R.string.settings_version, uiState.uiComponentsState.versionName, uiState.uiComponentsState.buildName),
                SelriVikType.Paragraph,
            )
        }
    }
}

@Composable
private fun SettingsRow(text: String, style: androidx.compose.ui.text.TextStyle, enabled: Boolean = true, onClick: (() -> Unit)? = null) {
    // Without onClick no clickable is added at all; clickable comes before padding, so the
    // vertical padding is part of the touch area.
    Text(
        text = text,
        style = style,
        color = if (enabled) SelriVikColors.TertiaryBlue else SelriVikColors.MidGrey,
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .padding(vertical = gridPadding.grid_2),
    )
}
