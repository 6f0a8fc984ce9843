/*
 * Catalog page for the article components, each in a padded row. Two R classes are in play: the
 * imported one from the resources module supplies the sample drawable, and the fully qualified
 * uicatalog one supplies the row titles.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.loremIpsumMedium
import com.renrirex.uicomponents.loremIpsumShort

/** The article page's parts: opinion summary, author byline, headline and more-about links. */
@Composable
fun UiCatalogArticle() = UiCatalogBase(stringResource(com.renrirex.uicatalog.R.string.article_title)) {
    // One padding modifier is shared by all four rows.
    val padding = Modifier.padding(gridPadding.grid_4)
    UiCatalogRow(stringResource(com.renrirex.uicatalog.R.string.article_tdlr_opinion_header), padding) {
        SelriVikArticle.TDLROpinion(loremIpsumShort, loremIpsumMedium)
    }
    UiCatalogRow(stringResource(com.renrirex.uicatalog.R.string.article_author_by_line_light_header), padding) {
        // Both timestamps are passed as preformatted strings rather than parsed dates, and the
        // click handler is empty.
        SelriVikArticle.AuthorByLineLight("18/07/2022, 10:00 BST", "22/07/2023 - 22:28", "Jane Example", ImageSource.ResId(R.drawable.sample_thief)) {}
    }
    UiCatalogRow(stringResource(com.renrirex.uicatalog.R.string.article_headline_header), padding) {
        SelriVikArticle.Headline(loremIpsumMedium)
    }
    UiCatalogRow(stringResource(com.renrirex.uicatalog.R.string.article_more_about_header), padding) {
        // Each annotated part carries a text and a distinct Long id, 1 to 3, with null as its
        // third argument. The click lambda ignores both of its parameters.
        SelriVikArticle.MoreAbout(
            "More about",
            listOf(
                SelriVikArticle.AnnotatedTextPart("Royal", 1L, null),
                SelriVikArticle.AnnotatedTextPart("Megan Markle", 2L, null),
                SelriVikArticle.AnnotatedTextPart("Prince Harry", 3L, null),
            ),
        ) { _, _ -> }
    }
}
