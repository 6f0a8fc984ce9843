/*
 * Catalog page that stacks one full-bleed teaser per content type, built by the private
 * BleedTemplate helper.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikBleed
import com.renrirex.uicomponents.SelriVikBleedItem
import com.renrirex.uicomponents.loremIpsumMedium

/** The full-bleed teaser of each content type. */
@Composable
fun UiCatalogBleed() = UiCatalogBase(stringResource(R.string.bleed_title)) {
    UiCatalogRow(stringResource(R.string.bleed_header)) {
        // The teasers share one column, spaced by the grid_2_5 step.
        Column(verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2_5)) {
            BleedTemplate(TagType.ContentType.BreakingNews())
            BleedTemplate(TagType.ContentType.Live())
            BleedTemplate(TagType.ContentType.Section())
        }
    }
}

/**
 * Every argument except the content type is fixed: id 0L, three false flags, the sample drawable,
 * the medium lorem text and a null last argument. The click handler is empty, so the type alone
 * sets the difference between the teasers.
 */
@Composable
private fun BleedTemplate(templateType: TagType.ContentType) = SelriVikBleed(
    SelriVikBleedItem(templateType, 0L, false, false, ImageSource.ResId(com.renrirex.resources.R.drawable.sample_thief), false, loremIpsumMedium, null),
) {}
