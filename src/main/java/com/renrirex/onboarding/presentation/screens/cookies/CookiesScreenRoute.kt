/*
 * Adds the cookies destination to the onboarding navigation graph and renders its screen. The
 * single button starts the consent configuration activity for a result. When that activity ends
 * with RESULT_OK or RESULT_CANCELED, the screen sends OnCmpRequestAnswered with the host activity,
 * so backing out of the consent screen still moves on. Any other result code sends nothing.
 */
package com.renrirex.onboarding.presentation.screens.cookies

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.renrirex.core.presentation.Event
import com.renrirex.core.sourcepoint.presentation.SourcePointConfigurationActivity
import com.renrirex.core.utils.findActivity
import com.renrirex.onboarding.navigation.OnboardingDestination
import com.renrirex.onboarding.presentation.component.OnboardingBaseScreen
import com.renrirex.onboarding.presentation.events.OnCmpRequestAnswered
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType

/** Legacy onboarding's cookies step, entered the way the push page is: sliding in to the left. */
fun NavGraphBuilder.cookiesScreenRoute(onEvent: (Event) -> Unit) =
    composable(
        route = OnboardingDestination.CookiesDestination.route,
        enterTransition = { slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) }
    ) { CookiesScreen(onEvent) }

/**
 * Its button opens the consent screen; an answer (OK or CANCELED, as on the new flow's legal step)
 * is reported as [OnCmpRequestAnswered].
 */
@Composable
private fun CookiesScreen(onEvent: (Event) -> Unit) {
    val context = LocalContext.current
    // The host activity is found once per composition, then captured by the result callback and
    // passed in the event.
    val activity = context.findActivity()
    // The launcher registration survives recomposition, and the library calls the latest callback
    // when the result comes back.
    val cmpLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Any other code, such as RESULT_FIRST_USER (1), is ignored and leaves the user on this
        // step.
        if (it.resultCode in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            onEvent(OnCmpRequestAnswered(activity))
        }
    }
    OnboardingBaseScreen(
        buttonText = stringResource(R.string.onboarding_cookies_cta_button),
        headerImageRes = com.renrirex.onboarding.R.drawable.onboarding_header,
        onClick = { cmpLauncher.launch(SourcePointConfigurationActivity.createStartIntent(context)) },
    ) {
        Text(text = stringResource(R.string.new_onboarding_legal_title), style = SelriVikType.Headline)
        Text(text = stringResource(R.string.new_onboarding_legal_intro), style = SelriVikType.Paragraph)
    }
}
