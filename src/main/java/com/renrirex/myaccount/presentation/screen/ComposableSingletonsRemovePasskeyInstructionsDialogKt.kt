/*
 * Renders one fixed sample of the remove-passkey instructions dialog, using a sample passkey name
 * and an onDismiss that does nothing.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.runtime.Composable

internal object ComposableSingletonsRemovePasskeyInstructionsDialogKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        RemovePasskeyInstructionsDialog(
            passkeyName = "iCloud Keychain",
            onDismiss = {},
        )
    }
}
