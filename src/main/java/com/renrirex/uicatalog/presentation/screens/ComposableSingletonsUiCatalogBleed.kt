/*
 * Holds the composable pieces of the bleed catalog screen as single stored lambdas: one stacks the
 * BleedTemplate samples in a column, a second places that column inside a UiCatalogRow titled with
 * the bleed header string, and a third renders UiCatalogBleed. Each lambda is built once and
 * exposed through a public getter.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R

public object `ComposableSingletons$UiCatalogBleedKt` {
  /**
   * Nine samples stack left-aligned and gridPadding.grid_2_5 apart: two BreakingNews, two
   * highlighted Section, two Live, two more highlighted Section, then one plain Section.
   */
  private val `_lambda$_121808554`: @Composable () -> Unit = @Composable {
    Column(verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2_5), horizontalAlignment = Alignment.Start) {
      BleedTemplate(templateType = TagType.ContentType.BreakingNews())
      BleedTemplate(templateType = TagType.ContentType.BreakingNews())
      BleedTemplate(templateType = TagType.ContentType.Section(isHighlighted = true))
      BleedTemplate(templateType = TagType.ContentType.Section(isHighlighted = true))
      BleedTemplate(templateType = TagType.ContentType.Live())
      BleedTemplate(templateType = TagType.ContentType.Live())
      BleedTemplate(templateType = TagType.ContentType.Section(isHighlighted = true))
      BleedTemplate(templateType = TagType.ContentType.Section(isHighlighted = true))
      BleedTemplate(templateType = TagType.ContentType.Section())
    }
  }
  private val `lambda$462197138`: @Composable () -> Unit = @Composable {
    // The column is passed as the stored lambda, so every composition reuses that one instance.
    UiCatalogRow(rowTitle = stringResource(id = R.string.bleed_header), content = `_lambda$_121808554`)
  }
  private val `lambda$1955973833`: @Composable () -> Unit = @Composable {
    UiCatalogBleed()
  }
  public val lambda_121808554: @Composable () -> Unit
    /**
     * JvmName fixes the getter's JVM method name, so JVM callers must use exactly this name.
     */
    @JvmName(name = "getLambda\$_121808554\$uicatalog_prodRelease")
    get() = `_lambda$_121808554`

  public val lambda1955973833: @Composable () -> Unit
    @JvmName(name = "getLambda\$1955973833\$uicatalog_prodRelease")
    get() = `lambda$1955973833`

  public val lambda462197138: @Composable () -> Unit
    @JvmName(name = "getLambda\$462197138\$uicatalog_prodRelease")
    get() = `lambda$462197138`
}
