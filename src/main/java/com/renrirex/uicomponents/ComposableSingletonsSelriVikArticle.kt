/*
 * Four composable lambdas, each rendering one SelriVikArticle part with fixed sample content; as
 * object vals they are built once, on first access, and then shared.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.resources.R

/**
 * @suppress
 * Internal class
 */
internal object `ComposableSingletons$SelriVikArticleKt` {
    val `lambda$-1469876928`: @Composable () -> Unit = {
        SelriVikArticle.Headline(loremIpsumMedium, 1.0)
    }

    /**
     * Two dates in differing formats, a name and a drawable; the empty trailing lambda does
     * nothing.
     */
    val `lambda$-964765018`: @Composable () -> Unit = {
        SelriVikArticle.AuthorByLineLight(
            "18/07/2022, 10:00 BST",
            "22/07/2023 - 22:28",
            "Jane Doe",
            ImageSource.ResId(R.drawable.sample_thief)
        ) {}
    }

    val `lambda$-243133062`: @Composable () -> Unit = {
        SelriVikArticle.TDLROpinion(loremIpsumMedium, loremIpsumMedium)
    }

    /**
     * Three parts with distinct ids 1, 2 and 3 and null third arguments; the callback ignores both
     * values.
     */
    val `lambda$-1847619634`: @Composable () -> Unit = {
        SelriVikArticle.MoreAbout(
            "More about",
            listOf(
                SelriVikArticle.AnnotatedTextPart("Royal", 1L, null),
                SelriVikArticle.AnnotatedTextPart("Megan Markle", 2L, null),
                SelriVikArticle.AnnotatedTextPart("Prince Harry", 3L, null)
            )
        ) { _, _ -> }
    }
}
