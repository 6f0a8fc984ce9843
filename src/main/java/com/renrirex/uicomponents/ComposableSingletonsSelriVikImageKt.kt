/*
 * Keeps one composable lambda that shows SelriVikImageWithDescription with a sample drawable, a
 * sample caption and the fixed height taken from the theme's dimensions.size values.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.dimensions

@kotlin.Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelriVikImageKt {
  val lambda1609329699: @Composable () -> Unit = @Composable {
      SelriVikImageWithDescription(
          imageResource = ImageSource.ResId(R.drawable.sample_thief),
          description = "Est, ea lorem culpa tempor tempor labore labore. \u24b8 Credit/",
          height = dimensions.size.selriVikImageWithDescriptionHeight,
      )
  }
}
