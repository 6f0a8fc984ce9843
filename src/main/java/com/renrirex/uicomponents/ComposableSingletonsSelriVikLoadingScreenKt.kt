/*
 * Keeps one composable lambda that draws SelriVikLoadingScreen with its default arguments and
 * nothing around it.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

@kotlin.Suppress("ObjectPropertyName")
internal object ComposableSingletonsSelriVikLoadingScreenKt {
  val lambda1181201949: @Composable () -> Unit = @Composable {
      SelriVikLoadingScreen()
  }
}
