/*
 * Builds the onboarding welcome page: a centered title and subtitle, a full-width illustration and
 * four icon-and-text feature rows, with a call-to-action button pinned in the Scaffold's bottom
 * bar. NewOnboardingWelcomeScreen lays out the page and passes one shared navy color into each
 * NewOnboardingWelcomeFeatureRow. Each row works out its text-column width from the width its
 * BoxWithConstraints receives. The only state is the remembered scroll position, and leaving the
 * page is left to the caller through the single onContinue callback.
 */
package com.renrirex.onboarding.presentation.screens.newflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikButton

/**
 * The icon's width is also subtracted when each row computes its text width, so changing it moves
 * both the icon and the text column.
 */
private val WelcomeFeatureIconWidth = 36.dp
private val WelcomeFeatureIconHeight = 35.dp

/**
 * Every tap on the bottom button calls onContinue directly; this composable does nothing else in
 * response to the tap.
 */
@Composable
fun NewOnboardingWelcomeScreen(
    onContinue: () -> Unit,
) {
    // Read once so the title, subtitle and all four rows use the same color value.
    val navy = SelriVikColors.OnboardingNavy
    // systemBarsPadding keeps the page and the button clear of the status and navigation bars. The
    // bottomBar slot keeps the button fixed while the body scrolls, and innerPadding stops the
    // scrolling content from sitting under the button.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .systemBarsPadding(),
        bottomBar = {
            SelriVikButton.Cta(
                text = stringResource(R.string.new_onboarding_continue),
                onClick = onContinue,
                containerColor = SelriVikColors.TertiaryRed,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, end = 20.dp, bottom = 36.dp)
                    .heightIn(min = size.minCtaButtonHeightWithFullWidth),
                textStyle = SelriVikType.Button.copy(fontSize = 14.sp, lineHeight = 18.sp),
            )
        },
        containerColor = SelriVikColors.White,
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            // fillMaxSize sizes the viewport to the Box. verticalScroll then measures the content
            // with unbounded height, so the page can run past the screen on short devices.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Alignment.Start on the parent has no visible effect here, because fillMaxWidth
                // with TextAlign.Center centers the text within the full width less the 20dp side
                // padding.
                Text(
                    text = stringResource(R.string.new_onboarding_welcome_title),
                    color = navy,
                    style = SelriVikType.Headline,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp),
                )
                // Overrides the base ML style. With 16sp text on a 24sp line, each line gets 1.5
                // spacing.
                Text(
                    text = stringResource(R.string.new_onboarding_welcome_subtitle),
                    color = navy,
                    style = SelriVikType.ML.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 16.sp,
                        lineHeight = 24.sp,
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, end = 20.dp, top = 20.dp),
                )
                SelriVikSpacer(15.dp)
                // The image is decorative, so it has no content description. FillWidth scales the
                // drawable to the screen width, and wrapContentHeight lets its height follow the
                // aspect ratio. For example, a 3:2 image on a 390dp-wide screen is drawn 260dp
                // tall.
                Image(
                    painter = painterResource(R.drawable.img_welcome),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.FillWidth,
                )
                // The 20dp inset on both sides means each row's BoxWithConstraints receives the
                // screen width minus 40dp.
                Column(
                    modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Rows appear in call order. Each row adds its own 20dp bottom padding, so the
                    // gaps between rows come from the row and not from this column.
                    NewOnboardingWelcomeFeatureRow(
                        painter = painterResource(R.drawable.ic_bell_ringing),
                        title = stringResource(R.string.new_onboarding_feature_breaking_news_title),
                        body = stringResource(R.string.new_onboarding_feature_breaking_news_body),
                        contentColor = navy,
                    )
                    NewOnboardingWelcomeFeatureRow(
                        painter = painterResource(R.drawable.ic_watch_live),
                        title = stringResource(R.string.new_onboarding_feature_watch_title),
                        body = stringResource(R.string.new_onboarding_feature_watch_body),
                        contentColor = navy,
                    )
                    NewOnboardingWelcomeFeatureRow(
                        painter = painterResource(R.drawable.ic_diamond),
                        title = stringResource(R.string.new_onboarding_feature_loyalty_title),
                        body = stringResource(R.string.new_onboarding_feature_loyalty_body),
                        contentColor = navy,
                    )
                    NewOnboardingWelcomeFeatureRow(
                        painter = painterResource(R.drawable.ic_unlock),
                        title = stringResource(R.string.new_onboarding_feature_unlock_title),
                        body = stringResource(R.string.new_onboarding_feature_unlock_body),
                        contentColor = navy,
                    )
                }
                // Together with the last row's own 20dp bottom padding, this leaves 44dp below the
                // final text when the page is scrolled to the end.
                SelriVikSpacer(24.dp)
            }
        }
    }
}

/**
 * Draws one feature as a fixed-size icon with the title and body stacked to its right, centered
 * vertically against the icon.
 */
@Composable
private fun NewOnboardingWelcomeFeatureRow(
    painter: Painter,
    title: String,
    body: String,
    contentColor: Color,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
    ) {
        // Remaining width for the text column after the icon and the spacer
        val descriptionWidth = (maxWidth - WelcomeFeatureIconWidth - 20.dp).coerceAtLeast(0.dp)
        // With a 390dp screen, maxWidth is 390 − 40 = 350dp, so the text column gets 350 − 36 − 20
        // = 294dp. coerceAtLeast keeps the width at zero when the row is narrower than 56dp.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified draws the drawable in its own colors instead of tinting it with
            // the content color.
            Icon(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(WelcomeFeatureIconWidth)
                    .height(WelcomeFeatureIconHeight),
                tint = Color.Unspecified,
            )
            // This 20dp must match the 20dp subtracted in descriptionWidth. Changing one without
            // the other makes the text column too wide for the row or leaves an unused gap.
            SelriVikSpacer(20.dp)
            Column(
                modifier = Modifier.width(descriptionWidth),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // lineHeight equals fontSize, so a wrapped title gets no extra leading between its
                // lines.
                Text(
                    text = title,
                    color = contentColor,
                    style = SelriVikType.ParagraphBold.copy(
                        fontWeight = FontWeight.Bold,
                        fontSize = 16.sp,
                        lineHeight = 16.sp,
                    ),
                )
                // The 5dp top padding separates the body from the title. With 14sp text on a 21sp
                // line, the body gets 1.5 line spacing.
                Text(
                    text = body,
                    color = contentColor,
                    style = SelriVikType.Paragraph.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                        lineHeight = 21.sp,
                    ),
                    modifier = Modifier.padding(top = 5.dp),
                )
            }
        }
    }
}
