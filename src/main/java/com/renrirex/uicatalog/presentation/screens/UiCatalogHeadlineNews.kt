/*
 * Catalog page for the headline teaser in two content types.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikHeadlineNews
import com.renrirex.uicomponents.loremIpsumLong

/** The headline teaser, breaking news and exclusive. */
@Composable
fun UiCatalogHeadlineNews() = UiCatalogBase(stringResource(com.renrirex.uicatalog.R.string.headline_news_title)) {
    UiCatalogRow(stringResource(com.renrirex.uicatalog.R.string.headline_news_header)) {
        // The two teasers differ only in content type: both use id 0L, the sample drawable, the
        // long lorem text, false flags and an empty click handler.
        SelriVikHeadlineNews(0L, false, TagType.ContentType.BreakingNews(), ImageSource.ResId(R.drawable.sample_thief), loremIpsumLong, false, false) {}
        SelriVikHeadlineNews(0L, false, TagType.ContentType.Exclusive(), ImageSource.ResId(R.drawable.sample_thief), loremIpsumLong, false, false) {}
    }
}
