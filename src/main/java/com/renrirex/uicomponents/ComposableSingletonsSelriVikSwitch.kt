/*
 * Provides two getter-backed composable lambdas that render SelriVikSwitch with isChecked true and
 * false, each with an empty change listener.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable

val switchOnPreview: @Composable () -> Unit
  get() = {
    SelriVikSwitch(
      isChecked = true,
      onCheckedChangeListener = {  }
    )
  }

val switchOffPreview: @Composable () -> Unit
  get() = {
    SelriVikSwitch(
      isChecked = false,
      onCheckedChangeListener = {  }
    )
  }
