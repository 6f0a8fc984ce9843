/*
 * Shows a one-button alert with the larger 80 dp passkey-added icon. It tells the user that their
 * fingerprint, face or device PIN can sign them in next time.
 */
package com.galvanex.authentication.presentation.passkey

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikAlertsDialog
import com.renrirex.uicomponents.SelriVikAlertsDialogIcon

/**
 * Tells the user that the passkey was added; continuing (or dismissing) finishes the sign-in.
 */
@Composable
fun PasskeySuccessDialog(onContinue: () -> Unit) {
    // Dismissing counts as pressing Continue: both run onContinue, so what happens next does not
    // depend on how the user closed the dialog.
    SelriVikAlertsDialog(
        onDismissRequest = onContinue,
        title = "Passkey added",
        message = "Next time you can sign in with your fingerprint, face, or device PIN.",
        positiveButtonText = "Continue",
        onPositiveButtonClick = onContinue,
        iconContent = {
            SelriVikAlertsDialogIcon(
                icon = painterResource(id = R.drawable.icon_passkey_added),
                modifier = Modifier.size(80.dp)
            )
        },
    )
}
