/*
 * Holds one composable lambda that shows the passkey login failed dialog with a dismiss callback
 * that does nothing.
 */
package com.galvanex.authentication.presentation.passkey

import androidx.compose.runtime.Composable

@Suppress("FunctionName")
internal object ComposableSingletonsPasskeyLoginFailedDialogKt {
    val `lambda$-1403390583`: @Composable () -> Unit = {
        PasskeyLoginFailedDialog(
            onDismiss = { }
        )
    }
}
