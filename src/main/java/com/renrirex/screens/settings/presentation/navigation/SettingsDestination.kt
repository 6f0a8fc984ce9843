/*
 * Defines the settings flow's navigation targets as a sealed hierarchy implementing Destination.
 * Screens without parameters are data objects whose route comes from a private constant. The two
 * data classes carry a payload instead and pass no constructor arguments, so they keep the default
 * route, no NavOptions and isDeepBackNavigation false.
 */
package com.renrirex.screens.settings.presentation.navigation

import androidx.navigation.NavOptions

import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.navigation.Destination

/**
 * Every subclass here overrides only route, so navOptions stays null and isDeepBackNavigation
 * stays false for all of them.
 */
sealed class SettingsDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {
    /**
     * Private, so these constants are visible only inside SettingsDestination and its nested
     * subclasses.
     */
    private companion object {
        const val SETTINGS_MAIN_DESTINATION = "SettingsMainDestination"
        const val SETTINGS_NOTIFICATIONS_OPTIONS_DESTINATION =
            "SettingsNotificationsOptionsDestination"
        const val SETTINGS_TEXT_SIZE_OPTIONS_DESTINATION = "SettingsTextSizeOptionsDestination"
        const val SETTINGS_APPEARANCE_OPTIONS_DESTINATION = "SettingsAppearanceOptionsDestination"
        const val SETTINGS_AUTO_PLAY_MEDIA_OPTIONS_DESTINATION =
            "AutoPlayMediaOptionsDestination"
        const val SETTINGS_REVIEW_APP_OPTIONS_DESTINATION =
            "SettingsReviewAppOptionsDestination"

        const val SETTINGS_REPORT_AN_ISSUE_OPTIONS_DESTINATION =
            "SettingsReportAnIssueOptionsDestination"

    }

    data object AppearanceOptions : SettingsDestination(
        route = SETTINGS_APPEARANCE_OPTIONS_DESTINATION
    )

    data object TextSizeOptions : SettingsDestination(
        route = SETTINGS_TEXT_SIZE_OPTIONS_DESTINATION
    )

    data object AutoPlayMediaOptions : SettingsDestination(
        route = SETTINGS_AUTO_PLAY_MEDIA_OPTIONS_DESTINATION
    )

    data object NotificationsOptions : SettingsDestination(
        route = SETTINGS_NOTIFICATIONS_OPTIONS_DESTINATION
    )

    data object ReviewAppOptions : SettingsDestination(
        route = SETTINGS_REVIEW_APP_OPTIONS_DESTINATION
    )

    data object ReportAnIssueOptions : SettingsDestination(
        route = SETTINGS_REPORT_AN_ISSUE_OPTIONS_DESTINATION
    )

    data object SettingsMainDestination : SettingsDestination(
        route = SETTINGS_MAIN_DESTINATION
    )
    /**
     * As data classes, two instances are equal only when entryPoint matches, and likewise url for
     * TermsDestination.
     */
    data class AuthenticationDestination(val entryPoint: AuthenticationEntryPoint) : SettingsDestination()

    data class TermsDestination(val url: String) : SettingsDestination()
}
