/*
 * Renders a Compose screen of newsletter subscription switches backed by MyAccountViewModel. On
 * first composition it asks the view model to load newsletter tags. It then observes
 * newslettersState to choose between a loading view, an error view with retry, or the list of
 * options. Each switch reflects whether its key is in selectedTags and sends toggles to
 * onNewsletterToggle. Keys in pendingTags disable their switch, failedTags adds a warning banner,
 * and the account viewState supplies the premium flag that gates the members-only option.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.myaccount.presentation.MyAccountViewModel
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.SelriVikSwitch

/**
 * Pairs the visible label with the key that is matched against the tag sets in newslettersState
 * and passed to onNewsletterToggle.
 */
private data class NewsletterOption(val label: String, val apiKey: String)

/**
 * Kept as a named constant because the screen compares against it to apply the premium gate, and
 * the list entry uses the same value so the two cannot drift apart.
 */
private const val MembersOnlyNewsletterApiKey = "members_only"

/**
 * The order of this list is the on-screen order of the rows; the labels are fixed text rather than
 * string resources.
 */
private val NEWSLETTER_OPTIONS = listOf(
    NewsletterOption("News", "news"),
    NewsletterOption("Opinion", "opinion"),
    NewsletterOption("Politics", "politics"),
    NewsletterOption("Royal", "royal"),
    NewsletterOption("Money", "money"),
    NewsletterOption("Celebrity", "celebrity"),
    NewsletterOption("Tech", "tech"),
    NewsletterOption("Motoring", "motoring"),
    NewsletterOption("Travel", "travel"),
    NewsletterOption("Sport", "sport"),
    NewsletterOption("Members only", MembersOnlyNewsletterApiKey),
    NewsletterOption("Diet", "diet"),
    NewsletterOption("Promotions", "promotions"),
)

@Composable
fun NewslettersScreen() {
    val viewModel: MyAccountViewModel = hiltViewModel()
    val newslettersState by viewModel.newslettersState.collectAsStateWithLifecycle()

    val viewState by viewModel.viewState.collectAsStateWithLifecycle()
    // Any state other than Success counts as not premium, so the members-only switch stays
    // disabled until account data has loaded successfully.
    val isPremium = (viewState as? AccountState.Success)?.isPremiumUser == true

    // Keyed on Unit, so the load runs once when the screen enters composition rather than on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadNewsletterTags()
    }

    Scaffold(
        modifier = Modifier
            .background(brush = SelriVikColors.BackgroundBrush),
        topBar = { MyAccountProdTopAppBar() },
        containerColor = Color.Transparent
    ) { paddingValues ->
        Column(modifier = Modifier.padding(paddingValues)) {
            // Loading is checked before error, so if both flags are set the loading view is shown.
            when {
                newslettersState.isLoading -> SelriVikLoadingScreen()
                // Retry reuses the same load call as the initial effect.
                newslettersState.hasError -> SelriVikErrorScreen(onClickAction = viewModel::loadNewsletterTags)
                else -> SelriVikScreenContainer.ScrollableColumn(
                    modifier = Modifier.padding(horizontal = gridPadding.grid5)
                ) {
                    SelriVikSpacer(gridPadding.grid4)

                    // The banner appears whenever any tag update has failed, but it does not say
                    // which ones.
                    if (newslettersState.failedTags.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.my_account_newsletters_update_failed),
                            color = SelriVikColors.PrimaryRed,
                            style = SelriVikType.Paragraph,
                        )
                        SelriVikSpacer(gridPadding.grid2)
                    }

                    NEWSLETTER_OPTIONS.forEach { option ->
                        val pending = option.apiKey in newslettersState.pendingTags
                        val isMembersOnly = option.apiKey == MembersOnlyNewsletterApiKey
                        // Members-only newsletter can only be toggled by premium users
                        val enabled = !pending && (!isMembersOnly || isPremium)
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = gridPadding.grid2),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = option.label,
                                color = SelriVikColors.TertiaryBlue,
                                style = SelriVikType.Paragraph,
                            )
                            // checked comes only from selectedTags, so the switch changes position
                            // only when the view model updates that set, not from the tap itself.
                            SelriVikSwitch(
                                checked = option.apiKey in newslettersState.selectedTags,
                                onCheckedChange = { viewModel.onNewsletterToggle(option.apiKey, it) },
                                enabled = enabled,
                            )
                        }
                        HorizontalDivider(color = SelriVikColors.MidGrey)
                    }

                    SelriVikSpacer(gridPadding.grid4)
                }
            }
        }
    }
}
