package com.renrirex.myaccount.presentation.screen

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

/** Tells the user to remove the passkey from the password manager that keeps it too. */
@Composable
fun RemovePasskeyInstructionsDialog(passkeyName: String, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("OK") } },
        title = { Text("Passkey removed") },
        text = { Text("Also delete it from $passkeyName, or it will keep offering it.") },
    )
}
