/*
 * Shows a scrollable legal onboarding page with a title, an intro and three body paragraphs,
 * followed by two side-by-side buttons that both open SourcePointConfigurationActivity for a
 * result. On first composition it requests the notification permission on Android 13 and newer.
 * Each button builds the start intent with a different launchSecondLayer value and sets a flag
 * that hides the page behind a blank overlay while the other activity is open. When that activity
 * returns OK or canceled, the screen sends OnCmpRequestAnswered and then calls
 * onConsentFlowFinished. Any other result only clears the flag, so the user stays on this page.
 */
package com.renrirex.onboarding.presentation.screens.newflow

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import com.renrirex.core.presentation.Event
import com.renrirex.core.sourcepoint.presentation.SourcePointConfigurationActivity
import com.renrirex.core.utils.findActivity
import com.renrirex.onboarding.presentation.events.OnCmpRequestAnswered
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikButton

@Composable
fun NewOnboardingLegalScreen(
    onEvent: (Event) -> Unit,
    onConsentFlowFinished: () -> Unit,
) {
    // Captured here so the same activity can be carried in OnCmpRequestAnswered when the consent
    // activity returns.
    val activity = LocalContext.current.findActivity()
    val context = LocalContext.current
    // True from the moment a button launches the consent activity until its result arrives. Held
    // with remember rather than rememberSaveable, so it starts again at false if this composition
    // is recreated.
    val isCmpLaunching = remember { mutableStateOf(false) }
    // The callback is empty, so a grant or a denial changes nothing on this screen.
    val notificationPermissionLauncher =
        rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {}

    // Keyed on Unit, so the request runs once when the screen enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(Unit) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    // Both buttons share this launcher, so whichever one was pressed, its result is handled the
    // same way.
    val cmpLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A back press normally yields RESULT_CANCELED, so it finishes the flow just as RESULT_OK
        // does. A result code outside these two leaves the user on this page.
        if (it.resultCode in listOf(Activity.RESULT_OK, Activity.RESULT_CANCELED)) {
            isCmpLaunching.value = false
            // The event is sent before onConsentFlowFinished, so its handler receives the answer
            // before the flow-finished callback runs.
            onEvent(OnCmpRequestAnswered(activity))
            onConsentFlowFinished()
        } else {
            // The overlay is removed so the page and its buttons can be used again for another
            // attempt.
            isCmpLaunching.value = false
        }
    }

    // The flag is set before launching, so the blank overlay is already drawn as the other
    // activity opens and the page does not show through during the transition.
    fun launchCmp(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, launchSecondLayer: Int) {
        isCmpLaunching.value = true
        launcher.launch(
            SourcePointConfigurationActivity.createStartIntent(context, launchSecondLayer),
        )
    }
    // The body text is drawn in GbnPlusBlue on a light theme and in AlwaysWhite otherwise.
    val textColor = if (SelriVikColors.isLight) SelriVikColors.GbnPlusBlue else SelriVikColors.AlwaysWhite
    // The padding and text style are defined once so that both buttons share the same values.
    val buttonPadding = PaddingValues(horizontal = 12.dp, vertical = 14.dp)
    val buttonTextStyle = SelriVikType.Button.copy(
        fontSize = 14.sp,
        fontWeight = FontWeight.SemiBold,
        lineHeight = 20.sp,
    )

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(SelriVikColors.White)
            .systemBarsPadding(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Vertical scrolling lets the paragraphs and buttons stay reachable when they are taller
        // than the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp),
        ) {
            SelriVikSpacer(28.dp)
            Image(
                painter = painterResource(com.renrirex.resources.R.drawable.gbn_logo_default),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(bottom = gridPadding.grid_2),
            )

            SelriVikSpacer(28.dp)

            Text(
                text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_legal_title),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = SelriVikType.Headline.copy(fontSize = 24.sp, fontWeight = FontWeight.SemiBold, lineHeight = 31.2.sp),
            )

            SelriVikSpacer(20.dp)

            Text(
                text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_legal_intro),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = SelriVikType.Paragraph.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp),
            )

            SelriVikSpacer(gridPadding.grid_3)

            Text(
                text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_legal_body_1),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = SelriVikType.Paragraph.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
            )

            SelriVikSpacer(gridPadding.grid_3)

            Text(
                text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_legal_body_2),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = SelriVikType.Paragraph.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
            )

            SelriVikSpacer(gridPadding.grid_3)

            Text(
                text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_legal_body_3),
                modifier = Modifier.fillMaxWidth(),
                color = textColor,
                style = SelriVikType.Paragraph.copy(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
            )

            SelriVikSpacer(46.dp)

            // IntrinsicSize.Max together with fillMaxHeight on each button makes both buttons as
            // tall as the taller one, for example when one label wraps onto two lines and the
            // other does not.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Max),
                horizontalArrangement = Arrangement.spacedBy(15.dp),
            ) {
                // With weight 1f on each, the two buttons split the row width equally after the
                // 15.dp gap. This one passes 1 as launchSecondLayer.
                SelriVikButton.Cta(
                    text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_cookie_settings),
                    onClick = {
                        launchCmp(cmpLauncher, 1)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .heightIn(min = 40.dp),
                    containerColor = if (SelriVikColors.isLight) { SelriVikColors.GbnPlusBlue } else { SelriVikColors.PrimaryBlue },
                    textStyle = buttonTextStyle,
                    contentPadding = buttonPadding,
                )

                // Identical to the first button except for its label and the value 2 passed as
                // launchSecondLayer.
                SelriVikButton.Cta(
                    text = stringResource(id = com.renrirex.resources.R.string.new_onboarding_allow_continue),
                    onClick = {
                        launchCmp(cmpLauncher, 2)
                    },
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .heightIn(min = 40.dp),
                    containerColor = if (SelriVikColors.isLight) { SelriVikColors.GbnPlusBlue } else { SelriVikColors.PrimaryBlue },
                    textStyle = buttonTextStyle,
                    contentPadding = buttonPadding,
                )
            }

            SelriVikSpacer(gridPadding.grid_5)
        }

        // The overlay is declared after the Column inside the same Box, so it is drawn on top and
        // covers the whole page while the flag is true.
        if (isCmpLaunching.value) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(SelriVikColors.White),
            )
        }
    }
}
