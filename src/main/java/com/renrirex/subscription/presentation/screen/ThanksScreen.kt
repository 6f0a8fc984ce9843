/*
 * Confirmation screen shown after a purchase. It reads the subscription view model's state with
 * lifecycle awareness and always draws its page in modal mode.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.resources.R
import com.renrirex.subscription.presentation.SubscriptionViewModel
import com.renrirex.subscription.presentation.state.SubscriptionState
import com.renrirex.uicomponents.buttons.SelriVikButton

/** After a purchase: thanks, the address the details go to, and the way out of the flow. */
@Composable
fun ThanksScreen(viewModel: SubscriptionViewModel, onFinishButtonClicked: () -> Unit) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // The email is taken only from a Success state. Any other state, or a null email, gives an
    // empty string.
    val email = (state as? SubscriptionState.Success)?.userEmail.orEmpty()
    SubscriptionPage(modalMode = true) {
        SubscriptionText(stringResource(R.string.subscription_thanks_item1), modalMode = true)
        // The second paragraph formats the email into its string and is shown only when an email
        // is known; the finish button is shown either way.
        if (email.isNotEmpty()) SubscriptionText(stringResource(R.string.subscription_thanks_item2, email), modalMode = true)
        SelriVikButton.Cta.PrimaryRedWithFullWidth(stringResource(R.string.subscription_thanks_cta_button), onFinishButtonClicked)
    }
}
