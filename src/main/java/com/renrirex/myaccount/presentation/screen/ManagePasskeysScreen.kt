/*
 * Shows the account's passkeys and sends every action on them to the view model as an event. The
 * screen sends OnManagePasskeysScreenShown on first composition, and the Error screen's retry
 * sends the same event to reload. In the Success state it may show a password prompt when
 * re-authentication is required, then one row per credential with Remove, an error line, and Add
 * Passkey, which passes the host activity. Removal takes two steps. Remove sends
 * OnRemovePasskeyClicked, and while the state holds pendingRemoveCredentialId a dialog confirms or
 * cancels. A non-null removePasskeyInstructionsManagerName opens the password-manager note, whose
 * dismissal is also an event.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.myaccount.presentation.ManagePasskeysViewModel
import com.renrirex.myaccount.presentation.events.OnAddPasskeyClicked
import com.renrirex.myaccount.presentation.events.OnManagePasskeysScreenShown
import com.renrirex.myaccount.presentation.events.OnReauthPasswordSubmitted
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyClicked
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyConfirmed
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyInstructionsDismissed
import com.renrirex.myaccount.presentation.events.OnRemovePasskeyRemovalCancelled
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/**
 * The account's passkeys, each with remove, and add; the password when the server asks to sign in
 * again, the remove confirmation and the password manager note after a removal.
 */
@Composable
fun ManagePasskeysScreen(viewModel: ManagePasskeysViewModel = hiltViewModel()) {
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // This is null when the context chain holds no activity; the value goes unchanged into
    // OnAddPasskeyClicked.
    val activity = LocalContext.current.findActivityOrNull()
    // Keyed on Unit, so the load event fires once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.setEvent(OnManagePasskeysScreenShown) }

    Column(Modifier.fillMaxSize().background(SelriVikColors.White)) {
        MyAccountProdTopAppBar("Passkeys")
        when (val current = state) {
            ManagePasskeysState.Loading -> SelriVikLoadingScreen()
            ManagePasskeysState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(OnManagePasskeysScreenShown) })
            is ManagePasskeysState.Success -> Column(Modifier.padding(horizontal = gridPadding.grid_5)) {
                // The password prompt is drawn above the list only while the state says the server
                // requires signing in again.
                if (current.requiresReauth) {
                    // rememberSaveable keeps the typed password across activity recreation. The
                    // saved value is dropped once requiresReauth turns false and this block leaves
                    // composition, so a later prompt starts empty.
                    var password by rememberSaveable { mutableStateOf("") }
                    OutlinedTextField(
                        value = password,
                        onValueChange = { password = it },
                        label = { Text(stringResource(R.string.my_account_current_password)) },
                        visualTransformation = PasswordVisualTransformation(),
                        singleLine = true,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    // Disabled while busy or while the box is empty, so an empty password is never
                    // submitted.
                    Button(onClick = { viewModel.setEvent(OnReauthPasswordSubmitted(password)) }, enabled = !current.isBusy && password.isNotEmpty()) {
                        Text("Continue")
                    }
                }
                // Rows follow the order of current.credentials; an empty list draws no rows, and
                // only the add button remains.
                current.credentials.forEach { credential ->
                    Row(Modifier.fillMaxWidth().padding(vertical = gridPadding.grid_2), verticalAlignment = Alignment.CenterVertically) {
                        Column(Modifier.weight(1f)) {
                            // When a passkey has no display name, its credentialId is shown
                            // instead.
                            Text(credential.displayName ?: credential.credentialId, style = SelriVikType.ParagraphBold, color = SelriVikColors.TertiaryBlue)
                            credential.addedAt?.let { Text(it, style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue) }
                        }
                        // Every Remove button is disabled while busy, so a second removal cannot
                        // start until the state clears isBusy.
                        TextButton(onClick = { viewModel.setEvent(OnRemovePasskeyClicked(credential.credentialId)) }, enabled = !current.isBusy) {
                            Text("Remove")
                        }
                    }
                }
                current.errorMessage?.let { Text(it, style = SelriVikType.Paragraph, color = SelriVikColors.PrimaryRed) }
                // Adding stays blocked while busy and until re-authentication has cleared
                // requiresReauth.
                Button(onClick = { viewModel.setEvent(OnAddPasskeyClicked(activity)) }, enabled = !current.isBusy && !current.requiresReauth) {
                    Text("Add Passkey")
                }
                // The dialog has no busy check. Confirm sends the id captured from the state that
                // drew it, and dismissing by tapping outside counts as cancel.
                current.pendingRemoveCredentialId?.let { credentialId ->
                    AlertDialog(
                        onDismissRequest = { viewModel.setEvent(OnRemovePasskeyRemovalCancelled) },
                        confirmButton = { TextButton(onClick = { viewModel.setEvent(OnRemovePasskeyConfirmed(credentialId)) }) { Text("Remove") } },
                        dismissButton = { TextButton(onClick = { viewModel.setEvent(OnRemovePasskeyRemovalCancelled) }) { Text("Cancel") } },
                        text = { Text("Remove this passkey from your account?") },
                    )
                }
                // Shown whenever the state names a password manager; its only button and its
                // dismiss both send the same event.
                current.removePasskeyInstructionsManagerName?.let {
                    RemovePasskeyInstructionsDialog(passkeyName = it, onDismiss = { viewModel.setEvent(OnRemovePasskeyInstructionsDismissed) })
                }
            }
        }
    }
}
