/*
 * Lays out one full-width row with the menu button and app name at the start, then a weighted
 * spacer. After it come the optional points button and either a login or an account button, chosen
 * by whether userName is null.
 */
package com.renrirex.uicomponents

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.UserName
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType

/**
 * The bar over a tab for signing in: the menu, the app's name and "Log in", or the signed-in
 * reader's name and, with a loyalty account, their points.
 */
@Composable
fun SelriVikLoginTopBar(
    userName: UserName?,
    onMenuClick: () -> Unit,
    onLoginClick: () -> Unit,
    onAccountClick: () -> Unit,
    loyaltyAccessToken: String? = null,
    onLoyaltyPointsClick: () -> Unit = {},
    loyaltyPoints: String? = null,
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onMenuClick) { Text("☰") }
        Text(stringResource(R.string.app_name), style = SelriVikType.XLBold, color = SelriVikColors.PrimaryRed)
        // The weight(1f) spacer takes all leftover width, which pushes the points button and the
        // login or account button to the row's end.
        Spacer(modifier = Modifier.weight(1f))
        // Points show only when both the token and the points text are non-null; if either is
        // missing, the button is left out. onLoyaltyPointsClick defaults to doing nothing.
        if (loyaltyAccessToken != null && loyaltyPoints != null) TextButton(onClick = onLoyaltyPointsClick) { Text(loyaltyPoints) }
        if (userName == null) {
            TextButton(onClick = onLoginClick) { Text(stringResource(R.string.new_onboarding_auth_login)) }
        } else {
            // The label is the first and last name joined by a single space.
            TextButton(onClick = onAccountClick) { Text("${userName.firstName} ${userName.lastName}") }
        }
    }
}
