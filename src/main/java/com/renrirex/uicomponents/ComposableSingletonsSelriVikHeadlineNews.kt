/*
 * Holds three preview lambdas for SelriVikHeadlineNews, each bound to a fixed key through
 * composableLambdaInstance and cast to (Composer, Int) -> Unit. Every entry passes 0L first, the
 * same drawable resource as the image and an empty lambda last.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R

/**
 * Preview lambdas for SelriVikHeadlineNews, each held under its fixed group key.
 */
internal object `ComposableSingletons$SelriVikHeadlineNewsKt` {

    internal val `lambda$628895024`: (Composer, Int) -> Unit = composableLambdaInstance(
        628895024,
        false,
        @Composable { SelriVikHeadlineNews(0L, true, TagType.ContentType.BreakingNews(), ImageSource.ResId(R.drawable.sample_thief), loremIpsumShort, false, false, {}) }
    ) as (Composer, Int) -> Unit

    /**
     * Identical to the entry above except for the exclusive tag and the long filler text.
     */
    internal val `lambda$1215504874`: (Composer, Int) -> Unit = composableLambdaInstance(
        1215504874,
        false,
        @Composable { SelriVikHeadlineNews(0L, true, TagType.ContentType.Exclusive(), ImageSource.ResId(R.drawable.sample_thief), loremIpsumLong, false, false, {}) }
    ) as (Composer, Int) -> Unit

    /**
     * This is the only entry that passes false as the second argument and true as the sixth,
     * paired with a dark section tag. Its key is negative, so the property name writes the minus
     * sign as an underscore.
     */
    internal val `lambda$_271350703`: (Composer, Int) -> Unit = composableLambdaInstance(
        -271350703,
        false,
        @Composable { SelriVikHeadlineNews(0L, false, TagType.ContentType.Section(isDark = true), ImageSource.ResId(R.drawable.sample_thief), loremIpsumLong, true, false, {}) }
    ) as (Composer, Int) -> Unit

}
