/*
 * Holds the composable lambdas for the catalog's carousel demos. The two sample carousels copy one
 * shared sample item, varying only its content type, and use empty callbacks so taps do nothing.
 * The rows lambda places each carousel under its own header through UiCatalogRow, and the screen
 * lambda renders UiCatalogCarousels. Because these are top-level vals, each lambda is created once
 * and the same instance is handed to every caller.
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

//Represents Section Carousel
internal val sectionCarouselLambda: @Composable () -> Unit = {
    SelriVikCarousel.Section(
        title = loremIpsumShort,
        sectionItems = listOf(
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Live()
            ),
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Live()
            ),
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.BreakingNews()
            ),
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.BreakingNews()
            ),
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Section(showTitle = true)
            ),
            sampleSelriVikSectionCarouselItem.copy(
                contentType = TagType.ContentType.Section(showTitle = true)
            ),
        ),
        onSectionAction = { }
    )
}

//Represents Stories Carousel
internal val storiesCarouselLambda: @Composable () -> Unit = {
    SelriVikCarousel.Stories(
        title = loremIpsumShort,
        items = listOf(
            sampleSelriVikStoriesCarouselItem,
            sampleSelriVikStoriesCarouselItem
        ),
        onStoryClick = { }
    )
}

/**
 * Emits the section carousel row before the stories carousel row, and that order is the order they
 * are emitted in. The headers come from stringResource, so this lambda can only run inside a
 * composition.
 */
internal val carouselRowsLambda: @Composable () -> Unit = {

    UiCatalogRow(
        header = stringResource(R.string.section_carousel_header),
        rowContent = sectionCarouselLambda
    )

    UiCatalogRow(
        header = stringResource(R.string.stories_carousel_header),
        rowContent = storiesCarouselLambda
    )

}

/**
 * Screen-level wrapper that just renders UiCatalogCarousels, so it can be passed around wherever a
 * parameterless composable is expected.
 */
internal val carouselsScreenLambda: @Composable () -> Unit = {

    UiCatalogCarousels()

}
