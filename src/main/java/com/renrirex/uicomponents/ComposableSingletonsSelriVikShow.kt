/*
 * Holds two fixed composable lambdas with sample content: one renders SelriVikShow from a bundled
 * drawable with an empty second-argument lambda, the other SelriVikShowDetails with placeholder
 * titles and loremIpsumLong text.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.resources.R

internal object ComposableSingletonsSelriVikShow {
    val `lambda-1`: @Composable () -> Unit = {
        SelriVikShow(
            ImageSource.ResId(R.drawable.sample_thief),
            {},
        )
    }

    val `lambda-2`: @Composable () -> Unit = {
        SelriVikShowDetails(
            episodeTitle = "Episode 25 of the show",
            showTitle = "Nigel Farage show",
            episodeDescription = loremIpsumLong,
        )
    }
}
