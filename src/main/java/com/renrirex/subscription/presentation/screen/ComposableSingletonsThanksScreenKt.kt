/*
 * Holds one composable lambda, created once with the object, that renders ThanksScreen with a
 * fixed text argument and an empty callback, so that callback's action does nothing.
 */
package com.renrirex.subscription.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ComposableFunNames", "UNCHECKED_CAST")
internal object `ComposableSingletons$ThanksScreenKt` {

    internal val `lambda$-610057162`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-610057162, false, @Composable {
            ThanksScreen(
                "test@example.com",
                {}
            )
        }) as Function2<Composer, Int, Unit>
}
