/*
 * Subscription wall drawn from SubscriptionViewModel's state. Until the state is Success it shows
 * only a loader. After that it lists the membership items and a call to action that pushes the
 * plans route and also sends NavigateToPlansScreen. A logged-out user gets a login link that sends
 * OnLoginClicked. When the state says the user is premium, onAlreadyPremium runs from an effect
 * rather than during composition.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.subscription.navigation.SubscriptionsDestination
import com.renrirex.subscription.presentation.SubscriptionViewModel
import com.renrirex.subscription.presentation.events.NavigateToPlansScreen
import com.renrirex.subscription.presentation.events.OnLoginClicked
import com.renrirex.subscription.presentation.state.SubscriptionState
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.buttons.SelriVikButton

/**
 * The subscription wall: what membership brings and the way on to the plans; a logged-out user
 * may log in instead. A premium user has nothing to buy here and leaves through onAlreadyPremium.
 */
@Composable
fun AddSubscriptionScreen(
    viewModel: SubscriptionViewModel,
    navController: NavHostController,
    modalMode: Boolean,
    onAlreadyPremium: () -> Unit,
) {
    // Collected only while the lifecycle is at least started; each new state recomposes the page.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Any state other than Success draws the loader and returns, so nothing below runs.
    val success = state as? SubscriptionState.Success ?: return SelriVikLoadingScreen()
    // Keyed on isPremiumUser, so the callback runs again only when that flag changes, not on every
    // recomposition.
    LaunchedEffect(success.isPremiumUser) {
        if (success.isPremiumUser) onAlreadyPremium()
    }
    SubscriptionPage(modalMode) {
        SubscriptionText(stringResource(R.string.subscription_not_subscribed_item1), modalMode)
        SubscriptionText(
            stringResource(R.string.subscription_not_subscribed_item2_intro) + " " +
                stringResource(R.string.subscription_not_subscribed_item2_body),
            modalMode
        )
        // The button label differs by login state, but its action is the same for both.
        val cta = if (success.isUserLoggedIn) R.string.subscription_not_subscribed_cta_button_logged
        else R.string.subscription_not_subscribed_cta_button_not_logged
        SelriVikButton.Cta.PrimaryRedWithFullWidth(text = stringResource(cta)) {
            // The fragment's navigator also routes the event here; the same route is not pushed twice.
            navController.navigate(SubscriptionsDestination.PlansDestination.route)
            // The event is dispatched after navigate has been called.
            viewModel.setEvent(NavigateToPlansScreen)
        }
        // The hint and the login link appear only for a logged-out user.
        if (!success.isUserLoggedIn) {
            SubscriptionText(stringResource(R.string.subscription_not_subscribed_already_member_hint), modalMode)
            // Underlined bold text made clickable, in the same modal-dependent color as the page
            // text.
            Text(
                text = stringResource(R.string.new_onboarding_auth_login),
                color = contentColor(modalMode),
                style = SelriVikType.ParagraphBold,
                textDecoration = TextDecoration.Underline,
                modifier = Modifier.clickable { viewModel.setEvent(OnLoginClicked) },
            )
        }
    }
}
