/*
 * Holds ready-made composable lambdas as object fields, each rendering one SectionCarouselItem or
 * one SelriVikCarousel section from copies of a shared sample item that differ only in
 * contentType. All click and bookmark handlers are empty lambdas, so nothing here reacts to input.
 * The fields are independent, and none depends on another being read first.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.domain.models.TagType

// Sample carousel content rendered with no-op click handlers.
internal object ComposableSingletonsSelriVikCarouselKt {
    /**
     * Passes false as the unnamed first argument, as every SectionCarouselItem call here does, and
     * swaps in a Live content type; the two-parameter bookmark handler ignores both values.
     */
    val lambdaNeg1984633263: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Live(),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Renders the same content as lambdaNeg1984633263: the same Live copy, the same false flag and
     * the same empty handlers.
     */
    val lambdaNeg1224726427: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Live(),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Uses Section with no arguments, so the content type takes whatever defaults Section
     * declares.
     */
    val lambda1010970936: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Section(),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Identical to lambda1010970936, a default Section copy with empty handlers.
     */
    val lambda1770877772: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Section(),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Sets isDarkMode = true only inside the Analysis content type; the first argument stays
     * false.
     */
    val lambda909183934: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Analysis(isDarkMode = true),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Exclusive here carries a Listen.Blue action type and a true second argument, unlike the bare
     * Exclusive() used further down.
     */
    val lambda1639970346: @Composable () -> Unit = {
        SectionCarouselItem(
            false,
            item = sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Exclusive(TagType.ActionType.Listen.Blue, true),
            ),
            onClick = {},
            onBookmarkClick = { _, _ -> },
        )
    }

    /**
     * Builds a two-item list in which the first item's Section carries Listen.Blue and true and
     * the second uses defaults; viewAllUrl is null.
     */
    val lambdaNeg1707001983: @Composable () -> Unit = {
        SelriVikCarousel.Section(
            title = loremIpsumShort,
            items = listOf(
                sampleSelriVikSectionCarouselItem.copy(
                    contentType = TagType.ContentType.Section(TagType.ActionType.Listen.Blue, true),
                ),
                sampleSelriVikSectionCarouselItem.copy(
                    contentType = TagType.ContentType.Section(),
                ),
            ),
            viewAllUrl = null,
            onTitleClick = {},
        )
    }

    /**
     * Uses a fixed title instead of loremIpsumShort, and builds its items from
     * sampleSelriVikDoNotMissSectionItem rather than the carousel sample.
     */
    val lambdaNeg775831001: @Composable () -> Unit = {
        SelriVikCarousel.DontMissSection(
            title = "MOST READ",
            items = listOf(
                sampleSelriVikDoNotMissSectionItem.copy(
                    contentType = TagType.ContentType.Exclusive(),
                ),
                sampleSelriVikDoNotMissSectionItem.copy(
                    contentType = TagType.ContentType.Section(),
                ),
            ),
            onTitleClick = {},
        )
    }
}
