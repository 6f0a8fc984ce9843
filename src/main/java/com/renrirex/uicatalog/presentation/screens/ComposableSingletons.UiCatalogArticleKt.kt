/*
 * Holds the composable lambdas for the article catalog. Four preview lambdas each render one
 * article component with sample text. One section lambda stacks those previews as UiCatalogRow
 * entries under localized headers. A last lambda wraps the whole UiCatalogArticle screen. Because
 * all of them are object fields, each lambda is a single shared instance.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikArticle
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.loremIpsumMedium
import com.renrirex.uicomponents.loremIpsumShort

/**
 * Singletons for composable lambdas of `UiCatalogArticle.kt`
 */
public object `ComposableSingletons$UiCatalogArticleKt` {
  internal val `lambda$493710038`: @Composable () -> Unit = {
    SelriVikArticle.TDLROpinion(
      loremIpsumShort,
      loremIpsumMedium,
    )
  }

  /**
   * Two timestamp strings and a name are passed positionally before the image. The trailing empty
   * lambda means the component's last callback does nothing.
   */
  internal val `lambda$-1682758579`: @Composable () -> Unit = {
    SelriVikArticle.AuthorByLineLight(
      "18/07/2022, 10:00 BST",
      "22/07/2023 - 22:28",
      "Jane Example",
      ImageSource.ResId(R.drawable.sample_thief),
    ) {}
  }

  internal val `lambda$1909612878`: @Composable () -> Unit = {
    SelriVikArticle.Headline(loremIpsumMedium)
  }

  /**
   * Each part pairs display text with a Long, here 1 to 3, and null for its last field. The
   * callback ignores both its Long and String arguments.
   */
  internal val `lambda$1207017039`: @Composable () -> Unit = {
    SelriVikArticle.MoreAbout(
      "More about",
      listOf(
        SelriVikArticle.AnnotatedTextPart("Royal", 1L, null),
        SelriVikArticle.AnnotatedTextPart("Megan Markle", 2L, null),
        SelriVikArticle.AnnotatedTextPart("Prince Harry", 3L, null),
      ),
    ) { _: Long, _: String -> }
  }

  /**
   * Rows appear in this fixed order. Each header comes from the uicatalog module's own strings
   * rather than the shared resources R imported above. Every row gets the same grid_4 padding.
   */
  internal val `lambda$1496196370`: @Composable () -> Unit = {
    UiCatalogRow(
      stringResource(com.renrirex.uicatalog.R.string.article_tdlr_opinion_header),
      Modifier.padding(gridPadding.grid_4),
      `lambda$493710038`,
    )
    UiCatalogRow(
      stringResource(com.renrirex.uicatalog.R.string.article_author_by_line_light_header),
      Modifier.padding(gridPadding.grid_4),
      `lambda$-1682758579`,
    )
    UiCatalogRow(
      stringResource(com.renrirex.uicatalog.R.string.article_headline_header),
      Modifier.padding(gridPadding.grid_4),
      `lambda$1909612878`,
    )
    UiCatalogRow(
      stringResource(com.renrirex.uicatalog.R.string.article_more_about_header),
      Modifier.padding(gridPadding.grid_4),
      `lambda$1207017039`,
    )
  }

  internal val `lambda$-998685431`: @Composable () -> Unit = {
    UiCatalogArticle()
  }
}
