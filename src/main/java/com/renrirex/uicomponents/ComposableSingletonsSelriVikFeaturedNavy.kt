/*
 * Keeps preview content for the featured navy hero and headline composables as lambdas created
 * once inside a singleton object, so each property returns the same instance every time it is
 * read. Each entry binds a fixed integer key to a composable block through
 * composableLambdaInstance, passes false as its second argument, and casts the result to the plain
 * (Composer, Int) -> Unit type. The last entry combines one hero and three headlines into a single
 * stacked layout.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.domain.models.TagType

/**
 * Preview content lambdas, each held under its fixed composition group key.
 */
internal object `ComposableSingletons$SelriVikFeaturedNavyKt` {

    // region PreviewFeaturedNavyHero

    internal val `lambda$1781063829`: (Composer, Int) -> Unit = composableLambdaInstance(
        1781063829,
        false,
        @Composable { PreviewFeaturedNavyHero(TagType.ContentType.Section(label = "NEWS"), loremIpsumShort, loremIpsumShort, caption = "Caption for the lead image") }
    ) as (Composer, Int) -> Unit

    /**
     * Live tag with every optional hero argument set by name: caption, duration and supporting
     * text.
     */
    internal val `lambda$1536780772`: (Composer, Int) -> Unit = composableLambdaInstance(
        1536780772,
        false,
        @Composable { PreviewFeaturedNavyHero(TagType.ContentType.Live(), "Keir Starmer to deliver farewell speech as he leaves office just two years after record general election win", caption = "This is a caption", duration = "2 mins ago", supportingText = "Prisons Minister Lord Timpson resigns ahead of Andy Burnham becoming PM") }
    ) as (Composer, Int) -> Unit

    /**
     * Breaking-news tag with no caption, using the long filler text for both the headline and the
     * supporting text so that wrapping of long copy can be seen.
     */
    internal val `lambda$127429374`: (Composer, Int) -> Unit = composableLambdaInstance(
        127429374,
        false,
        @Composable { PreviewFeaturedNavyHero(TagType.ContentType.BreakingNews(), loremIpsumLong, duration = "10 mins ago", supportingText = loremIpsumLong) }
    ) as (Composer, Int) -> Unit

    // endregion

    // region PreviewFeaturedNavyHeadline

    internal val `lambda$2086106479`: (Composer, Int) -> Unit = composableLambdaInstance(
        2086106479,
        false,
        @Composable { PreviewFeaturedNavyHeadline(TagType.ContentType.Exclusive(), loremIpsumShort, 1) }
    ) as (Composer, Int) -> Unit

    // endregion

    internal val `lambda$675585568`: (Composer, Int) -> Unit = composableLambdaInstance(
        675585568,
        false,
        @Composable {
            // Column stacks its children vertically, so the hero appears above the headlines in
            // the order they are written.
            Column {
                PreviewFeaturedNavyHero(TagType.ContentType.Live(), "Keir Starmer to deliver farewell speech as he leaves office just two years after record general election win", caption = "This is a caption", duration = "2 mins ago", supportingText = "Prisons Minister Lord Timpson resigns ahead of Andy Burnham becoming PM")
                // The last argument runs 1, 2, 3 down these three headlines, while the section
                // label is the only tag detail that changes.
                PreviewFeaturedNavyHeadline(TagType.ContentType.Section(label = "SPORTS"), "Argentina facing fresh punishment after 'disgusting' Leandro Paredes incident in World Cup final", 1)
                PreviewFeaturedNavyHeadline(TagType.ContentType.Section(label = "POLITICS"), "Andy Burnham's Cabinet in full: Ed Miliband, Angela Rayner and more learn fates in new-look No10", 2)
                PreviewFeaturedNavyHeadline(TagType.ContentType.Section(label = "POLITICS"), "Russian warship opens fire just miles off Devon coast as Royal Navy watches on", 3)
            }
        }
    ) as (Composer, Int) -> Unit
}
