/*
 * Defines the closed set of navigation targets for the UI catalog screens. Each target is a
 * singleton object in a sealed hierarchy that implements Destination and carries a route string
 * taken from a private constant table. Every object passes only a route, so navOptions stay null
 * and isDeepBackNavigation stays false for all of them. Because the hierarchy is sealed, a when
 * over UiCatalogDestination can be exhaustive. Adding a screen means adding both an object and its
 * route constant.
 */
package com.renrirex.uicatalog.presentation.navigation

import androidx.navigation.NavOptions
import com.renrirex.navigation.Destination

/**
 * The private constructor lets only the objects nested here extend this class, so no other code
 * can create a destination with an arbitrary route. The defaults for navOptions and
 * isDeepBackNavigation apply to every object below, since none of them passes those arguments.
 */
sealed class UiCatalogDestination private constructor(
    override val route: String = "",
    override val navOptions: NavOptions? = null,
    override val isDeepBackNavigation: Boolean = false
) : Destination {

    /**
     * As a data object, each destination has one instance and a toString that prints its own name,
     * so logged destinations read as names rather than hash codes.
     */
    data object UiCatalogMainDestination : UiCatalogDestination(route = MAIN_ROUTE)

    data object UiCatalogAdsDestination : UiCatalogDestination(route = ADS_ROUTE)

    data object UiCatalogShowPreviewDestination :
        UiCatalogDestination(route = SHOW_PREVIEW_ROUTE)

    data object UiCatalogCategoriesDestination : UiCatalogDestination(route = CATEGORIES_ROUTE)

    data object UiCatalogPreviousEpisodesDestination :
        UiCatalogDestination(route = PREVIOUS_EPISODES_ROUTE)

    data object UiCatalogSearchBarDestination : UiCatalogDestination(route = SEARCH_BAR_ROUTE)

    data object UiCatalogTopBarsDestination : UiCatalogDestination(route = TOP_BARS_ROUTE)

    data object UiCatalogLoginTopBarDestination : UiCatalogDestination(route = LOGIN_TOP_BAR_ROUTE)

    data object UiCatalogErrorScreenDestination : UiCatalogDestination(route = ERROR_SCREEN_ROUTE)

    data object UiCatalogLoadingDestination :
        UiCatalogDestination(route = LOADING_SCREEN_ROUTE)

    data object UiCatalogAuthorDestination : UiCatalogDestination(route = AUTHOR_ROUTE)

    data object UiCatalogArticleDestination : UiCatalogDestination(route = ARTICLE_ROUTE)

    data object UiCatalogAlertDialogDestination :
        UiCatalogDestination(route = ALERT_DIALOG_ROUTE)

    data object UiCatalogTagsDestination : UiCatalogDestination(route = TAGS_ROUTE)

    data object UiCatalogHeadlineNewsDestination :
        UiCatalogDestination(route = HEADLINE_NEWS_ROUTE)

    data object UiCatalogRowsDestination : UiCatalogDestination(route = ROWS_ROUTE)

    /**
     * The object and its constant name mention different words, but the route value it receives is
     * "UiCatalogLatestSectionRoute", the string on the matching constant below.
     */
    data object UiCatalogLatestSectionDestination :
        UiCatalogDestination(route = PREVIOUS_LATEST_SECTION_ROUTE)

    data object UiCatalogSectionTitlesDestination :
        UiCatalogDestination(route = SECTION_TITLES_ROUTE)

    data object UiCatalogSectionFootersDestination :
        UiCatalogDestination(route = SECTION_FOOTERS_ROUTE)

    data object UiCatalogPresenterDestination : UiCatalogDestination(route = PRESENTER_ROUTE)

    data object UiCatalogScheduleDatesDestination :
        UiCatalogDestination(route = SCHEDULE_DATES_ROUTE)

    data object UiCatalogShowDestination : UiCatalogDestination(route = SHOW_ROUTE)

    data object UiCatalogCarouselsDestination : UiCatalogDestination(route = CAROUSELS_ROUTE)

    data object UiCatalogButtonsDestination : UiCatalogDestination(route = BUTTONS_ROUTE)

    data object UiCatalogFeaturedDestination : UiCatalogDestination(route = FEATURED_ROUTE)

    data object UiCatalogSwitchDestination : UiCatalogDestination(route = SWITCH_ROUTE)

    data object UiCatalogBleedDestination : UiCatalogDestination(route = BLEED_ROUTE)

    data object UiCatalogFabBarDestination : UiCatalogDestination(route = FAB_BAR_ROUTE)

    /**
     * The companion is private, so code outside this class can reach these strings only through
     * each object's route property. Each value is distinct, so every object resolves to its own
     * route.
     */
    private companion object {
        const val MAIN_ROUTE: String = "UiCatalogMainRoute"
        const val SHOW_PREVIEW_ROUTE: String = "UiCatalogShowPreviewRoute"
        const val CATEGORIES_ROUTE: String = "UiCatalogCategoriesRoute"
        const val PREVIOUS_EPISODES_ROUTE: String = "UiCatalogPreviousEpisodesRoute"
        const val SEARCH_BAR_ROUTE: String = "UiCatalogSearchBarRoute"
        const val TOP_BARS_ROUTE: String = "UiCatalogTopBarsRoute"
        const val LOGIN_TOP_BAR_ROUTE: String = "UiCatalogLoginTopBarRoute"
        const val ERROR_SCREEN_ROUTE: String = "UiCatalogErrorScreenRoute"
        const val LOADING_SCREEN_ROUTE: String = "UiCatalogLoadingScreenRoute"
        const val AUTHOR_ROUTE: String = "UiCatalogAuthorRoute"
        const val ARTICLE_ROUTE: String = "UiCatalogArticleRoute"
        const val ALERT_DIALOG_ROUTE: String = "UiCatalogAlertDialogRoute"
        // The type is inferred as String here, the same type the other constants declare
        // explicitly.
        const val TAGS_ROUTE = "UiCatalogTagsRoute"
        const val HEADLINE_NEWS_ROUTE: String = "UiCatalogHeadlineNewsRoute"
        const val ROWS_ROUTE: String = "UiCatalogRowsRoute"
        const val PREVIOUS_LATEST_SECTION_ROUTE: String = "UiCatalogLatestSectionRoute"
        const val SECTION_TITLES_ROUTE: String = "UiCatalogSectionTitlesRoute"
        const val SECTION_FOOTERS_ROUTE: String = "UiCatalogSectionFootersRoute"
        const val PRESENTER_ROUTE: String = "UiCatalogPresenterRoute"
        const val SCHEDULE_DATES_ROUTE: String = "UiCatalogScheduleDatesRoute"
        const val SHOW_ROUTE: String = "UiCatalogShowRoute"
        const val CAROUSELS_ROUTE: String = "UiCatalogCarouselsRoute"
        const val BUTTONS_ROUTE: String = "UiCatalogButtonsRoute"
        const val FEATURED_ROUTE: String = "UiCatalogFeaturedRoute"
        const val SWITCH_ROUTE: String = "UiCatalogSwitchRoute"
        // This constant is listed near the end although its object appears second above.
        // Declaration order inside the companion has no effect, because const values are fixed at
        // compile time.
        const val ADS_ROUTE: String = "UiCatalogAdsRoute"
        const val BLEED_ROUTE: String = "UiCatalogBleedRoute"
        // Each route constant is used by exactly one object above.
        const val FAB_BAR_ROUTE: String = "UiCatalogFabBarRoute"
    }
}
