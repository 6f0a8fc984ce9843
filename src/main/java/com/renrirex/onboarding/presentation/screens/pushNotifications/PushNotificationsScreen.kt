/*
 * Shows the onboarding notifications page, and its button asks for the notification permission
 * where the system needs it before it sends the navigation event to the cookies step. The result
 * of that request never changes where the user goes.
 */
package com.renrirex.onboarding.presentation.screens.pushNotifications

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.core.presentation.Event
import com.renrirex.onboarding.presentation.component.OnboardingBaseScreen
import com.renrirex.onboarding.presentation.events.NavigateToCookiesScreen
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikType

/**
 * Legacy onboarding's first page: what push notifications bring; its button asks for the
 * notification permission (API 33 on) and then moves on to the cookies step, whatever the answer.
 */
@Composable
internal fun PushNotificationsScreen(onEvent: (Event) -> Unit) {
    // The launcher is registered once per composition. Its callback ignores the granted flag, so
    // the flow continues after both a grant and a denial.
    val permissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
            onEvent(NavigateToCookiesScreen)
        }
    OnboardingBaseScreen(
        buttonText = stringResource(R.string.onboarding_push_notification_cta_button),
        headerImageRes = com.renrirex.onboarding.R.drawable.onboarding_header,
        onClick = {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 on, notifications need this runtime permission, so navigation waits
                // for the dialog's result.
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                // Older versions grant notifications without asking, so the step moves on straight
                // away.
                onEvent(NavigateToCookiesScreen)
            }
        },
    ) {
        Text(text = stringResource(R.string.onboarding_push_notification_subtitle), style = SelriVikType.Headline)
        Text(text = stringResource(R.string.onboarding_push_notification_text), style = SelriVikType.Paragraph)
    }
}
