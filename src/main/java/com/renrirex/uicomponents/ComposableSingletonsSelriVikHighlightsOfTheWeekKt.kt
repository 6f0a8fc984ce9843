/*
 * Holds six composable lambdas as fixed values that render sample highlight content as reel pages,
 * as sections and as animated hints.
 */
package com.renrirex.uicomponents

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.renrirex.resources.ui.theme.gridPadding

@kotlin.Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelriVikHighlightsOfTheWeekKt {
  /**
   * Shows the first sample highlight with autoplay on and focus announcements off, and the lambda
   * below reverses both flags.
   */
  val lambda1876495320: @Composable () -> Unit = @Composable {
      ReelPage(
          item = PreviewHighlights.first(),
          onLikeClick = null,
          controls = previewReelControls(announceOnFocus = false),
          shouldAutoPlay = true,
      )
  }

  val lambda1474648720: @Composable () -> Unit = @Composable {
      ReelPage(
          item = PreviewHighlights.first(),
          onLikeClick = null,
          controls = previewReelControls(announceOnFocus = true),
          shouldAutoPlay = false,
      )
  }

  /**
   * Passing null items shows the section with no list, and the lambda below passes the full sample
   * list instead.
   */
  val lambda905557001: @Composable () -> Unit = @Composable {
      SelriVikHighlightsOfTheWeek(
          title = "Highlights of the week",
          items = null,
      )
  }

  val lambda119186859: @Composable () -> Unit = @Composable {
      SelriVikHighlightsOfTheWeek(
          title = "Highlights of the week",
          items = PreviewHighlights,
      )
  }

  /**
   * This lambda and the next need an AnimatedVisibilityScope receiver, so they can run only as
   * animated visibility content.
   */
  val lambda835382688: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
      SwipeUpHint(
          modifier = Modifier.padding(
              bottom = gridPadding.grid_7,
          ),
      )
  }

  val lambda1114268423: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
      LastReelNotice()
  }
}
