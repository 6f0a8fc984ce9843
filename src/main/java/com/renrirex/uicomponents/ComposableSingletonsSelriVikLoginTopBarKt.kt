/*
 * Keeps two fixed composable lambdas that call SelriVikLoginTopBar with empty callbacks: one
 * passes a null name and four arguments, the other a sample UserName and seven arguments.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.domain.models.UserName

object ComposableSingletonsSelriVikLoginTopBarKt {
    internal val topBarDefault: @Composable () -> Unit = {
        SelriVikLoginTopBar(
            null,
            { },
            { },
            { },
        )
    }
    internal val topBarWithName: @Composable () -> Unit = {
        SelriVikLoginTopBar(
            UserName("Acme", "Media"),
            { },
            { },
            { },
            "asfdaf",
            { },
            "0",
        )
    }
}
