/*
 * Holds three composable lambdas for the show catalog. One draws a SelriVikShow from a drawable
 * resource, one places it in a UiCatalogRow titled by a string resource, and one calls
 * UiCatalogShow.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikShow
import com.renrirex.uicomponents.ImageSource

@Suppress("unused")
internal object ComposableSingletonsUiCatalogShowKt {
  /** lambda-1 */
  val lambda1: @Composable () -> Unit =
    @Composable {
      // The drawable comes from the imported com.renrirex.resources R. onClick does nothing.
      SelriVikShow(imageSource = ImageSource.ResId(R.drawable.sample_thief), onClick = {})
    }

  /** lambda-2 */
  val lambda2: @Composable () -> Unit =
    @Composable {
      // The title names the uicatalog R in full, because the R imported in this file is
      // com.renrirex.resources.
      UiCatalogRow(
          title = stringResource(id = com.renrirex.uicatalog.R.string.show),
          content = lambda1,
      )
    }

  /** lambda-3 */
  val lambda3: @Composable () -> Unit =
    @Composable {
      UiCatalogShow()
    }
}
