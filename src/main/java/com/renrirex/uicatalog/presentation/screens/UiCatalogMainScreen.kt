/*
 * Builds the catalog's entry screen inside the shared catalog frame. Two buttons exercise
 * notifications. One calls the send use case at once with fixed test values. The other formats a
 * timestamp one minute ahead and launches a scheduling call on a composition-bound coroutine
 * scope. Below them, the pages list is walked in order to draw one navigation row per entry, each
 * navigating by its destination's route, and the screen itself holds no state beyond the injected
 * collaborators.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.renrirex.domain.alarmScheduler.AlarmScheduler
import com.renrirex.domain.factories.SelriVikAlarmSchedulerFactory
import com.renrirex.notification.useCases.SendNotificationUseCase
import com.renrirex.uicatalog.R
import com.renrirex.uicatalog.presentation.navigation.UiCatalogDestination
import com.renrirex.uicomponents.SelriVikRow

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * Button content is typed as a RowScope lambda, so these labels carry that receiver and are passed
 * straight in as content.
 */
internal val SendTestNotificationText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.send_test_notification))
}

internal val ScheduleTestNotificationText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.schedule_test_notification))
}

/** Each catalog page the main screen lists, with its title. */
private val pages: List<Pair<UiCatalogDestination, Int>> = listOf(
    UiCatalogDestination.UiCatalogAdsDestination to R.string.ads_title,
    UiCatalogDestination.UiCatalogAlertDialogDestination to R.string.alert_dialog_title,
    UiCatalogDestination.UiCatalogArticleDestination to R.string.article_title,
    UiCatalogDestination.UiCatalogAuthorDestination to R.string.author_title,
    UiCatalogDestination.UiCatalogBleedDestination to R.string.bleed_title,
    UiCatalogDestination.UiCatalogButtonsDestination to R.string.buttons_title,
    UiCatalogDestination.UiCatalogCarouselsDestination to R.string.carousels_title,
    UiCatalogDestination.UiCatalogCategoriesDestination to R.string.categories_title,
    UiCatalogDestination.UiCatalogErrorScreenDestination to R.string.error_screen_title,
    UiCatalogDestination.UiCatalogFabBarDestination to R.string.fap_bar_title,
    UiCatalogDestination.UiCatalogFeaturedDestination to R.string.featured_title,
    UiCatalogDestination.UiCatalogHeadlineNewsDestination to R.string.headline_news_title,
    UiCatalogDestination.UiCatalogLatestSectionDestination to R.string.latest_section_title,
    UiCatalogDestination.UiCatalogLoadingDestination to R.string.loading_title,
    UiCatalogDestination.UiCatalogLoginTopBarDestination to R.string.login_top_bar_title,
    UiCatalogDestination.UiCatalogPresenterDestination to R.string.presenter_title,
    UiCatalogDestination.UiCatalogPreviousEpisodesDestination to R.string.previous_episodes_title,
    UiCatalogDestination.UiCatalogRowsDestination to R.string.rows_title,
    UiCatalogDestination.UiCatalogScheduleDatesDestination to R.string.schedule_dates_title,
    UiCatalogDestination.UiCatalogSearchBarDestination to R.string.search_bar_title,
    UiCatalogDestination.UiCatalogSectionFootersDestination to R.string.section_footers_title,
    UiCatalogDestination.UiCatalogSectionTitlesDestination to R.string.section_titles_title,
    UiCatalogDestination.UiCatalogShowDestination to R.string.show_title,
    UiCatalogDestination.UiCatalogShowPreviewDestination to R.string.show_preview_title,
    UiCatalogDestination.UiCatalogSwitchDestination to R.string.switch_title,
    UiCatalogDestination.UiCatalogTagsDestination to R.string.tags_title,
    UiCatalogDestination.UiCatalogTopBarsDestination to R.string.top_bar_header,
)

/**
 * The catalog's start: a test notification sent now or scheduled a minute ahead, then a row for
 * each page, which opens it.
 */
@Composable
fun UiCatalogMainScreen(
    controller: NavController,
    sendNotificationUseCase: SendNotificationUseCase,
    alarmScheduler: AlarmScheduler,
    factory: SelriVikAlarmSchedulerFactory,
) {
    // Read during composition because a CompositionLocal cannot be read inside a click lambda, and
    // the click lambda captures this value instead.
    val context = LocalContext.current
    // The scope survives recomposition and is cancelled when this screen leaves composition,
    // taking any still-running scheduling job with it.
    val scope = rememberCoroutineScope()
    UiCatalogBase(stringResource(R.string.main_screen_title)) {
        // This runs directly in the click handler, outside the coroutine scope, with the shared
        // test id and name.
        Button(onClick = { sendNotificationUseCase(context, TEST_SHOW_ID, TEST_SHOW) }, content = SendTestNotificationText)
        // Now plus 60,000 ms is one minute ahead, formatted in the device's default time zone with
        // a numeric offset. For example, a clock time of 14:05:00 becomes 14:06:00 followed by an
        // offset such as +0100. Locale.UK fixes digits and layout whatever the device language.
        // The same string reaches the scheduler twice, raw and through the factory's conversion.
        Button(onClick = {
            val showDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.UK).format(Date(System.currentTimeMillis() + 60_000))
            scope.launch { alarmScheduler.scheduleNotification(TEST_SHOW, TEST_SHOW_ID, factory.formatSelriVikDate(showDate), showDate) }
        }, content = ScheduleTestNotificationText)
        // Rows appear in the pages list's order, and each click navigates to that destination's
        // route, placing it on the back stack above this screen.
        pages.forEach { (destination, title) -> PageRow(title) { controller.navigate(destination.route) } }
    }
}

/**
 * Resolves the title resource to text before handing it to the shared row.
 */
@Composable
private fun PageRow(@StringRes title: Int, onClick: () -> Unit) = SelriVikRow.BaseRow(stringResource(title), onClick)

/**
 * Both buttons use this name and id, so the immediate and the scheduled notification carry the
 * same identifiers.
 */
private const val TEST_SHOW = "UI catalog"
private const val TEST_SHOW_ID = 1L
