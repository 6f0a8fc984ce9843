/*
 * Builds a Compose navigation host for a catalog of UI screens, mapping each UiCatalogDestination
 * route to the composable that renders it. A single NavController is created and remembered for
 * the composition. The graph-building lambda is memoized against the injected dependencies, so
 * NavHost receives the same builder across recompositions until one of them changes. Navigation
 * starts at the main catalog screen, which is the only destination given the controller and the
 * notification, alarm and factory dependencies; the ads screen receives only the ads
 * configuration, and the remaining destinations take no arguments.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.renrirex.ads.AdsConfiguration
import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory
import com.renrirex.notification.useCases.SendNotificationUseCase
import com.renrirex.uicatalog.presentation.navigation.UiCatalogDestination
import com.renrirex.uicatalog.presentation.screens.UiCatalogAds
import com.renrirex.uicatalog.presentation.screens.UiCatalogMainScreen
import com.renrirex.uicatalog.presentation.screens.*

@Composable
fun UiCatalogNavigationGraph(
    sendNotificationUseCase : SendNotificationUseCase,
    outbrainInstallationId: String,
    taboolaPublisherId: String,
    alarmScheduler: AlarmScheduler,
    factory: SelriVikAlarmSchedulerFactory,
    adsConfiguration: AdsConfiguration
) {
    // Remembered so the same controller, and with it the back stack, survives recomposition; it is
    // both a remember key below and the controller NavHost drives, so both uses refer to one
    // instance.
    val navController = rememberNavController()
    // The outer braces are the remember calculation and the inner braces are the NavGraphBuilder
    // lambda it returns, so routes are registered only when NavHost invokes the builder; every
    // value the lambda captures is listed as a key, so passing a new instance of any of them
    // rebuilds the builder instead of leaving it on the old one.
    val navigationGraph: NavGraphBuilder.() -> Unit = remember(
        adsConfiguration,
        navController,
        sendNotificationUseCase,
        alarmScheduler,
        factory
    ) {
        {

            // Each composable call registers one route string, and its trailing lambda is the
            // content shown while the back stack's current entry has that route.
            composable(route = UiCatalogDestination.UiCatalogAdsDestination.route) {
                // adsConfiguration is captured here, which is why it appears among the remember
                // keys above.
                UiCatalogAds(
                    adsConfiguration = adsConfiguration
                )
            }

            composable(route = UiCatalogDestination.UiCatalogArticleDestination.route) {
                UiCatalogArticle()
            }

            composable(route = UiCatalogDestination.UiCatalogMainDestination.route) {
                // The only screen handed navController, so any navigate call it makes on that
                // controller moves this same NavHost between the routes registered in this
                // builder.
                UiCatalogMainScreen(controller = navController, sendNotificationUseCase, alarmScheduler, factory)
            }

            //Components
            composable(route = UiCatalogDestination.UiCatalogBleedDestination.route) {
                UiCatalogBleed()
            }
            composable(route = UiCatalogDestination.UiCatalogButtonsDestination.route) {
                UiCatalogButtons()
            }
            composable(route = UiCatalogDestination.UiCatalogCarouselsDestination.route) {
                UiCatalogCarousels()
            }
            composable(route = UiCatalogDestination.UiCatalogCategoriesDestination.route) {
                UiCatalogCategories()
            }
            composable(route = UiCatalogDestination.UiCatalogErrorScreenDestination.route) {
                UiCatalogErrorScreen()
            }
            composable(route = UiCatalogDestination.UiCatalogFabBarDestination.route) {
                UiCatalogFabBars()
            }
            composable(route = UiCatalogDestination.UiCatalogFeaturedDestination.route) {
                UiCatalogFeatured()
            }
            composable(route = UiCatalogDestination.UiCatalogHeadlineNewsDestination.route) {
                UiCatalogHeadlineNews()
            }
            composable(route = UiCatalogDestination.UiCatalogLatestSectionDestination.route) {
                UiCatalogLatestSection()
            }
            composable(route = UiCatalogDestination.UiCatalogLoadingDestination.route) {
                UiCatalogLoading()
            }
            composable(route = UiCatalogDestination.UiCatalogLoginTopBarDestination.route) {
                UiCatalogLoginTopBar()
            }
            composable(route = UiCatalogDestination.UiCatalogPresenterDestination.route) {
                UiCatalogPresenter()
            }
            composable(route = UiCatalogDestination.UiCatalogPreviousEpisodesDestination.route) {
                UiCatalogPreviousEpisodes()
            }
            composable(route = UiCatalogDestination.UiCatalogRowsDestination.route) {
                UiCatalogRows()
            }
            composable(route = UiCatalogDestination.UiCatalogSectionFootersDestination.route) {
                UiCatalogSectionFooters()
            }
            composable(route = UiCatalogDestination.UiCatalogSectionTitlesDestination.route) {
                UiCatalogSectionTitles()
            }
            composable(route = UiCatalogDestination.UiCatalogSearchBarDestination.route) {
                UiCatalogSearchBar()
            }
            composable(route = UiCatalogDestination.UiCatalogShowDestination.route) {
                UiCatalogShow()
            }
            composable(route = UiCatalogDestination.UiCatalogShowPreviewDestination.route) {
                UiCatalogShowPreview()
            }
            composable(route = UiCatalogDestination.UiCatalogScheduleDatesDestination.route) {
                UiCatalogScheduleDates()
            }
            composable(route = UiCatalogDestination.UiCatalogSwitchDestination.route) {
                UiCatalogSwitch()
            }
            composable(route = UiCatalogDestination.UiCatalogTagsDestination.route) {
                UiCatalogTags()
            }
            composable(route = UiCatalogDestination.UiCatalogTopBarsDestination.route) {
                UiCatalogTopBars()
            }
            composable(route = UiCatalogDestination.UiCatalogAuthorDestination.route) {
                UiCatalogAuthor()
            }
            // Adding a screen means adding both a UiCatalogDestination route and a composable call
            // here; a route without a registration here cannot be reached through this NavHost.
            composable(route = UiCatalogDestination.UiCatalogAlertDialogDestination.route) {
                UiCatalogAlertDialog()
            }
        }
    }

    // startDestination must equal a route the builder registers; the main route is registered, so
    // the catalog opens on UiCatalogMainScreen with that entry at the bottom of the back stack.
    NavHost(
        navController = navController,
        startDestination = UiCatalogDestination.UiCatalogMainDestination.route,
        builder = navigationGraph
    )
}
