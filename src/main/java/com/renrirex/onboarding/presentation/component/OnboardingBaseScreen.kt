/*
 * Builds the shared layout of an onboarding page: a small logo, a full-width header image,
 * caller-supplied content and a full-width primary button at the bottom. An outer column applies
 * the horizontal screen offset. Inside it, a scrollable, full-size white column respects the
 * system bars. The caller passes the image resource, button label, click handler and a content
 * lambda. That lambda runs inside the innermost ColumnScope, so it can use column modifiers such
 * as weight.
 */
package com.renrirex.onboarding.presentation.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource

import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.SelriVikScreenContainer
import com.renrirex.uicomponents.SelriVikSpacer
import com.renrirex.uicomponents.buttons.SelriVikButton

@Composable
fun OnboardingBaseScreen(
    buttonText: String,
    headerImageRes: Int,
    onClick: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding sits on this outer column and the white background on the inner one. The offset
    // strips at the sides therefore stay outside the white area.
    Column(
        modifier = Modifier.padding(
            start = dimensions.size.horizontalScreenOffset,
            end = dimensions.size.horizontalScreenOffset,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SelriVikScreenContainer.ScrollableColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(SelriVikColors.White)
                .systemBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            SelriVikSpacer(gridPadding.grid_2_5)
            Logo()
            SelriVikSpacer(gridPadding.grid_2)

            // The image is marked decorative with a null description. FillWidth scales it to the
            // full width and keeps its aspect ratio, so its height follows from the drawable's
            // proportions.
            Image(
                painter = painterResource(headerImageRes),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            // Padding is set on start, top and end only. Space below the button comes from the
            // trailing grid_3 spacer instead of a bottom padding.
            Column(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(
                            start = gridPadding.grid_5,
                            top = gridPadding.grid_5,
                            end = gridPadding.grid_5,
                        ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                content()
                // This weighted spacer sits between the caller's content and the button. Any spare
                // height this column hands out goes here, not below the button.
                Spacer(modifier = Modifier.weight(2f))
                SelriVikSpacer(gridPadding.grid_2_5)
                SelriVikButton.Cta.PrimaryRedWithFullWidth(text = buttonText, onClick = onClick)
                SelriVikSpacer(gridPadding.grid_3)
            }
        }
    }
}

/**
 * Draws the fixed logo drawable at the onboarding logo width and height from the theme size
 * tokens, with no content description.
 */
@Composable
private fun Logo() {
    Image(
        painter = painterResource(R.drawable.gbn_logo_default),
        contentDescription = null,
        modifier = Modifier.size(
            width = size.onboardingLogoWidth,
            height = size.onboardingLogoHeight,
        ),
    )
}
