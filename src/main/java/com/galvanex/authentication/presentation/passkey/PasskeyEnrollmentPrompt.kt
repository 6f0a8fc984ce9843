/*
 * Shows a dialog asking the user to set up a passkey, with a bold pointer to My Account and a
 * Terms & Conditions link. Set Up Now passes the Activity to onAddPasskey, while Not Now and
 * dismissal both call onNotNow. The terms link sets local state that shows an in-app web view of
 * the terms until that view is closed.
 */
package com.galvanex.authentication.presentation.passkey

import android.app.Activity
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.renrirex.domain.utils.Linkouts
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.uicomponents.SelriVikAlertsDialog
import com.renrirex.uicomponents.SelriVikAlertsDialogIcon
import com.renrirex.uicomponents.InAppWebViewDialog

@Composable
fun PasskeyEnrollmentPrompt(
    activity: Activity?,
    onAddPasskey: (Activity) -> Unit,
    onNotNow: () -> Unit,
) {
    // Flag for the terms web view; it starts false and, being held with remember rather than saved
    // state, goes back to false if this composable leaves composition.
    var showTerms by remember { mutableStateOf(false) }
    val context = LocalContext.current

    SelriVikAlertsDialog(
        onDismissRequest = onNotNow,
        title = "Sign in more easily",
        message = "Use your fingerprint, face, or device PIN to sign in quickly and safely.",
        positiveButtonText = "Set Up Now",
        onPositiveButtonClick = remember(activity, onAddPasskey, onNotNow) {
            {
                // Set Up Now needs an Activity, so a null activity makes the click fall back to
                // onNotNow and the prompt counts as declined. The lambda is remembered with
                // activity and both callbacks as keys, so it is rebuilt only when one of them
                // changes.
                if (activity != null) {
                    onAddPasskey(activity)
                } else {
                    onNotNow()
                }
            }
        },
        negativeButtonText = "Not Now",
        onNegativeButtonClick = onNotNow,
        iconContent = {
            SelriVikAlertsDialogIcon(
                icon = painterResource(id = R.drawable.icon_passkey),
                modifier = Modifier.size(56.dp)
            )
        },
        supportingText = buildAnnotatedString {
            append("You can set this up later anytime in ")
            withStyle(
                style = SpanStyle(
                    fontWeight = FontWeight.Bold
                )
            ) {
                append("My Account")
            }
        },
        termsLinkText = buildAnnotatedString {
            append("By choosing Set Up Now, you agree to our ")
            // The link holds the terms URL only as its tag. Its listener does not open the URL but
            // sets showTerms, so the web view below loads it.
            withLink(
                link = androidx.compose.ui.text.LinkAnnotation.Clickable(
                    tag = Linkouts.PASSWORDLESS_AUTH_TERMS.url,
                    styles = TextLinkStyles(
                        style = SpanStyle(
                            color = SelriVikColors.SecondaryBlue,
                            textDecoration = TextDecoration.Underline
                        )
                    ),
                    linkInteractionListener = {
                        showTerms = true
                    }
                )
            ) {
                append("Terms & Conditions")
            }
        }
    )

    // showTerms is cleared only by the web view's onDismiss.
    if (showTerms) {
        InAppWebViewDialog(
            url = Linkouts.PASSWORDLESS_AUTH_TERMS.url,
            onDismiss = {
                showTerms = false
            }
        )
    }
}
