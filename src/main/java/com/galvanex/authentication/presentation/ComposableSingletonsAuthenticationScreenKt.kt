/*
 * Holds ready-made composable content, kept as fields of one object so each lambda is built once,
 * when the object is first used, and then shared. Four fill a Row: a back label with a chevron,
 * two text links and a passkey sign-in row. One draws a lock icon, and two render
 * AuthenticationScaffold in register mode and in default mode with empty callbacks. Tints follow
 * SelriVikColors.isLight, so the same lambda adapts to the theme.
 */
package com.galvanex.authentication.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galvanex.authentication.presentation.state.AuthenticationMode
import com.galvanex.authentication.presentation.state.AuthenticationUiState
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

/**
 * The row lambdas take a RowScope receiver to fit a Row's content slot, but their bodies call none
 * of its members, so the unused-receiver warning is silenced.
 */
@Suppress("UnusedReceiverParameter")
object ComposableSingletonsAuthenticationScreenKt {
    /**
     * The chevron is tinted navy in the light theme and blue in the dark theme. The label stays
     * secondaryBlue in both, and a 4 dp spacer separates the two.
     */
    internal val lambda1535963100: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_chevron),
            contentDescription = null,
            tint = if (SelriVikColors.isLight) SelriVikColors.tertiaryBlueNavy else SelriVikColors.secondaryBlue,
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "Back to Sign In",
            color = SelriVikColors.secondaryBlue,
            style = SelriVikType.m.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
        )
    }

    /**
     * The style is copied twice, first for the line height and then for the color. The color comes
     * from the style because Text is given no color argument of its own.
     */
    internal val lambda943884556: @Composable RowScope.() -> Unit = {
        Text(
            text = "Forgot Password?",
            style = SelriVikType.linkSmall
                .copy(lineHeight = 20.sp)
                .copy(color = SelriVikColors.secondaryBlue),
        )
    }

    /**
     * A 19.5 sp line height over 13 sp text gives 1.5× spacing, and the underline marks the text
     * as a link.
     */
    internal val lambda_203671255: @Composable RowScope.() -> Unit = {
        Text(
            text = "I don’t have an account",
            color = SelriVikColors.secondaryBlue,
            style = SelriVikType.m.copy(
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                lineHeight = 19.5.sp,
            ),
        )
    }

    /**
     * The image is fixed at 24 dp, followed by a 10 dp gap and 17 sp text in tertiaryBlue.
     */
    internal val lambda270094536: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_passkey),
            contentDescription = "Google logo",
            modifier = Modifier.size(24.dp),
        )
        Spacer(modifier = Modifier.width(10.dp))
        Text(
            text = "Login with Passkey",
            color = SelriVikColors.tertiaryBlue,
            style = SelriVikType.m.copy(fontSize = 17.sp),
        )
    }

    // Register-mode scaffold with no-op callbacks
    internal val lambda_1263085228: @Composable () -> Unit = {
        AuthenticationScaffold(
            AuthenticationUiState(AuthenticationMode.Register),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }

    /**
     * This lock icon has no content description, so screen readers treat it as decoration.
     */
    internal val lambda_1203925300: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_lock),
            contentDescription = null,
            tint =
                if (SelriVikColors.isLight) {
                    // In the light theme the icon uses the brand blue.
                    SelriVikColors.primaryBlue
                } else {
                    // In the dark theme it uses a fixed white so it stays visible on dark
                    // backgrounds.
                    SelriVikColors.alwaysWhite
                },
        )
    }

    // Default-state scaffold with no-op callbacks
    internal val lambda1990220087: @Composable () -> Unit = {
        AuthenticationScaffold(
            AuthenticationUiState(),
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
            {},
        )
    }
}
