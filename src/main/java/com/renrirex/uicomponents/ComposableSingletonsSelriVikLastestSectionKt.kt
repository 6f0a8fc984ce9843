/*
 * Keeps one composable lambda that renders a single SectionRow with a sample title and drawable,
 * and its click handler is empty, so a tap has no effect.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

import com.renrirex.resources.R

@kotlin.Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelriVikLastestSectionKt {
  val lambda1382643973: @Composable () -> Unit = @Composable {
      SectionRow(
          title = "Lorem ipsum",
          imageSource = ImageSource.ResId(R.drawable.sample_thief),
          onItemClick = {},
      )
  }
}
