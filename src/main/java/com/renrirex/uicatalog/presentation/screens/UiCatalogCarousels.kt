/*
 * Catalog page for the two carousels, built from sample items.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikCarousel
import com.renrirex.uicomponents.loremIpsumShort
import com.renrirex.uicomponents.sampleSelriVikSectionCarouselItem
import com.renrirex.uicomponents.sampleSelriVikStoriesCarouselItem

/** A section carousel of live, breaking-news and section items, and a stories carousel. */
@Composable
fun UiCatalogCarousels() = UiCatalogBase(stringResource(R.string.carousels_title)) {
    UiCatalogRow(stringResource(R.string.section_carousel_header)) {
        // The three section items are copies of one sample that differ only in contentType, so the
        // carousel shows what the type alone changes.
        SelriVikCarousel.Section(
            title = loremIpsumShort,
            items = listOf(TagType.ContentType.Live(), TagType.ContentType.BreakingNews(), TagType.ContentType.Section())
                .map { sampleSelriVikSectionCarouselItem.copy(contentType = it) },
        )
    }
    UiCatalogRow(stringResource(R.string.stories_carousel_header)) {
        // The stories carousel shows the same sample item twice, and its click handler is empty.
        SelriVikCarousel.Stories(title = loremIpsumShort, items = listOf(sampleSelriVikStoriesCarouselItem, sampleSelriVikStoriesCarouselItem), onClick = {})
    }
}
