/*
 * Two composable lambdas render SelriVikBleed from fixed SelriVikBleedItem data, built once on
 * first access, each with an empty callback.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R

/**
 * @suppress
 * Internal class
 */
internal object `ComposableSingletons$SelriVikBleedKt` {
    /**
     * Breaking-news variant: every Boolean is false, both Long fields are 0 and the text is the
     * long sample.
     */
    val `lambda$2106227455`: @Composable () -> Unit = {
        SelriVikBleed(
            SelriVikBleedItem(
                TagType.ContentType.BreakingNews(),
                0L,
                false,
                false,
                ImageSource.ResId(R.drawable.sample_thief),
                false,
                loremIpsumLong,
                0L
            ),
            {}
        )
    }

    /**
     * Differs from the breaking-news lambda only by the Exclusive type, the sixth argument set to
     * true and the short text.
     */
    val `lambda$-334334351`: @Composable () -> Unit = {
        SelriVikBleed(
            SelriVikBleedItem(
                TagType.ContentType.Exclusive(),
                0L,
                false,
                false,
                ImageSource.ResId(R.drawable.sample_thief),
                true,
                loremIpsumShort,
                0L
            ),
            {}
        )
    }
}
