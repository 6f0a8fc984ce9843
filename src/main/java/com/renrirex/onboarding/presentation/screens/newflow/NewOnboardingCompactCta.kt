/*
 * Groups the shared text style and padding for compact call-to-action buttons in the new
 * onboarding flow.
 */
package com.renrirex.onboarding.presentation.screens.newflow

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** Text style and padding for compact call-to-action buttons in the new onboarding flow. */
object NewOnboardingCompactCta {
  /**
   * Computed once when the object is first used.
   */
  val textStyle: TextStyle = SelriVikType.Button.copy(
    fontSize = 14.sp,
    lineHeight = 18.sp,
  )

  @Composable
  fun contentPadding(): PaddingValues = PaddingValues(
    horizontal = gridPadding.grid_3,
    vertical = gridPadding.grid_1_5,
  )
}
