/*
 * Holds six composable lambdas for the section title catalog. The first four each draw one
 * SelriVikSectionTitle variant with short filler text. lambda5 stacks those four samples in
 * UiCatalogSectionTitlesBaseRow rows, each under its own string-resource label, and lambda6 calls
 * UiCatalogSectionTitles.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikSectionTitle
import com.renrirex.uicomponents.loremIpsumShort

@Suppress("unused")
internal object ComposableSingletonsUiCatalogSectionTitlesKt {
  /** lambda-1 */
  val lambda1: @Composable () -> Unit =
    @Composable {
      SelriVikSectionTitle.Simple(text = loremIpsumShort)
    }

  /** lambda-2 */
  val lambda2: @Composable () -> Unit =
    @Composable {
      SelriVikSectionTitle.Favorite(text = loremIpsumShort)
    }

  /** lambda-3 */
  val lambda3: @Composable () -> Unit =
    @Composable {
      // The text and the link both use the same filler string, and onClick is an empty lambda.
      SelriVikSectionTitle.Link(text = loremIpsumShort, link = loremIpsumShort, onClick = {})
    }

  /** lambda-4 */
  val lambda4: @Composable () -> Unit =
    @Composable {
      SelriVikSectionTitle.Comment(text = loremIpsumShort)
    }

  /** lambda-5 */
  val lambda5: @Composable () -> Unit =
    @Composable {
      // The rows render top to bottom in this order. Each header string must stay paired with the
      // lambda that shows the matching SelriVikSectionTitle variant.
      UiCatalogSectionTitlesBaseRow(
          label = stringResource(id = R.string.section_title_simple_header),
          content = lambda1,
      )
      // Favorite is labelled with section_title_header, the only header name here that has no
      // variant word in it.
      UiCatalogSectionTitlesBaseRow(
          label = stringResource(id = R.string.section_title_header),
          content = lambda2,
      )
      UiCatalogSectionTitlesBaseRow(
          label = stringResource(id = R.string.section_title_link_header),
          content = lambda3,
      )
      // This is the last row, so a new variant needs both a new lambda above and a row added here.
      UiCatalogSectionTitlesBaseRow(
          label = stringResource(id = R.string.section_title_comment_header),
          content = lambda4,
      )
    }

  /** lambda-6 */
  val lambda6: @Composable () -> Unit =
    @Composable {
      UiCatalogSectionTitles()
    }
}
