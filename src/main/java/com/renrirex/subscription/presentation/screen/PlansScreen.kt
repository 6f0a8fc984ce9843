/*
 * Plans page drawn from SubscriptionViewModel's state, with a loader until that state is Success.
 * Error entries are dropped from the plan list, and a notice appears when nothing is left. Each
 * annual or monthly plan gets a card whose button sends OnBuySubscriptionClicked with the current
 * activity and the plan's basePlanId.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.utils.findActivity
import com.renrirex.domain.utils.SubscriptionsTypePlan
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.subscription.presentation.SubscriptionViewModel
import com.renrirex.subscription.presentation.events.OnBuySubscriptionClicked
import com.renrirex.subscription.presentation.state.SubscriptionState
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.buttons.SelriVikButton

/**
 * The store's plans (annual and monthly, at the prices the store gives), each with a button that
 * starts its purchase; unknown plans are not offered.
 */
@Composable
fun PlansScreen(viewModel: SubscriptionViewModel, modalMode: Boolean) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Any state other than Success draws the loader and returns early.
    val success = state as? SubscriptionState.Success ?: return SelriVikLoadingScreen()
    // Resolved from the composition's context and captured by onBuy, so each buy event carries
    // this activity.
    val activity = LocalContext.current.findActivity()
    val onBuy = { planId: String -> viewModel.setEvent(OnBuySubscriptionClicked(activity, planId)) }
    SubscriptionPage(modalMode) {
        SubscriptionText(stringResource(R.string.subscription_plans_item1), modalMode)
        // An empty list or one of only errors leaves plans empty, which shows the not-available
        // text below.
        val plans = success.subscriptionsPlan.filter { it !is SubscriptionsTypePlan.Error }
        if (plans.isEmpty()) {
            SubscriptionText(stringResource(R.string.new_onboarding_unlock_not_available), modalMode)
        }
        // Cards follow the order of the list in the state. The Error branch only completes the
        // when, since the filter has already removed those entries.
        plans.forEach { plan ->
            when (plan) {
                is SubscriptionsTypePlan.Annual -> PlanCard(
                    stringResource(R.string.subscription_plans_plan_card_2_header), plan.price,
                    stringResource(R.string.subscription_plans_plan_card_2_period), modalMode
                ) { onBuy(plan.basePlanId) }
                is SubscriptionsTypePlan.Monthly -> PlanCard(
                    null, plan.price, stringResource(R.string.subscription_plans_plan_card_1_period), modalMode
                ) { onBuy(plan.basePlanId) }
                is SubscriptionsTypePlan.Error -> Unit
            }
        }
    }
}

@Composable
private fun PlanCard(header: String?, price: String, period: String, modalMode: Boolean, onClick: () -> Unit) {
    Column {
        // The header line is drawn only when non-null, which here means only on the annual card.
        header?.let { Text(text = it, color = contentColor(modalMode), style = SelriVikType.SBold) }
        // Price and period are joined by one space; for example, price 9.99 and period text per
        // month give "9.99 per month".
        Text(text = "$price $period", color = contentColor(modalMode), style = SelriVikType.XLBold)
        SelriVikButton.Cta.PrimaryRedWithFullWidth(stringResource(R.string.subscription_plans_plan_card_cta_button), onClick)
    }
}
