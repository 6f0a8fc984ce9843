/*
 * Renders the change-password form from the view model's state and turns every edit and the submit
 * tap into events. The screen switches on viewState. Loading shows a spinner, Error shows a retry
 * screen that sends OnRefreshState, and Success shows three masked fields. Each keystroke is sent
 * as OnPasswordComponentChanged wrapping the matching Field, so typed text reaches the screen
 * again only through the next state. Submit sends the whole form. One message line below the
 * fields shows a broken form rule first, then a server message, then the success note.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrirex.myaccount.presentation.ChangePasswordViewModel
import com.renrirex.myaccount.presentation.events.OnPasswordComponentChanged
import com.renrirex.myaccount.presentation.events.OnRefreshState
import com.renrirex.myaccount.presentation.events.OnUpdatePasswordClicked
import com.renrirex.myaccount.presentation.state.changepassword.ChangePasswordState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikErrorScreen
import com.renrirex.uicomponents.SelriVikLoadingScreen

/**
 * The current password, the new one twice, the first rule the form breaks, the server's message
 * and, once changed, the confirmation.
 */
@Composable
fun ChangePasswordScreen(viewModel: ChangePasswordViewModel = hiltViewModel()) {
    // Collection pauses while the lifecycle is below STARTED, the library default, and resumes
    // when the screen is visible again.
    val state by viewModel.viewState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize().background(SelriVikColors.White)) {
        MyAccountProdTopAppBar(stringResource(R.string.my_account_change_password_option))
        // Binding the value to current lets the Success branch smart-cast it; a delegated property
        // such as state cannot be smart-cast.
        when (val current = state) {
            ChangePasswordState.Loading -> SelriVikLoadingScreen()
            ChangePasswordState.Error -> SelriVikErrorScreen(onClickAction = { viewModel.setEvent(OnRefreshState) })
            is ChangePasswordState.Success -> Column(Modifier.padding(horizontal = gridPadding.grid_5)) {
                val form = current.uiComponentState
                // The field is controlled: it shows form.oldPassword.value, and it changes only
                // when the view model emits a state holding the typed text.
                PasswordField(R.string.my_account_current_password, form.oldPassword.value) {
                    viewModel.setEvent(OnPasswordComponentChanged(ChangePasswordState.Field.OldPassword(it)))
                }
                PasswordField(R.string.my_account_new_password, form.newPassword.value) {
                    viewModel.setEvent(OnPasswordComponentChanged(ChangePasswordState.Field.NewPassword(it)))
                }
                PasswordField(R.string.my_account_confirm_new_password, form.newPasswordConfirmation.value) {
                    viewModel.setEvent(OnPasswordComponentChanged(ChangePasswordState.Field.NewPasswordConfirmation(it)))
                }
                // The form is validated again on each recomposition of this branch, so the rule
                // message follows the text as it is typed.
                val validation = form.validate()
                // The branch order sets the priority. A broken rule hides any server error, and
                // both hide the success note. For example, an updated password followed by a
                // mismatched confirmation shows the rule's message.
                val message = when {
                    !validation.isValid -> stringResource(validation.error.resId)
                    current.errorMessage != null -> current.errorMessage
                    current.isPasswordUpdated -> stringResource(R.string.my_account_password_updated)
                    else -> null
                }
                message?.let {
                    Text(it, style = SelriVikType.Paragraph, color = if (current.isPasswordUpdated) SelriVikColors.TertiaryBlue else SelriVikColors.PrimaryRed)
                }
                // The event carries the form object from this composition. The button is gated by
                // isFormValid(), which is separate from the validate() result that picks the
                // message.
                Button(onClick = { viewModel.setEvent(OnUpdatePasswordClicked(form)) }, enabled = form.isFormValid()) {
                    Text(stringResource(R.string.my_account_change_password_option))
                }
            }
        }
    }
}

/**
 * One masked, single-line, full-width password input; a null value is shown as empty text.
 */
@Composable
private fun PasswordField(label: Int, value: String?, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value.orEmpty(),
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        visualTransformation = PasswordVisualTransformation(),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
