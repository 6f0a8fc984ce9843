/*
 * Builds a catalog screen whose single row holds two show previews: a live one marked as playing
 * and a section one that is not.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikShowPreview
import com.renrirex.uicomponents.loremIpsumShort

/** A show's preview, live and playing, and of a section. */
@Composable
fun UiCatalogShowPreview() = UiCatalogBase(stringResource(R.string.show_preview_title)) {
    UiCatalogRow(stringResource(R.string.show_preview_header)) {
        // Each pair gives the tag type and the playing flag, so Live is drawn with isPlaying true
        // and then Section with false; both share the fixed sample publish time and empty click
        // handlers.
        listOf(TagType.ContentType.Live() to true, TagType.ContentType.Section() to false).forEach { (tagType, isPlaying) ->
            SelriVikShowPreview(
                title = loremIpsumShort,
                subtitle = loremIpsumShort,
                imageSource = ImageSource.ResId(com.renrirex.resources.R.drawable.sample_thief),
                tagType = tagType,
                isPlaying = isPlaying,
                onClick = {},
                onPlayClick = {},
                publishDateTime = "12:12",
            )
        }
    }
}
