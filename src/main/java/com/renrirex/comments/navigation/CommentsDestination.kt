/*
 * Comments-screen navigation targets implementing Destination; the sealed base supplies route,
 * options and back-navigation defaults.
 */
package com.renrirex.comments.navigation

import androidx.navigation.NavOptions

import com.renrirex.navigation.Destination

sealed class CommentsDestination(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {
    /**
     * Item identity plus display data for the screen; route is always "Comments", with null
     * NavOptions and no deep back navigation.
     */
    data class Comments(
        val itemUUID: String,
        val url: String,
        val title: String,
        val description: String,
        val thumbnailUrl: String,
        val sensitiveContent: Boolean = false
    ) : CommentsDestination(
        route = "Comments"
    )

    private companion object {
        /**
         * Error-level deprecation makes any reference to this constant fail compilation.
         */
        @Deprecated(
            message = "Use the route of CommentsDestination.Comments instead",
            level = DeprecationLevel.ERROR
        )
        const val COMMENTS = "Comments"
    }
}
