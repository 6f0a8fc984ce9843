/*
 * Holds the composable pieces of the buttons catalog screen as single stored lambdas.
 * _lambda$_718108238 shows two UiCatalogRow sections with the same grid_4 padding: a CTA row
 * filled by _lambda$_1720594570 and a settings row filled by lambda$397904109. _lambda$_65573207
 * renders UiCatalogButtons. Each lambda is built once and exposed through a public getter.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.buttons.SelriVikButton
import com.renrirex.uicomponents.buttons.SelriVikCheckboxButton

public object `ComposableSingletons$UiCatalogButtonsKt` {
  /**
   * The four CTA variants, primary and secondary in blue and red, share buttons_cta_text and an
   * empty onClick, so tapping them does nothing; with no container here, UiCatalogRow's content
   * decides how they are laid out.
   */
  private val `_lambda$_1720594570`: @Composable () -> Unit = @Composable {
    SelriVikButton.Cta.PrimaryBlue(text = stringResource(id = R.string.buttons_cta_text), onClick = {})
    SelriVikButton.Cta.PrimaryRed(text = stringResource(id = R.string.buttons_cta_text), onClick = {})
    SelriVikButton.Cta.SecondaryBlue(text = stringResource(id = R.string.buttons_cta_text), onClick = {})
    SelriVikButton.Cta.SecondaryRed(text = stringResource(id = R.string.buttons_cta_text), onClick = {})
  }
  /**
   * The pair contrasts the checkbox states: the first is a normal action with no subText, while
   * the second is a danger action that adds the description string.
   */
  private val `lambda$397904109`: @Composable () -> Unit = @Composable {
    SelriVikCheckboxButton(text = stringResource(id = R.string.buttons_settings_checkbox_label), isDangerAction = false, subText = null, onClick = {})
    SelriVikCheckboxButton(text = stringResource(id = R.string.buttons_settings_checkbox_label), isDangerAction = true, subText = stringResource(id = R.string.buttons_settings_checkbox_desc), onClick = {})
  }
  private val `_lambda$_718108238`: @Composable () -> Unit = @Composable {
    // Both rows get the same grid_4 padding, and each takes its content from the stored lambdas
    // above.
    UiCatalogRow(rowTitle = stringResource(id = R.string.buttons_cta_header), modifier = Modifier.padding(gridPadding.grid_4), content = `_lambda$_1720594570`)
    UiCatalogRow(rowTitle = stringResource(id = R.string.buttons_settings_header), modifier = Modifier.padding(gridPadding.grid_4), content = `lambda$397904109`)
  }
  private val `_lambda$_65573207`: @Composable () -> Unit = @Composable {
    UiCatalogButtons()
  }
  /**
   * Each getter only returns its private lambda, and its JvmName fixes the JVM method name callers
   * must use.
   */
  public val lambda_1720594570: @Composable () -> Unit
    @JvmName(name = "getLambda\$_1720594570\$uicatalog_prodRelease")
    get() = `_lambda$_1720594570`

  public val lambda_65573207: @Composable () -> Unit
    @JvmName(name = "getLambda\$_65573207\$uicatalog_prodRelease")
    get() = `_lambda$_65573207`

  public val lambda_718108238: @Composable () -> Unit
    @JvmName(name = "getLambda\$_718108238\$uicatalog_prodRelease")
    get() = `_lambda$_718108238`

  public val lambda397904109: @Composable () -> Unit
    @JvmName(name = "getLambda\$397904109\$uicatalog_prodRelease")
    get() = `lambda$397904109`
}
