/*
 * Keeps one preview of the presenter card, with a sample drawable, a name and a click handler that
 * does nothing.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.resources.R

/**
 * Holds the preview content of the presenter card as a singleton composable lambda.
 */
object `ComposableSingletons$SelriVikPresenterKt` {
    /**
     * The key passed below, -29257693, is the number in the field name, where the underscore
     * stands for the minus sign.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_29257693`: Function2<Composer, Int, Unit> = composableLambdaInstance(-29257693, false, @Composable {
        SelriVikPresenter(
            image = ImageSource.ResId(
                imageId = R.drawable.sample_thief,
            ),
            name = "Sam Carter",
            onPresenterClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>
}
