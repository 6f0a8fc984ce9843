/*
 * Holds three composable lambdas, each created once when the object initializes and then shared.
 * Two render PlansScreen with the same two plans, one annual and one monthly, and differ only in
 * their leading flag. The third renders RowWithPlanCard on its own. Every callback is an empty
 * lambda, so interacting with these screens does nothing.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.domain.utils.SubscriptionsTypePlan

@Suppress("ComposableFunNames", "UNCHECKED_CAST")
internal object `ComposableSingletons$PlansScreenKt` {

    internal val `lambda$1214246306`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1214246306, false, @Composable {
            // The list holds the annual plan first and the monthly plan second, and the second
            // string of each plan is empty.
            val plans = listOf(
                SubscriptionsTypePlan.Annual("155", ""),
                SubscriptionsTypePlan.Monthly("15", ""),
            )
            PlansScreen(
                true,
                plans,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    internal val `lambda$1367010416`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1367010416, false, @Composable {
            val plans = listOf(
                SubscriptionsTypePlan.Annual("155", ""),
                SubscriptionsTypePlan.Monthly("15", ""),
            )
            // The plans are the same as in the lambda above. Only the leading argument changes, to
            // false here from true there.
            PlansScreen(
                false,
                plans,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

    internal val `lambda$1435699341`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1435699341, false, @Composable {
            // The annual amount is 15555 here, longer than the 155 used for PlansScreen, while the
            // monthly amount stays 15.
            val plans = listOf(
                SubscriptionsTypePlan.Annual("15555", ""),
                SubscriptionsTypePlan.Monthly("15", ""),
            )
            RowWithPlanCard(
                plans,
                {},
                {}
            )
        }) as Function2<Composer, Int, Unit>

}
