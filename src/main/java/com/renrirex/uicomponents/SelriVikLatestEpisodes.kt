/*
 * Lists a show's latest episodes under a simple section title, in rows of two or one. Each episode
 * cell is clickable as a whole and reports to itemOnClick, while its action label has its own
 * click that goes to tagOnClick.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** A show's latest episodes under [title], in two columns or one; each names its date and title. */
@Composable
fun SelriVikLatestEpisodes(
    title: String,
    isMultipleColumns: Boolean,
    itemList: List<SelriVikEpisodeItem>,
    tagOnClick: (SelriVikEpisodeItem) -> Unit,
    itemOnClick: (SelriVikEpisodeItem) -> Unit,
) {
    Column(modifier = Modifier.padding(gridPadding.grid_4)) {
        SelriVikSectionTitle.Simple(title)
        // chunked(2) on five episodes gives rows of 2, 2 and 1; the last row's single cell takes
        // the full width, because the weight is shared only among the cells present.
        itemList.chunked(if (isMultipleColumns) 2 else 1).forEach { row ->
            Row {
                row.forEach { episode ->
                    Column(modifier = Modifier.weight(1f).clickable { itemOnClick(episode) }.padding(gridPadding.grid_2)) {
                        Text(episode.date, style = SelriVikType.XS, color = SelriVikColors.TertiaryBlue)
                        Text(episode.title, style = SelriVikType.SBold, color = SelriVikColors.TertiaryBlue)
                        // Listen episodes show "Listen" and every other action type shows "Watch".
                        Text(
                            if (episode.tag is TagType.ActionType.Listen) "Listen" else "Watch",
                            style = SelriVikType.XS,
                            color = SelriVikColors.PrimaryRed,
                            modifier = Modifier.clickable { tagOnClick(episode) },
                        )
                    }
                }
            }
        }
    }
}
