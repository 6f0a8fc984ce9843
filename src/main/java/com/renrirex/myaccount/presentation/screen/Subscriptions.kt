/*
 * Renders a subscriptions screen in Jetpack Compose for a given Membership, with a custom top bar,
 * an intro paragraph, an "Active" section and a footer pinned near the bottom. While the screen is
 * in composition, a DisposableEffect hides the host activity's bottom navigation view, looked up
 * by resource name, and shows it again when the screen leaves. The active plan card appears only
 * when the membership has an active plan, and its renewal line is built from ISO timestamps that
 * formatIsoDateTime converts to local display strings. Colours come from composable getters that
 * switch on the current theme, so each read follows light or dark mode.
 */
package com.renrirex.myaccount.presentation.screen

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.renrirex.core.utils.findActivityOrNull
import com.renrirex.domain.models.Membership
import com.renrirex.domain.models.MembershipPlan
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Internal rather than private, so other files in the same module can use it; like the getters
 * below, it reads SelriVikColors.isLight on every access instead of caching a value.
 */
internal val titleColor: Color
    @Composable get() = if (SelriVikColors.isLight) Color(0xFF202124) else Color(0xFFE8EAED)

private val bodyColor: Color
    @Composable get() = if (SelriVikColors.isLight) Color(0xFF5F6368) else Color(0xFF9AA0A6)

private val screenBackground: Color
    @Composable get() = if (SelriVikColors.isLight) Color(0xFFFFFFFF) else Color(0xFF000000)

/**
 * In dark mode this reuses bodyColor rather than a separate link colour.
 */
private val linkBlueColor: Color
    @Composable get() = if (SelriVikColors.isLight) Color(0xFF42A5F5) else bodyColor

@Composable
fun subscriptionScren(
    membership: Membership,
    onBackClicked: () -> Unit
) {
    // The context is captured here because the DisposableEffect block below is not composable and
    // cannot read LocalContext itself.
    val context = LocalContext.current

    // Hide the activity's bottom navigation bar while this screen is shown
    DisposableEffect(Unit) {
        // findActivityOrNull may return null, so each later step is null-safe and the whole effect
        // does nothing when no activity is found.
        val activity = context.findActivityOrNull()
        // getIdentifier returns 0 when no id with this name exists in the activity's package; the
        // elvis turns a null activity into 0 as well, so both cases skip the lookup on the next
        // line.
        val bottomNavId = activity?.resources?.getIdentifier(
            "mainBottomNavigationView",
            "id",
            activity.packageName
        ) ?: 0
        val bottomNav = if (bottomNavId != 0) activity?.findViewById<View>(bottomNavId) else null
        bottomNav?.visibility = View.GONE

        // This sets the view to VISIBLE whatever its state was before this screen hid it.
        onDispose {
            bottomNav?.visibility = View.VISIBLE
        }
    }

    Scaffold(
        topBar = {
            Subscriptiontopbar(onBackClicked = onBackClicked)
        },
        containerColor = screenBackground
    ) { innerpadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerpadding)
                .fillMaxSize()
                .background(screenBackground),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // navigationBarsPadding keeps the footer text above the system navigation bar, since
            // the Scaffold's padding here only accounts for the top bar.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
                    .navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))

                Text(
                    text = buildAnnotatedString {
                        append("Google may share subscription data that doesn\u2019t personally identify you with developers to help them offer subscriptions. ")
                        withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                            append("Learn more about subscriptions")
                        }
                    },
                    color = bodyColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                    lineHeight = 20.sp
                )

                Spacer(modifier = Modifier.height(48.dp))

                Text(
                    text = "Active",
                    color = titleColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default
                )

                Spacer(modifier = Modifier.height(16.dp))

                // Copied to a local val so the null check below smart-casts it, which a property
                // read from another module would not allow.
                val activePlan = membership.activePlan
                if (activePlan != null) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        // weight(1f) gives the text column all the width the spacer and logo
                        // leave, which keeps the logo on the right edge.
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = "Acme Media",
                                color = titleColor,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default,
                                lineHeight = 22.sp
                            )

                            Text(
                                text = activePlan.name ?: "Acme Media Membership",
                                color = bodyColor,
                                fontSize = 14.sp,
                                fontFamily = FontFamily.Default,
                                lineHeight = 20.sp
                            )

                            val accessEndsAtFormatted = formatIsoDateTime(activePlan.accessEndsAt)
                            val renewalDateFormatted = formatIsoDateTime(activePlan.renewalDate)

                            // Branches are tried in order. A plan set to cancel at period end
                            // shows its access end date. Otherwise the renewal date is used if it
                            // parses, and then the access end date. For example, cancelAtPeriodEnd
                            // true with a blank accessEndsAt falls through to the renewal-date
                            // branch. A null cancelAtPeriodEnd counts as not true.
                            val renewalText = when {
                                activePlan.cancelAtPeriodEnd == true && accessEndsAtFormatted != null -> {
                                    "Renewal on $accessEndsAtFormatted"
                                }
                                renewalDateFormatted != null -> {
                                    "Renewal payment: $renewalDateFormatted"
                                }
                                accessEndsAtFormatted != null -> {
                                    "Renewal ends: $accessEndsAtFormatted"
                                }
                                else -> ""
                            }

                            // When no timestamp could be formatted, the line is left out entirely
                            // rather than shown as empty text.
                            if (renewalText.isNotEmpty()) {
                                Text(
                                    text = renewalText,
                                    color = bodyColor,
                                    fontSize = 14.sp,
                                    fontFamily = FontFamily.Default,
                                    lineHeight = 20.sp
                                )
                            }
                        }

                        Spacer(modifier = Modifier.width(16.dp))

                        // In dark mode the logo sits inside a 60dp white rounded box and is shrunk
                        // to 44dp, so it keeps a light backdrop on the black screen.
                        if (SelriVikColors.isLight) {
                            Image(
                                painter = painterResource(id = R.drawable.gbn_logo_default),
                                contentDescription = "Acme Media",
                                modifier = Modifier.size(60.dp)
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .size(60.dp)
                                    .clip(RoundedCornerShape(14.dp))
                                    .background(Color.White),
                                contentAlignment = Alignment.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.gbn_logo_default),
                                    contentDescription = "Acme Media",
                                    modifier = Modifier.size(44.dp)
                                )
                            }
                        }
                    }
                }

                // A weighted spacer takes whatever height the content above leaves, which pushes
                // the footer text to the bottom of the column's available space.
                Spacer(modifier = Modifier.weight(1f))

                Text(
                    text = "To make changes to this subscription, visit acmemedia.example",
                    modifier = Modifier.padding(bottom = 26.dp),
                    color = bodyColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily.Default,
                    lineHeight = 20.sp
                )
            }
        }
    }
}

/**
 * Returns null for null or blank input and for any string that does not match the input pattern.
 * Because 'Z' is a quoted literal right after the seconds, a timestamp with fractional seconds or
 * a numeric offset such as +00:00 fails to parse. The result is caught and returned as null, so
 * callers only need a null check.
 */
private fun formatIsoDateTime(isoTimestamp: String?): String? {
    if (isoTimestamp.isNullOrBlank()) return null
    return try {
        // New formatter instances are made on each call; SimpleDateFormat is not thread-safe, so
        // no instance is shared. The output uses the device's default locale and, with no time
        // zone set, the default zone.
        val outputFormat = SimpleDateFormat("d MMM yyyy, h:mm a", Locale.getDefault())
        val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        // The trailing Z is matched only as a literal, so the UTC zone has to be set explicitly,
        // or the time would be read in the device's zone. Formatting then converts from UTC to
        // local time.
        inputFormat.timeZone = TimeZone.getTimeZone("UTC")
        val date = inputFormat.parse(isoTimestamp)
        date?.let { outputFormat.format(it) }
    } catch (e: Exception) {
        null
    }
}

@Composable
private fun Subscriptiontopbar(
    onBackClicked: () -> Unit
) {
    // statusBarsPadding comes before height, so the 64dp bar sits below the status bar while the
    // background also covers the area behind it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(screenBackground)
            .statusBarsPadding()
            .height(64.dp)
            .padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clicks are passed straight to the caller's onBackClicked; the button has no content of
        // its own.
        IconButton(
            onClick = onBackClicked
        ) {
        }
        Text(
            text = "Subscriptions",
            color = titleColor,
            fontSize = 20.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily.Default
        )
    }
}

@Preview
@Composable
private fun subscriptionScreenPreview() {
    // Builds a sample Membership from positional arguments and renders the screen with a no-op
    // back handler. The DisposableEffect then finds no activity and leaves navigation alone.
    val previewMembership = Membership(
        MembershipPlan(
            "123",
            "rid",
            "plan",
            "tier",
            "Monthly",
            "",
            "web",
            "",
            "active",
            false,
            "2026-01-01T00:00:00Z",
            "2026-10-17T00:00:00Z",
            null,
            "2026-10-17T00:00:00Z",
            ""
        ),
        emptyList(),
        emptyList(),
        true,
        "champion"
    )

    subscriptionScren(
        membership = previewMembership,
        onBackClicked = {}
    )
}
