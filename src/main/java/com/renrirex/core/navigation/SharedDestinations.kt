/*
 * Defines the navigation targets that several features share, as a sealed set of Destination
 * values. Each subclass with parameters has a companion object that holds three things: a route
 * template with {placeholders}, the argument names that fill those placeholders, and a
 * buildNavDestination function that renders a concrete path. The subclass constructor passes that
 * rendered path up as its route. The template, the argument constants and the builder must use the
 * same keys and the same shape, because the rendered path has to match the registered template.
 */
package com.renrirex.core.navigation

import android.net.Uri
import androidx.navigation.NavOptions
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.navigation.Destination

/**
 * Every parameter has a default. A subclass that passes nothing gets an empty route, no NavOptions
 * and isDeepBackNavigation set to false.
 */
sealed class SharedDestinations(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false,
) : Destination {
    data object MyAccountDestination : SharedDestinations(MY_ACCOUNT_ROUTE)

    /**
     * The route stays empty, so only the type and entryPoint tell this destination apart from
     * others.
     */
    data class AuthenticationDestination(val entryPoint: AuthenticationEntryPoint) : SharedDestinations()

    // A missing primary section is passed on as -1.
    data class Article(
        val articleId: Long,
        val primarySectionId: Long?,
        val alternativeEndpoint: Boolean = false,
    ) : SharedDestinations(buildNavDestination(articleId, primarySectionId ?: -1L, alternativeEndpoint)) {
        companion object {
            const val articleIdArgument = "articleId"
            const val primarySectionId = "primarySectionId"
            const val alternativeEndpointArgument = "alternativeEndpoint"

            const val route = ARTICLE_ROUTE
            /**
             * This pattern carries only articleId; the other two article arguments are query
             * parameters.
             */
            const val deeplinkPattern = "exampleapp://articles/{articleId}"

            /**
             * The output follows the shape of ARTICLE_ROUTE. For example, (42, -1) renders
             * "article/42?primarySectionId=-1&alternativeEndpoint=false".
             */
            fun buildNavDestination(
                articleId: Long,
                primarySectionId: Long,
                alternativeEndpoint: Boolean = false,
            ) = "article/$articleId?primarySectionId=$primarySectionId&$alternativeEndpointArgument=$alternativeEndpoint"
        }
    }

    /**
     * episodeId is a path segment, so it is always present. Show(7) renders "show/7/-1".
     */
    data class Show(val showId: Long, val episodeId: Long = -1L) :
        SharedDestinations(buildNavDestination(showId, episodeId)) {
        companion object {
            const val showIdArgument = "showId"
            const val episodeIdArgument = "episodeId"

            const val route = SHOW_ROUTE

            fun buildNavDestination(showId: Long, episodeId: Long) =
                "show/$showId/$episodeId"
        }
    }

    /**
     * A null primarySectionId becomes -1 before rendering, so Clip(5, null) renders
     * "clip/5?primarySectionId=-1".
     */
    data class Clip(val clipId: Long, val primarySectionId: Long?) :
        SharedDestinations(buildNavDestination(clipId, primarySectionId ?: -1L)) {
        companion object {
            const val clipIdArgument = "clipId"
            const val primarySectionId = "primarySectionId"

            const val route = CLIP_ROUTE

            fun buildNavDestination(clipId: Long, primarySectionId: Long) =
                "clip/$clipId?primarySectionId=$primarySectionId"
        }
    }


    data class Section(val sectionId: Long) : SharedDestinations(buildNavDestination(sectionId)) {
        companion object {
            const val sectionIdArgument = "sectionId"

            const val route = SECTION_ROUTE
            fun buildNavDestination(sectionId: Long) = "section/$sectionId"
        }
    }

    data class Presenter(val presenterId: Long) : SharedDestinations(buildNavDestination(presenterId)) {
        companion object {
            const val presenterIdArgument = "presenterId"

            const val route = PRESENTER_ROUTE


            fun buildNavDestination(presenterId: Long) = "presenter/$presenterId"
        }
    }

    data class Author(val authorId: Long) : SharedDestinations(buildNavDestination(authorId)) {
        companion object {
            const val authorIdArgument = "authorId"

            const val route = AUTHOR_ROUTE


            /**
             * The value fills the {authorId} segment, so Author(3) renders "author/3".
             */
            fun buildNavDestination(articleId: Long) = "author/$articleId"
        }
    }

    data class Search(val query: String) : SharedDestinations(buildNavDestination(query)) {
        companion object {
            const val queryArgument = "query"

            const val route = SEARCH_ROUTE


            /**
             * Encoding keeps spaces, '&' and '?' inside the single query value. For example, "a
             * b&c" renders "search?query=a%20b%26c".
             */
            fun buildNavDestination(query: String) =
                "search?query=${Uri.encode(query)}"
        }
    }

    /**
     * "back" is a literal route with no template in the companion below.
     */
    data object BackDestination : SharedDestinations("back")

    /**
     * Both subscription objects have empty routes and differ only by type.
     */
    data object SubscriptionDestination : SharedDestinations()
    data object SubscriptionDestinationReplace : SharedDestinations()


    data class LoyaltyPointWebViewDestination(
        val url: String = DEFAULT_LOYALTY_POINT_URL,
    ) : SharedDestinations(buildNavDestination(url)) {
        companion object {
            const val route = LOYALTY_POINT_WEBVIEW_ROUTE
            const val urlArgument = LOYALTY_POINT_URL_ARG

            /**
             * Encoding turns the URL's ':' and '/' into %3A and %2F, so the whole URL travels as
             * the one url argument. The route constant carries no placeholder; this function
             * appends the query part itself.
             */
            fun buildNavDestination(url: String) =
                "$route?$LOYALTY_POINT_URL_ARG=${Uri.encode(url)}"
        }
    }

    /**
     * The templates are private. Callers reach each one through the route constant of its
     * subclass.
     */
    companion object {
        private const val MY_ACCOUNT_ROUTE = "my_account"
        private const val ARTICLE_ROUTE =
            "article/{articleId}?primarySectionId={primarySectionId}&alternativeEndpoint={alternativeEndpoint}"
        private const val SHOW_ROUTE = "show/{showId}/{episodeId}"
        private const val CLIP_ROUTE = "clip/{clipId}?primarySectionId={primarySectionId}"
        private const val SECTION_ROUTE = "section/{sectionId}"
        private const val PRESENTER_ROUTE = "presenter/{presenterId}"
        private const val AUTHOR_ROUTE = "author/{authorId}"
        private const val SEARCH_ROUTE = "search?query={query}"
        private const val LOYALTY_POINT_WEBVIEW_ROUTE = "LoyaltyPointWebViewRoute"
        private const val LOYALTY_POINT_URL_ARG = "url"

        val FIRST_LOYALTY_POINT_URL =
            "https://loyaltypoints.example/loyalty-points"
        val DEFAULT_LOYALTY_POINT_URL =
            "https://loyaltypoints.example/my-loyalty-points"
    }
}
