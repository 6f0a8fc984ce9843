/*
 * Holds three composable lambdas for the section footer catalog. One draws a
 * SelriVikSectionFooter.More with short filler text, one places that sample in a UiCatalogRow
 * under a string-resource title, and one calls UiCatalogSectionFooters.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSectionFooter
import com.renrirex.uicomponents.loremIpsumShort

@Suppress("unused")
internal object ComposableSingletonsUiCatalogSectionFootersKt {
  /** lambda-1 */
  val lambda1: @Composable () -> Unit =
    @Composable {
      // onClick is an empty lambda, so tapping the sample footer does nothing.
      SelriVikSectionFooter.More(text = loremIpsumShort, onClick = {})
    }

  /** lambda-2 */
  val lambda2: @Composable () -> Unit =
    @Composable {
      UiCatalogRow(
          title = stringResource(id = R.string.footer_more_header),
          content = lambda1,
      )
    }

  /** lambda-3 */
  val lambda3: @Composable () -> Unit =
    @Composable {
      UiCatalogSectionFooters()
    }
}
