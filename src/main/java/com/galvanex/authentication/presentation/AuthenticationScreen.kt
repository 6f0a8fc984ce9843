/*
 * Draws the sign-in flow in Compose from the view model's UI state. The top-level composable picks
 * a loading screen, the forgot-password steps or the log-in/register form, then draws each dialog
 * whose flag is set in the state over it. The forgot-password toggle and the reset steps' fields
 * are the only local state. Every other field change and button press goes back to the view model,
 * and its new state recomposes the screen. Private helpers give every form the same scrolling
 * column, text fields, a password field with a show/hide button, and the error lines.
 */
package com.galvanex.authentication.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galvanex.authentication.presentation.passkey.PasskeyEnrollmentPrompt
import com.galvanex.authentication.presentation.passkey.PasskeyLoginFailedDialog
import com.galvanex.authentication.presentation.passkey.PasskeySuccessDialog
import com.galvanex.authentication.presentation.state.AuthenticationMode
import com.galvanex.authentication.presentation.state.AuthenticationUiState
import com.galvanex.authentication.presentation.turnstile.TURNSTILE_ACTION_REGISTER
import com.galvanex.authentication.presentation.turnstile.TurnstileWidget
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.networking.config.BaseUrls
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikLoadingScreen
import com.renrirex.uicomponents.buttons.SelriVikButton

/**
 * The sign-in screen: the identity server's log-in and sign-up forms (e-mail and password, Google,
 * passkey), forgot password, linking a Google sign-in to an existing account and the passkey
 * dialogs. The entry point picks the form it opens on.
 */
@Composable
fun AuthenticationScreen(
    entryPoint: AuthenticationEntryPoint,
    viewModel: AuthenticationViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the
    // screen picks up the latest state when it becomes visible again.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // This is null when the context leads to no activity; the passkey login button then does
    // nothing, and the enrollment prompt receives null.
    val activity = context.findActivityOrNull()
    // It is held with remember rather than rememberSaveable, so recreating the activity returns
    // the user to the main form.
    var forgotPassword by remember { mutableStateOf(false) }

    // Keyed on the entry point, this runs on first composition and again only when the entry point
    // changes. REGISTER_BUTTON opens the register form and every other entry point opens log-in.
    LaunchedEffect(entryPoint) {
        viewModel.setMode(if (entryPoint == AuthenticationEntryPoint.REGISTER_BUTTON) AuthenticationMode.Register else AuthenticationMode.Login)
        viewModel.checkPasskeyLoginAvailability()
    }

    when {
        // A sign-in is finishing (tokens stored, the passkey prompt closed): nothing to fill in.
        state.isResumingPostAuth -> SelriVikLoadingScreen()
        // The resume check comes first, so a finishing sign-in also hides the reset steps; going
        // back sets the flag to false and shows the form again.
        forgotPassword -> ForgotPasswordContent(state, viewModel, onBackToSignIn = { forgotPassword = false })
        else -> AuthenticationScaffold(
            state,
            viewModel::setMode,
            viewModel::onFirstNameChanged,
            viewModel::onLastNameChanged,
            viewModel::onLoginEmailChanged,
            viewModel::onLoginPasswordChanged,
            viewModel::onRegisterEmailChanged,
            viewModel::onRegisterPasswordChanged,
            viewModel::onPostcodeChanged,
            viewModel::onMarketingConsentChanged,
            viewModel::onInitialGamificationConsentChanged,
            viewModel::onPasswordVisibilityToggle,
            viewModel::onTurnstileToken,
            viewModel::submit,
            { viewModel.signInWithGoogle(context) },
            { activity?.let(viewModel::submitPasskeyLogin) },
            {
                // The error is cleared before switching, because Messages on the first reset step
                // reads the same state and would show the sign-in error there.
                viewModel.clearErrorMessage()
                forgotPassword = true
            },
        )
    }

    // These dialogs sit outside the when, so each one overlays whichever branch is showing,
    // including the loading screen, for as long as its flag is true.
    if (state.showLinkAccountDialog) LinkAccountDialog(state, viewModel)
    if (state.showPasskeyEnrollmentPrompt) {
        PasskeyEnrollmentPrompt(activity, viewModel::confirmPasskeyEnrollment, viewModel::dismissPasskeyEnrollmentPrompt)
    }
    if (state.showPasskeyEnrollmentSuccess) PasskeySuccessDialog(viewModel::confirmPasskeySuccess)
    if (state.showPasskeyLoginFailedDialog) PasskeyLoginFailedDialog(viewModel::dismissPasskeyLoginFailedDialog)
}

/**
 * A stateless form for both modes: it reads every value from state and sends every change out
 * through a callback. Log-in shows the e-mail, the password and the forgot-password link; register
 * shows the names, e-mail, password, postcode, two consent boxes and the Turnstile check.
 */
@Composable
internal fun AuthenticationScaffold(
    state: AuthenticationUiState,
    onModeChanged: (AuthenticationMode) -> Unit,
    onFirstNameChanged: (String) -> Unit,
    onLastNameChanged: (String) -> Unit,
    onLoginEmailChanged: (String) -> Unit,
    onLoginPasswordChanged: (String) -> Unit,
    onRegisterEmailChanged: (String) -> Unit,
    onRegisterPasswordChanged: (String) -> Unit,
    onPostcodeChanged: (String) -> Unit,
    onMarketingConsentChanged: (Boolean) -> Unit,
    onInitialGamificationConsentChanged: (Boolean) -> Unit,
    onPasswordVisibilityToggle: () -> Unit,
    onTurnstileToken: (String?) -> Unit,
    onSubmit: () -> Unit,
    onGoogleSignIn: () -> Unit,
    onPasskeyLogin: () -> Unit,
    onForgotPassword: () -> Unit,
) {
    // Any mode other than Login draws the register fields.
    val login = state.mode == AuthenticationMode.Login
    FormColumn(title = if (login) "Sign in to your account" else "Create your account") {
        if (login) {
            Field("Email", state.loginEmail, onLoginEmailChanged)
            // Both forms read the same isPasswordVisible flag, so a shown password stays shown
            // after switching modes.
            PasswordField(state.loginPassword, state.isPasswordVisible, onLoginPasswordChanged, onPasswordVisibilityToggle)
            TextButton(onClick = onForgotPassword) {
                Text("Forgot Password?", style = SelriVikType.LinkSmall.copy(lineHeight = 20.sp, color = SelriVikColors.SecondaryBlue))
            }
        } else {
            Field("First name", state.firstName, onFirstNameChanged)
            Field("Last name", state.lastName, onLastNameChanged)
            Field("Email", state.registerEmail, onRegisterEmailChanged)
            PasswordField(state.registerPassword, state.isPasswordVisible, onRegisterPasswordChanged, onPasswordVisibilityToggle)
            Field("Postcode (optional)", state.postcode, onPostcodeChanged)
            Consent("Send me news and offers by email", state.marketingConsent, onMarketingConsentChanged)
            Consent("Join GBN rewards and collect points", state.initialGamificationConsent, onInitialGamificationConsentChanged)
            // The Turnstile widget appears only on the register form. It takes its site key from a
            // string resource and the identity base URL, and passes its token, which may be null,
            // to onTurnstileToken.
            TurnstileWidget(
                siteKey = LocalContext.current.getString(com.renrirex.selrivik.R.string.turnstile_site_key),
                action = TURNSTILE_ACTION_REGISTER,
                baseUrl = BaseUrls.identity,
                resetCount = state.turnstileResetCount,
                onToken = onTurnstileToken,
            )
        }
        Messages(state)
        // One submit callback serves both modes; only the label, taken from the mode's ctaTitle,
        // differs.
        SelriVikButton.Cta.PrimaryBlue(
            text = state.mode.ctaTitle,
            onClick = onSubmit,
            modifier = Modifier.fillMaxWidth(),
        )
        SelriVikButton.Cta.SecondaryBlue(text = "Continue with Google", onClick = onGoogleSignIn, modifier = Modifier.fillMaxWidth())
        // The passkey button appears only on the log-in form, and only while the state reports
        // passkey login as available.
        if (login && state.isPasskeyLoginAvailable) {
            TextButton(onClick = onPasskeyLogin, modifier = Modifier.fillMaxWidth()) { PasskeyLabel() }
        }
        // Flips to the other mode; the two forms read separate e-mail and password fields from the
        // state.
        TextButton(onClick = { onModeChanged(if (login) AuthenticationMode.Register else AuthenticationMode.Login) }) {
            Text(
                text = if (login) "I don’t have an account" else "I already have an account",
                color = SelriVikColors.SecondaryBlue,
                style = SelriVikType.M.copy(fontSize = 13.sp, fontWeight = FontWeight.Medium, textDecoration = TextDecoration.Underline, lineHeight = 19.5.sp),
            )
        }
    }
}

/**
 * Forgot password: the e-mail gets a verification code, the code and a new password reset it, and
 * the user goes back to sign in. An expired code starts again from the e-mail.
 */
@Composable
private fun ForgotPasswordContent(state: AuthenticationUiState, viewModel: AuthenticationViewModel, onBackToSignIn: () -> Unit) {
    // The step and the typed values live only in this composable, so leaving and reopening forgot
    // password starts again at the e-mail step.
    var step by remember { mutableStateOf(ForgotPasswordStep.EnterEmail) }
    // The e-mail starts as whatever was typed on the log-in form, read once when this content
    // first composes.
    var email by remember { mutableStateOf(state.loginEmail) }
    var code by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    FormColumn(title = "Reset your password") {
        when (step) {
            ForgotPasswordStep.EnterEmail -> {
                Field("Email", email) { email = it }
                Messages(state)
                // The step moves on only when the view model runs the callback; otherwise the user
                // stays here and Messages shows any error from the state.
                SelriVikButton.Cta.PrimaryBlue(text = "Send code", onClick = {
                    viewModel.sendPasswordResetEmail(email) { step = ForgotPasswordStep.VerificationCode }
                }, modifier = Modifier.fillMaxWidth())
            }
            ForgotPasswordStep.VerificationCode -> {
                Text("We sent a code to $email.", style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue)
                Field("Verification code", code) { code = it }
                // The code is only checked for being non-blank here; a blank code keeps the user
                // on this step without any message.
                SelriVikButton.Cta.PrimaryBlue(text = "Continue", onClick = {
                    if (code.isNotBlank()) step = ForgotPasswordStep.CreatePassword
                }, modifier = Modifier.fillMaxWidth())
            }
            ForgotPasswordStep.CreatePassword -> {
                // The show/hide flag is the view model's shared one, while the new password itself
                // stays local.
                PasswordField(password, state.isPasswordVisible, { password = it }, viewModel::onPasswordVisibilityToggle)
                Messages(state)
                // The code is trimmed before sending, so spaces around a pasted code are dropped.
                // The trailing lambda is the view model's second outcome, and it sends the user
                // back to request a new code.
                SelriVikButton.Cta.PrimaryBlue(text = "Reset password", onClick = {
                    viewModel.confirmPasswordReset(email, password, code.trim(), onSuccess = { step = ForgotPasswordStep.Success }) {
                        // Only the code is cleared, so the next pass through the code step starts
                        // empty while the e-mail and the new password are kept.
                        code = ""
                        step = ForgotPasswordStep.EnterEmail
                    }
                }, modifier = Modifier.fillMaxWidth())
            }
            // This step has no button of its own; the back link below is the only way out.
            ForgotPasswordStep.Success -> {
                Text("Your password has been reset.", style = SelriVikType.Paragraph, color = SelriVikColors.TertiaryBlue)
            }
        }
        // Shown on every step; clearing the shared error first keeps a reset error off the sign-in
        // form.
        TextButton(onClick = {
            viewModel.clearErrorMessage()
            onBackToSignIn()
        }) { BackToSignInLabel() }
    }
}

/** A Google sign-in whose e-mail already has an account: its password links the two. */
@Composable
private fun LinkAccountDialog(state: AuthenticationUiState, viewModel: AuthenticationViewModel) {
    // Cancel and dismissing both call dismissLinkAccountDialog. The password and error come from
    // the state, so they show whatever the view model last set.
    AlertDialog(
        onDismissRequest = viewModel::dismissLinkAccountDialog,
        title = { Text("Link your account", style = SelriVikType.Headline, color = SelriVikColors.TertiaryBlue) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(gridPadding.grid_2)) {
                Text("An account already exists for ${state.linkingEmail}. Enter its password to sign in with Google from now on.", style = SelriVikType.Paragraph)
                // Because visible is false and the toggle does nothing, this password is always
                // masked and its Show button has no effect.
                PasswordField(state.linkAccountPassword, false, viewModel::onLinkAccountPasswordChanged, {})
                state.linkAccountError?.let { Text(it, style = SelriVikType.S, color = SelriVikColors.PrimaryRed) }
            }
        },
        confirmButton = { SelriVikButton.Cta.PrimaryBlue(text = "Link account", onClick = viewModel::confirmLinkAccount) },
        dismissButton = { SelriVikButton.TextButton(text = "Cancel", onClick = viewModel::dismissLinkAccountDialog) },
    )
}

@Composable
private fun FormColumn(title: String, content: @Composable () -> Unit) {
    // The column fills the screen and scrolls, so a long register form still fits on a small
    // screen. The padding comes after verticalScroll, so it scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(SelriVikColors.White)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = gridPadding.grid_5, vertical = gridPadding.grid_6),
        verticalArrangement = Arrangement.spacedBy(gridPadding.grid_3),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(title, style = SelriVikType.Headline, color = SelriVikColors.TertiaryBlue)
        content()
    }
}

/** The server's message, the success message, or the note for an account that has no password. */
@Composable
private fun Messages(state: AuthenticationUiState) {
    // Status 422 takes precedence: with a 422 and errorMessage "Invalid", the fixed no-password
    // note is shown instead. Otherwise, a null or blank message shows no error line.
    val error = when {
        state.statusCode == 422 -> "This account has no password yet. Use Forgot Password? to create one."
        else -> state.errorMessage?.takeIf(String::isNotBlank)
    }
    error?.let { Text(it, style = SelriVikType.S, color = SelriVikColors.PrimaryRed) }
    // The success line does not depend on the error, so both can show at once.
    state.successMessage?.let { Text(it, style = SelriVikType.S, color = SelriVikColors.TertiaryBlue) }
}

@Composable
private fun Field(label: String, value: String, onChange: (String) -> Unit) {
    // The field is fully controlled: typed text appears only once the caller passes it back as
    // value.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(label) },
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun PasswordField(value: String, visible: Boolean, onChange: (String) -> Unit, onToggle: () -> Unit) {
    // The password is masked unless visible is true. The trailing button names the action it
    // takes: Hide when the password is shown, Show when it is masked.
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text("Password") },
        leadingIcon = {
            Icon(
                painter = painterResource(R.drawable.ic_lock),
                contentDescription = null,
                tint = if (SelriVikColors.isLight) SelriVikColors.PrimaryBlue else SelriVikColors.AlwaysWhite,
            )
        },
        trailingIcon = { TextButton(onClick = onToggle) { Text(if (visible) "Hide" else "Show") } },
        visualTransformation = if (visible) VisualTransformation.None else PasswordVisualTransformation(),
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun Consent(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Only the checkbox takes taps; the label is plain text, so tapping it does not toggle
        // consent.
        Checkbox(checked = checked, onCheckedChange = onChange)
        Text(label, style = SelriVikType.S, color = SelriVikColors.TertiaryBlue)
    }
}

@Composable
private fun RowScope.PasskeyLabel() {
    Image(painter = painterResource(R.drawable.icon_passkey), contentDescription = null, modifier = Modifier.size(24.dp))
    Spacer(modifier = Modifier.width(10.dp))
    Text(text = "Login with Passkey", color = SelriVikColors.TertiaryBlue, style = SelriVikType.M.copy(fontSize = 17.sp))
}

@Composable
private fun RowScope.BackToSignInLabel() {
    Icon(
        painter = painterResource(R.drawable.ic_back_chevron),
        contentDescription = null,
        tint = if (SelriVikColors.isLight) SelriVikColors.TertiaryBlueNavy else SelriVikColors.SecondaryBlue,
    )
    Spacer(modifier = Modifier.width(4.dp))
    Text(
        text = "Back to Sign In",
        color = SelriVikColors.SecondaryBlue,
        style = SelriVikType.M.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
    )
}
