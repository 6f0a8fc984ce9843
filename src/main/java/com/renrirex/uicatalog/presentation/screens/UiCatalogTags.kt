/*
 * Builds a catalog screen listing every tag variant, one per row, each row pairing a text label
 * with the rendered tag. The private BaseTagRow lays out every pair the same way, so labels and
 * tags line up down the screen. News, live and member tags come in Big and Small sizes, and the
 * exclusive tags appear in both sizes and both states.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikTag

/** Each tag, big and small; the exclusive tags plain and for breaking news. */
@Composable
fun UiCatalogTags() = UiCatalogBase(stringResource(R.string.tags_title)) {
    BaseTagRow(stringResource(R.string.tag_big_news)) { SelriVikTag.Big.News() }
    BaseTagRow(stringResource(R.string.tag_small_news)) { SelriVikTag.Small.News() }
    BaseTagRow(stringResource(R.string.tag_big_live)) { SelriVikTag.Big.Live() }
    BaseTagRow(stringResource(R.string.tag_small_live)) { SelriVikTag.Small.Live() }
    BaseTagRow(stringResource(R.string.tag_big_gbn_member)) { SelriVikTag.Big.GbnMember() }
    BaseTagRow(stringResource(R.string.tag_small_gbn_member)) { SelriVikTag.Small.GbnMember() }
    // Each exclusive tag is shown twice under the same label, first with false and then with true
    // as its second argument, which the headline teaser passes as isBreakingNews.
    BaseTagRow(stringResource(R.string.tag_big_exclusive)) { SelriVikTag.Big.Exclusive(Modifier, false) }
    BaseTagRow(stringResource(R.string.tag_big_exclusive)) { SelriVikTag.Big.Exclusive(Modifier, true) }
    BaseTagRow(stringResource(R.string.tag_small_exclusive)) { SelriVikTag.Small.Exclusive(Modifier, false) }
    BaseTagRow(stringResource(R.string.tag_small_exclusive)) { SelriVikTag.Small.Exclusive(Modifier, true) }
}

/**
 * Fills the width and uses SpaceBetween, so the label sits at the start and the tag at the end,
 * both centred vertically.
 */
@Composable
private fun BaseTagRow(label: String, tag: @Composable () -> Unit) = Row(
    modifier = Modifier.fillMaxWidth().padding(gridPadding.grid_4),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    Text(label)
    tag()
}
