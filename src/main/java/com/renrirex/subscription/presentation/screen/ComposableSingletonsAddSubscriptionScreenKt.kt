/*
 * Holds two composable lambdas, each created once when the object initializes and then shared.
 * Both render AddSubscriptionScreen with fixed arguments and empty callbacks, so user actions on
 * the screen do nothing.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("detekt:ComposableFunNames", "UNCHECKED_CAST")
internal object `ComposableSingletons$AddSubscriptionScreenKt` {

    internal val `lambda$1898598472`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1898598472, false, @Composable {
            AddSubscriptionScreen(false, false, {}, {}, {})
        }) as Function2<Composer, Int, Unit>

    internal val `lambda$-1067171334`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1067171334, false, @Composable {
            // This differs from the lambda above only in its first argument, which is true here
            // instead of false.
            AddSubscriptionScreen(true, false, {}, {}, {})
        }) as Function2<Composer, Int, Unit>
}
