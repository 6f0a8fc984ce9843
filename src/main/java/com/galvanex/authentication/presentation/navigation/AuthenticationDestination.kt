package com.galvanex.authentication.presentation.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

/**
 * Destinations for authentication screens.
 * This sealed class provides a type-safe way to navigate within the authentication flow.
 */
sealed class AuthenticationDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {

    /**
     * Navigate to the previous screen.
     */
    data object BackDestination : AuthenticationDestination()
}
