/*
 * Renders AppearanceOptionsScreen once with fixed data: a no-op event handler, AUTOMATIC selected,
 * and three items that pair string resources with LIGHT, DARK and AUTOMATIC.
 */
package unnamed

import androidx.compose.runtime.Composable
import com.renrirex.resources.R
import com.renrirex.screens.appearance.presentation.state.AppearanceItem
import com.renrirex.screens.appearance.presentation.state.AppearanceOption

/** Holders for composable singleton lambdas in the AppearanceOptionsScreen file. */
internal val appearanceOptionsScreenLambda: @Composable () -> Unit = @Composable {
  // onEvent discards every event, so the selection stays at AUTOMATIC, the third item, and nothing
  // feeds a choice back into selectedOption.
  AppearanceOptionsScreen(
    onEvent = {},
    selectedOption = AppearanceOption.AUTOMATIC,
    appearanceOptions =
      listOf(
        AppearanceItem(
          name = R.string.appearance_setting_label_light_mode,
          option = AppearanceOption.LIGHT,
        ),
        AppearanceItem(
          name = R.string.appearance_setting_label_dark_mode,
          option = AppearanceOption.DARK,
        ),
        AppearanceItem(
          name = R.string.appearance_setting_label_automatic_mode,
          option = AppearanceOption.AUTOMATIC,
        ),
      ),
  )
}
