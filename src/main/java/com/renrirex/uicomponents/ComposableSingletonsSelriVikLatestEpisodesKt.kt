/*
 * Holds three composable lambdas built from sample episode data: one single episode Item, a
 * multi-column section fed the long list and a single-column section fed the short list.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

import com.renrirex.domain.models.TagType

@kotlin.Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelriVikLatestEpisodesKt {
  val lambda695851391: @Composable () -> Unit = @Composable {
      // This takes the first entry of the short sample list, so that list must not be empty or
      // first() throws.
      val episodeItem = previousEpisodesItemsShort.first()
      Item(
          date = episodeItem.date,
          title = episodeItem.title,
          tag = TagType.ActionType.Listen.Blue,
          onClick = {},
      )
  }

  val lambda235188068: @Composable () -> Unit = @Composable {
      SelriVikLatestEpisodes(
          title = "Latest Nigel Farage",
          isMultipleColumns = true,
          itemList = previousEpisodesItemLong,
          tagOnClick = {},
          itemOnClick = {},
      )
  }

  val lambda859852730: @Composable () -> Unit = @Composable {
      SelriVikLatestEpisodes(
          title = "Latest Nigel Farage",
          isMultipleColumns = false,
          itemList = previousEpisodesItemsShort,
          tagOnClick = {},
          itemOnClick = {},
      )
  }
}
