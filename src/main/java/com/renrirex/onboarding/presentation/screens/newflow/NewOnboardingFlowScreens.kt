/*
 * Screens of the new onboarding flow. Each one is a stateless composable that draws from its
 * parameters and reports taps through callbacks. All are built on NewOnboardingStep, which puts a
 * centred title and a scrolling column above a bottom bar. The bar holds a red main button and,
 * optionally, a secondary text button and a maybe-later button. Only the unlock screen keeps local
 * state, its monthly or annual choice. The personalise screen switches between newsletter options,
 * a loading note, a retry link and the selectable items. Selection lives with the caller: rows
 * show the state they are given and, when tapped, ask for the opposite value.
 */
package com.renrirex.onboarding.presentation.screens.newflow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.OnboardingPersonalizationItem
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikButton

/** The personalisation steps: topics, presenters, shows and newsletters. */
private const val PersonalizeStepCount = 4

/** The newsletters a user can opt in to, by the keys the newsletter API takes. */
private val NewsletterOptions = listOf(
    com.renrirex.selrivik.R.string.new_onboarding_newsletter_news to "news",
    com.renrirex.selrivik.R.string.new_onboarding_newsletter_for_you to "for_you",
    com.renrirex.selrivik.R.string.new_onboarding_newsletter_promotions to "promotions",
)

/**
 * Static introduction: each title and body pair is drawn as a bold heading followed by a
 * paragraph, in list order.
 */
@Composable
fun NewOnboardingWhatsNewScreen(
    onContinue: () -> Unit,
) {
    NewOnboardingStep(
        title = stringResource(R.string.new_onboarding_whats_new_title),
        primaryText = stringResource(R.string.new_onboarding_continue),
        onPrimary = onContinue,
    ) {
        StepBody(stringResource(R.string.new_onboarding_whats_new_intro))
        listOf(
            R.string.new_onboarding_whats_new_easy_title to R.string.new_onboarding_whats_new_easy_body,
            R.string.new_onboarding_whats_new_fingure_title to R.string.new_onboarding_whats_new_fingre_body,
            R.string.new_onboarding_whats_new_pip_title to R.string.new_onboarding_whats_new_pip_body,
            R.string.new_onboarding_whats_new_loyalty_title to R.string.new_onboarding_whats_new_loyalty_body,
            R.string.new_onboarding_whats_thought_title to R.string.new_onboarding_whats_thought_body,
        ).forEach { (title, body) ->
            Text(text = stringResource(title), color = SelriVikColors.OnboardingNavy, style = SelriVikType.ParagraphBold)
            StepBody(stringResource(body))
        }
    }
}

/**
 * Buttons only. Sign-up is the main button, login the secondary one, and the body is left empty.
 */
@Composable
fun NewOnboardingAuthGatewayScreen(
    onLoginClick: () -> Unit,
    onSignUpClick: () -> Unit,
) {
    NewOnboardingStep(
        title = stringResource(R.string.new_onboarding_britain_tagline),
        primaryText = stringResource(R.string.new_onboarding_auth_signup_free),
        onPrimary = onSignUpClick,
        secondaryText = stringResource(R.string.new_onboarding_auth_login),
        onSecondary = onLoginClick,
    ) {}
}

/** [onJoinNow] gets true for the monthly plan and false for the annual one. */
@Composable
fun NewOnboardingUnlockScreen(
    monthlyPrice: String,
    annualPrice: String,
    plansConfigured: Boolean,
    isPurchaseInProgress: Boolean,
    onJoinNow: (Boolean) -> Unit,
    onMaybeLater: () -> Unit,
) {
    // A plain remember, so the choice returns to monthly after activity recreation or when the
    // screen re-enters composition.
    var monthlySelected by remember { mutableStateOf(true) }
    // Join is enabled only when plans are configured and no purchase is running. It reads
    // monthlySelected at tap time, so it passes the choice shown.
    NewOnboardingStep(
        title = stringResource(R.string.new_onboarding_unlock_title),
        primaryText = stringResource(R.string.new_onboarding_join_now),
        onPrimary = { onJoinNow(monthlySelected) },
        primaryEnabled = plansConfigured && !isPurchaseInProgress,
        maybeLater = onMaybeLater,
    ) {
        StepBody(stringResource(R.string.new_onboarding_unlock_subtitle))
        listOf(
            R.string.new_onboarding_unlock_benefit_1, R.string.new_onboarding_unlock_benefit_2,
            R.string.new_onboarding_unlock_benefit_3, R.string.new_onboarding_unlock_benefit_4,
            R.string.new_onboarding_unlock_benefit_5, R.string.new_onboarding_unlock_benefit_6,
        ).forEach { StepBody(stringResource(it)) }
        // Without configured plans, the price rows give way to a not-available note, and the
        // disabled main button keeps join out of reach.
        if (plansConfigured) {
            // The two rows act as a radio pair: each tap sets the flag rather than toggling it, so
            // tapping the selected row keeps it selected. A price such as "4.99" fills the price
            // string's format argument, which follows the plan name after one space.
            SelectableRow(
                text = stringResource(R.string.new_onboarding_plan_monthly) + " " +
                    stringResource(R.string.new_onboarding_plan_monthly_price, monthlyPrice),
                selected = monthlySelected,
                onToggle = { monthlySelected = true },
            )
            SelectableRow(
                text = stringResource(R.string.new_onboarding_plan_annual) + " " +
                    stringResource(R.string.new_onboarding_plan_annual_price, annualPrice),
                selected = !monthlySelected,
                onToggle = { monthlySelected = false },
            )
        } else {
            StepBody(stringResource(R.string.new_onboarding_unlock_not_available))
        }
    }
}

/**
 * Static thanks for new members with a single continue action.
 */
@Composable
fun NewOnboardingMemberThankYouScreen(
    onContinue: () -> Unit,
) {
    NewOnboardingStep(
        title = stringResource(R.string.new_onboarding_thank_member_title),
        primaryText = stringResource(R.string.new_onboarding_continue),
        onPrimary = onContinue,
    ) {
        StepBody(stringResource(R.string.new_onboarding_thank_member_body_1))
        StepBody(stringResource(R.string.new_onboarding_thank_member_body_2))
    }
}

/**
 * The underlined second paragraph is itself the login link; the main button only continues into
 * the app.
 */
@Composable
fun NewOnboardingFriendScreen(
    onTryApp: () -> Unit,
    onLoginHint: () -> Unit,
) {
    NewOnboardingStep(
        title = stringResource(R.string.new_onboarding_friend_title),
        primaryText = stringResource(R.string.new_onboarding_continue),
        onPrimary = onTryApp,
    ) {
        StepBody(stringResource(R.string.new_onboarding_friend_body_1))
        Text(
            text = stringResource(R.string.new_onboarding_friend_body_2),
            color = SelriVikColors.OnboardingNavy,
            textDecoration = TextDecoration.Underline,
            style = SelriVikType.Paragraph,
            modifier = Modifier.clickable(onClick = onLoginHint),
        )
    }
}

/**
 * One personalisation step: the items of a section to follow, or (on the newsletters step) the
 * newsletters to opt in to; the member-only promotions newsletter is offered to members alone.
 */
@Composable
fun NewOnboardingPersonalizeScreen(
    stepIndex: Int,
    title: String,
    subtitle: String,
    items: List<OnboardingPersonalizationItem>,
    isLoading: Boolean,
    isNewsletters: Boolean,
    isMember: Boolean,
    selectedIds: Set<Long>,
    onItemToggled: (Long, Boolean) -> Unit,
    onTagToggled: (String, Boolean) -> Unit,
    onContinue: () -> Unit,
    onSkip: () -> Unit,
    selectedNewsletterTags: Set<String> = emptySet(),
    optionsMissing: Boolean = false,
    onRetry: () -> Unit = {},
) {
    NewOnboardingStep(
        title = title,
        primaryText = stringResource(R.string.new_onboarding_continue),
        onPrimary = onContinue,
        maybeLater = onSkip,
    ) {
        // The counter is 1-based: stepIndex 0 shows "1 / 4" and stepIndex 3 shows "4 / 4". Values
        // outside 0..3 are shown as given.
        Text(text = "${stepIndex + 1} / $PersonalizeStepCount", color = SelriVikColors.OnboardingNavy, style = SelriVikType.Paragraph)
        StepBody(subtitle)
        // The branch order sets the priority. The newsletters step ignores isLoading and
        // optionsMissing. On other steps the loading note wins over the retry link, and items
        // appear only when neither flag is set.
        when {
            // Promotions is dropped unless isMember, so a non-member sees two options and a member
            // sees three.
            isNewsletters -> NewsletterOptions
                .map { (label, key) -> NewsletterOption(stringResource(label), key) }
                .filter { isMember || it.apiKey != "promotions" }
                .forEach { option ->
                    val selected = option.apiKey in selectedNewsletterTags
                    // The tap asks for the opposite of the shown state, and the box changes only
                    // once the caller passes new selectedNewsletterTags.
                    SelectableRow(option.label, selected) { onTagToggled(option.apiKey, !selected) }
                }
            // While loading, a placeholder line is shown and any items passed in are not drawn.
            isLoading -> StepBody(stringResource(R.string.new_onboarding_personalize_placeholder))
            // Tapping the underlined failure text calls onRetry, which by default does nothing.
            optionsMissing -> Text(
                text = stringResource(R.string.new_onboarding_personalize_load_failed),
                color = SelriVikColors.OnboardingNavy,
                textDecoration = TextDecoration.Underline,
                style = SelriVikType.Paragraph,
                modifier = Modifier.clickable(onClick = onRetry),
            )
            else -> items.forEach { item ->
                val selected = item.id in selectedIds
                // Items are matched by id against selectedIds; an id in the set with no matching
                // item draws no row.
                SelectableRow(item.title, selected) { onItemToggled(item.id, !selected) }
            }
        }
    }
}

/** The frame of every step: a scrolling body under a title, the main button and an optional second action below. */
@Composable
private fun NewOnboardingStep(
    title: String,
    primaryText: String,
    onPrimary: () -> Unit,
    primaryEnabled: Boolean = true,
    secondaryText: String? = null,
    onSecondary: () -> Unit = {},
    maybeLater: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // systemBarsPadding keeps everything clear of the status and navigation bars, and the
    // Scaffold's innerPadding keeps the scrolling body above the bottom bar.
    Scaffold(
        modifier = Modifier.fillMaxSize().systemBarsPadding(),
        bottomBar = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = 20.dp, end = 20.dp, bottom = 36.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The main button fills the width, has a minimum height taken from the theme's
                // size values, and uses NewOnboardingCompactCta's text style and padding.
                SelriVikButton.Cta(
                    text = primaryText,
                    onClick = onPrimary,
                    enabled = primaryEnabled,
                    containerColor = SelriVikColors.TertiaryRed,
                    modifier = Modifier.fillMaxWidth().heightIn(min = size.minCtaButtonHeightWithFullWidth),
                    textStyle = NewOnboardingCompactCta.textStyle,
                    contentPadding = NewOnboardingCompactCta.contentPadding(),
                )
                // The secondary action appears only when its text is given; onSecondary defaults
                // to a no-op.
                if (secondaryText != null) {
                    SelriVikButton.TextButton(text = secondaryText, onClick = onSecondary)
                }
                if (maybeLater != null) {
                    // Shown for any non-null callback; its label is the content held in
                    // ComposableSingletonsNewOnboardingFlowScreens.maybeLaterLambda.
                    TextButton(onClick = maybeLater, content = ComposableSingletonsNewOnboardingFlowScreens.maybeLaterLambda)
                }
            }
        },
        containerColor = SelriVikColors.White,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spacer plus spacedBy(12.dp) puts 20 dp and then a 12 dp gap above the title, 32
            // dp in total.
            SelriVikSpacer(20.dp)
            Text(
                text = title,
                color = SelriVikColors.OnboardingNavy,
                style = SelriVikType.Headline,
                textAlign = TextAlign.Center,
                modifier = Modifier.fillMaxWidth(),
            )
            // Step content runs in this ColumnScope, so its children are also spaced 12 dp apart.
            content()
        }
    }
}

/**
 * Body paragraph in the onboarding navy colour with the Paragraph style.
 */
@Composable
private fun StepBody(text: String) {
    Text(text = text, color = SelriVikColors.OnboardingNavy, style = SelriVikType.Paragraph)
}

/**
 * The row and its checkbox both call onToggle, so a tap anywhere on the row counts. The checkbox's
 * proposed value is ignored, and the caller decides the new state.
 */
@Composable
private fun SelectableRow(text: String, selected: Boolean, onToggle: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onToggle),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked = selected, onCheckedChange = { onToggle() })
        Text(text = text, color = SelriVikColors.OnboardingNavy, style = SelriVikType.Paragraph)
    }
}
