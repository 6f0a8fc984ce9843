/*
 * Shows a one-button alert with the 56 dp passkey icon. It tells the user the passkey matched no
 * account and points them to e-mail and password sign-in.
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
 * Shown when the identity server finds no account or credential for the passkey used.
 */
@Composable
fun PasskeyLoginFailedDialog(onDismiss: () -> Unit) {
    // OK and any dismiss request run the same onDismiss, so the caller is told the same way
    // however the dialog closes.
    SelriVikAlertsDialog(
        onDismissRequest = onDismiss,
        title = "Passkey not recognised",
        message = "We couldn't find an account for this passkey. Sign in with your email and password instead.",
        positiveButtonText = "OK",
        onPositiveButtonClick = onDismiss,
        iconContent = {
            SelriVikAlertsDialogIcon(
                icon = painterResource(id = R.drawable.icon_passkey),
                modifier = Modifier.size(56.dp)
            )
        },
    )
}
