/*
 * Renders a titled column with one tappable headline per content item. A tap packs that item's
 * fields into a UiContentItem and passes it to onItemClicked.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.ContentData
import com.renrirex.domain.models.UiContentItem
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** The "Latest" block of an article: the latest stories' headlines, each opening its story. */
@Composable
fun SelriVikLatestSection(
    uiContentList: List<ContentData>,
    textSizeFactor: Double? = null,
    onItemClicked: (UiContentItem) -> Unit,
) {
    Column {
        // The title and every headline use the same textSizeFactor, so scaling the article's text
        // scales this whole block. A null factor means 1.0 for the headlines below.
        SelriVikSectionTitle.Simple(title = stringResource(R.string.latest_component_title), textSizeFactor = textSizeFactor)
        // Each headline shows frontpageHeadline unless it is blank, in which case it shows
        // headline. An empty list leaves only the title. The vertical padding is applied before
        // clickable, so the gap around each headline is outside its tap area.
        uiContentList.forEach { content ->
            Text(
                text = content.frontpageHeadline.ifBlank { content.headline },
                style = SelriVikType.textStyleWithSizeFactor(SelriVikType.M, textSizeFactor ?: 1.0),
                color = SelriVikColors.TertiaryBlue,
                modifier = Modifier.fillMaxWidth().padding(vertical = gridPadding.grid_2).clickable {
                    // analyticValue always takes headline, even when the visible text is
                    // frontpageHeadline. memberOnly is read from the content type rather than from
                    // a separate flag.
                    onItemClicked(
                        UiContentItem(
                            itemId = content.id,
                            isClip = content.isClip,
                            memberOnly = content.contentType.isMemberOnly,
                            contentType = content.contentType,
                            primarySectionId = content.primarySection?.id,
                            isShow = content.isShow,
                            analyticValue = content.headline,
                        ),
                    )
                },
            )
        }
    }
}
