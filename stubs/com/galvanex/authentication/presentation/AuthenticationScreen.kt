/*
 * Stand-in for the sign-in service's screen (galvanex authentication: identity server, Google and
 * passkey sign-in, captcha), which is not rebuilt here. It only says so; a sign-in that succeeds
 * reaches onboarding the way the real one does, through OnboardingAuthBridge's success handler.
 */
package com.galvanex.authentication.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint

@Composable
fun AuthenticationScreen(entryPoint: AuthenticationEntryPoint) {
    Text(text = "Sign-in service not available in this build ($entryPoint)")
}
