/*
 * Catalog page for the alert dialog. A remembered flag controls whether the dialog is shown, and
 * the page's button sets it again.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikAlertsDialog
import com.renrirex.uicomponents.buttons.SelriVikButton
import com.renrirex.uicomponents.loremIpsumMedium
import com.renrirex.uicomponents.loremIpsumShort

/** The alert dialog, shown at once and again from the button once dismissed. */
@Composable
fun UiCatalogAlertDialog() {
    // The flag starts true, so the dialog is open on the first composition.
    var shown by remember { mutableStateOf(true) }
    UiCatalogBase(stringResource(R.string.alert_dialog_title)) {
        SelriVikButton.Cta.PrimaryBlue(text = stringResource(R.string.alert_dialog_title), onClick = { shown = true })
    }
    // The dialog sits outside UiCatalogBase's content and is composed only while shown is true. A
    // dismiss request or the positive button sets the flag false, and the page's button sets it
    // back.
    if (shown) {
        SelriVikAlertsDialog(
            onDismissRequest = { shown = false },
            title = loremIpsumShort,
            message = loremIpsumMedium,
            positiveButtonText = stringResource(android.R.string.ok),
            onPositiveButtonClick = { shown = false },
            negativeButtonText = stringResource(android.R.string.cancel),
        )
    }
}
