package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.resources.R

/**
 * Holds the preview content of the presenter list item as a singleton composable lambda.
 */
object `ComposableSingletons$SelriVikPresenterListItemKt` {
    /**
     * Key -630895214 must stay unique and unchanged; false leaves the lambda untracked, as it
     * captures no state.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$_630895214`: Function2<Composer, Int, Unit> = composableLambdaInstance(-630895214, false, @Composable {
        SelriVikPresenterListItem(
            image = ImageSource.ResId(R.drawable.sample_thief),
            name = "Sam Carter",
            onPresenterClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>
}
