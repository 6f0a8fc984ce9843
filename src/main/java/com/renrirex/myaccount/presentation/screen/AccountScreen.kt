/*
 * Draws the account page from MyAccountViewModel's state and turns each user action into a view
 * model event or a navigation call. Edits go out as OnComponentChanged carrying a typed field, and
 * the fields show uiComponentState as it comes back, so typed text appears only once the view
 * model stores it. The password, newsletters, topics and passkeys rows navigate directly through
 * navController. Log out calls onLogout right after its event. Delete account calls onLogout only
 * when a deletion ends without a DeleteAccountFailed error.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.myaccount.navigation.MyAccountDestination
import com.renrirex.myaccount.presentation.MyAccountViewModel
import com.renrirex.myaccount.presentation.events.OnAccountScreenResumed
import com.renrirex.myaccount.presentation.events.OnComponentChanged
import com.renrirex.myaccount.presentation.events.OnDeleteAccountClicked
import com.renrirex.myaccount.presentation.events.OnGamificationConsentToggled
import com.renrirex.myaccount.presentation.events.OnLeaderboardConsentToggled
import com.renrirex.myaccount.presentation.events.OnLogoutClicked
import com.renrirex.myaccount.presentation.events.OnRefreshState
import com.renrirex.myaccount.presentation.events.OnSaveChangesClicked
import com.renrirex.myaccount.presentation.events.OnViewSubscriptionClicked
import com.renrirex.myaccount.presentation.state.account.AccountState
import com.renrirex.myaccount.presentation.state.account.UiError
import com.renrirex.navigation.navigateToDestination
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikAlertsDialog
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.SelriVikSwitch

/**
 * The account page: personal details to edit and save, the loyalty consents, the subscription,
 * the password, newsletters, topics and passkeys pages, log out (which then calls onLogout) and
 * delete account.
 */
@Composable
fun AccountScreen(viewModel: MyAccountViewModel, navController: NavController, onLogout: () -> Unit) {
    // The page recomposes on each new state while the lifecycle is at least STARTED.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    // Looked up during composition because LocalContext can only be read in a composable, and the
    // log out click lambda is not one.
    val activity = LocalContext.current.findActivityOrNull()
    // The Unit key never changes, so the event is sent once each time AccountScreen enters
    // composition, not on every lifecycle resume.
    LaunchedEffect(Unit) { viewModel.setEvent(OnAccountScreenResumed) }

    // The top bar stays in place for every state. Only the body below it switches.
    Column(Modifier.fillMaxSize().background(SelriVikColors.White)) {
        MyAccountProdTopAppBar()
        // Copies the delegated state into a local, since Kotlin cannot smart cast a delegated
        // property to Success.
        when (val account = state) {
            AccountState.Loading -> SelriVikLoadingScreen()
            AccountState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(OnRefreshState) })
            is AccountState.Success -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = gridPadding.grid_5),
            ) {
                // The current field values and flags. Every field and the save button read this
                // same snapshot.
                val fields = account.uiComponentState
                AccountText(stringResource(R.string.my_account_personal_details), SelriVikType.ParagraphBold)
                // The Field subtype marks which of the three fields the new text belongs to.
                AccountField(R.string.my_account_first_name_label, fields.firstName) { viewModel.setEvent(OnComponentChanged(AccountState.Field.FirstName(it))) }
                AccountField(R.string.my_account_last_name_label, fields.lastName) { viewModel.setEvent(OnComponentChanged(AccountState.Field.LastName(it))) }
                AccountField(R.string.my_account_email_label, fields.email) { viewModel.setEvent(OnComponentChanged(AccountState.Field.Email(it))) }
                // Only SavedFailed shows this message. A DeleteAccountFailed error is shown by the
                // delete dialog instead.
                if (fields.error == UiError.SavedFailed) {
                    AccountText(stringResource(R.string.my_account_validation_field_error), SelriVikType.Paragraph, SelriVikColors.PrimaryRed)
                }
                // Example: a valid edited first name with loading null enables the button, because
                // loading != true counts null as not loading. When loading is true the button is
                // disabled. The click sends the fields snapshot from this composition.
                Button(
                    onClick = { viewModel.setEvent(OnSaveChangesClicked(fields)) },
                    enabled = account.hasUnsavedChanges() && fields.isPersonalDataValid() && fields.loading != true,
                ) { Text(stringResource(R.string.my_account_save_button)) }

                AccountText(stringResource(R.string.my_account_preferences_title), SelriVikType.ParagraphBold)
                // The switches show the account's stored consents. A toggle sends the new Boolean,
                // and the switch moves only when the state comes back.
                ConsentRow(R.string.my_account_gamification_opt_in, account.gamificationConsent) { viewModel.setEvent(OnGamificationConsentToggled(it)) }
                ConsentRow(R.string.my_account_leaderboard_opt_in, account.leaderboardConsent) { viewModel.setEvent(OnLeaderboardConsentToggled(it)) }

                // Unlike the rows below, this goes through the view model rather than navigating
                // here.
                AccountText(stringResource(R.string.my_account_view_subscription_option), SelriVikType.Paragraph) { viewModel.setEvent(OnViewSubscriptionClicked) }
                AccountText(stringResource(R.string.my_account_change_password_option), SelriVikType.Paragraph) {
                    navController.navigateToDestination(MyAccountDestination.ChangePasswordDestination)
                }
                AccountText(stringResource(R.string.my_account_newsletters_option), SelriVikType.Paragraph) {
                    navController.navigateToDestination(MyAccountDestination.NewslettersDestination)
                }
                AccountText(stringResource(R.string.my_account_topics_option), SelriVikType.Paragraph) {
                    navController.navigateToDestination(MyAccountDestination.TopicsDestination)
                }
                AccountText("Passkeys", SelriVikType.Paragraph) {
                    navController.navigateToDestination(MyAccountDestination.ManagePasskeysDestination)
                }
                // The event is sent before onLogout, so the view model receives it before the
                // caller acts.
                AccountText(stringResource(R.string.my_account_logout_option), SelriVikType.ParagraphBold) {
                    viewModel.setEvent(OnLogoutClicked(activity))
                    onLogout()
                }
                // Gets the fields for their deletion and error flags. A finished deletion reuses
                // onLogout.
                DeleteAccountOption(fields, onDelete = { viewModel.setEvent(OnDeleteAccountClicked) }, onDeleted = onLogout)
            }
        }
    }
}

/**
 * Delete account, asked for again in a dialog; while the handler deletes it shows the loading
 * screen, a failure its error dialog, and a deleted account leaves as a log-out does.
 */
@Composable
private fun DeleteAccountOption(fields: AccountState.UiComponentState, onDelete: () -> Unit, onDeleted: () -> Unit) {
    // These flags are kept across recompositions with remember, but they are not saved across a
    // configuration change.
    var confirming by remember { mutableStateOf(false) }
    var errorShown by remember { mutableStateOf(false) }
    // Records that a deletion was seen in progress, so its end can be told apart from a page that
    // never started one.
    var deleting by remember { mutableStateOf(false) }
    // Reruns when either flag changes. Example: isDeletingAccount goes true, so deleting becomes
    // true. When it later goes false with DeleteAccountFailed, the error dialog opens. With any
    // other error value, onDeleted runs. Opening the page with the flag false does nothing.
    LaunchedEffect(fields.isDeletingAccount, fields.error) {
        if (fields.isDeletingAccount) deleting = true
        else if (deleting) {
            deleting = false
            if (fields.error == UiError.DeleteAccountFailed) errorShown = true else onDeleted()
        }
    }
    AccountText(stringResource(R.string.my_account_delete_account_option), SelriVikType.ParagraphBold, SelriVikColors.PrimaryRed) { confirming = true }
    // Shown in the column for as long as the view model reports a deletion in progress.
    if (fields.isDeletingAccount) SelriVikLoadingScreen()
    // The confirm button closes the dialog before sending OnDeleteAccountClicked. Dismissing only
    // closes it.
    if (confirming) SelriVikAlertsDialog(
        onDismissRequest = { confirming = false },
        title = stringResource(R.string.delete_account_dialog_title),
        message = stringResource(R.string.delete_account_dialog_description),
        positiveButtonText = stringResource(R.string.delete_account_dialog_confirm),
        onPositiveButtonClick = { confirming = false; onDelete() },
        negativeButtonText = stringResource(R.string.delete_account_dialog_cancel),
    )
    // Has a single button, and both the button and a dismiss just close it.
    if (errorShown) SelriVikAlertsDialog(
        onDismissRequest = { errorShown = false },
        title = stringResource(R.string.delete_account_dialog_title),
        message = stringResource(R.string.delete_account_error_dialog_description),
        positiveButtonText = stringResource(R.string.delete_account_error_dialog_confirm),
        onPositiveButtonClick = { errorShown = false },
    )
}

/**
 * A single-line text field showing field.value. Raw text goes to onChange. field.isValid() drives
 * both the error colour and the message. Email gets its own message, and the other fields share
 * the general one.
 */
@Composable
private fun AccountField(label: Int, field: AccountState.Field, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = field.value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        isError = !field.isValid(),
        supportingText = if (field.isValid()) null else {
            { Text(stringResource(if (field is AccountState.Field.Email) R.string.my_account_validation_email_error else R.string.my_account_validation_field_error)) }
        },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

/**
 * Weight 1f gives the label all the space left, which pushes the switch to the row's end.
 */
@Composable
private fun ConsentRow(label: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(label), style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue, modifier = Modifier.weight(1f))
        SelriVikSwitch(checked = checked, onCheckedChange = onChange)
    }
}

/**
 * Clickable only when onClick is given. clickable comes before padding, so the padded area is
 * tappable too.
 */
@Composable
private fun AccountText(
    text: String,
    style: androidx.compose.ui.text.TextStyle,
    color: androidx.compose.ui.graphics.Color = SelriVikColors.TertiaryBlue,
    onClick: (() -> Unit)? = null,
) {
    Text(
        text = text,
        style = style,
        color = color,
        modifier = Modifier.fillMaxWidth()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier)
            .padding(vertical = gridPadding.grid_2),
    )
}
