/*
 * Holds composable lambdas for the new onboarding flow, built once as object properties so each
 * screen reuses the same instances instead of creating new lambdas.
 */
package com.renrirex.onboarding.presentation.screens.newflow

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

/**
 * Composable lambdas shared by the new onboarding flow screens.
 */
internal object ComposableSingletonsNewOnboardingFlowScreens {
  /**
   * Renders the what's-new screen with an empty trailing lambda.
   */
  val newOnboardingWhatsNewLambda: @Composable () -> Unit = { NewOnboardingWhatsNewScreen {} }

  /**
   * RowScope receiver lets this lambda be passed as the content of a row-based slot, such as a
   * button.
   */
  val maybeLaterLambda: @Composable RowScope.() -> Unit = {
    Text(
      text = stringResource(id = R.string.new_onboarding_maybe_later),
      color = SelriVikColors.OnboardingNavy,
      textDecoration = TextDecoration.Underline,
      style = SelriVikType.ParagraphBold.copy(fontSize = 12.sp),
    )
  }
}
