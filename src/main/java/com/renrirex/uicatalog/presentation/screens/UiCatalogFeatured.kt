/*
 * Catalog page that stacks three featured teasers. They are built by the private SelriVikTemplate
 * helper from an image, a tag chosen by content type, and a short headline.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikImage
import com.renrirex.uicomponents.SelriVikTag
import com.renrirex.uicomponents.loremIpsumShort

/** The featured teaser of each content type: image, the type's tag and the headline. */
@Composable
fun UiCatalogFeatured() = UiCatalogBase(stringResource(R.string.featured_title)) {
    UiCatalogRow(stringResource(R.string.featured_header)) {
        SelriVikTemplate(TagType.ContentType.Live())
        SelriVikTemplate(TagType.ContentType.BreakingNews())
        SelriVikTemplate(TagType.ContentType.Section())
    }
}

/**
 * Live gets the big Live tag. Breaking news gets the big Exclusive tag with isBreakingNews set to
 * true. Any other type, Section included, falls to the big News tag.
 */
@Composable
private fun SelriVikTemplate(contentType: TagType.ContentType) = Column {
    // The sample image fills the width at a fixed height of 180 dp.
    SelriVikImage(ImageSource.ResId(com.renrirex.resources.R.drawable.sample_thief), Modifier.fillMaxWidth().height(180.dp))
    when (contentType) {
        is TagType.ContentType.Live -> SelriVikTag.Big.Live()
        is TagType.ContentType.BreakingNews -> SelriVikTag.Big.Exclusive(isBreakingNews = true)
        else -> SelriVikTag.Big.News()
    }
    Text(loremIpsumShort, style = SelriVikType.SBold)
}
