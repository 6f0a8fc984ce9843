package com.renrirex.uicomponents

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors

/**
 * Empty composable slot that renders nothing.
 */
internal val emptyLambda: @Composable () -> Unit = {}

/**
 * Tint follows the current theme: navy in light mode, lighter blue otherwise, re-read on each
 * composition.
 */
internal val backIconLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_back_chevron),
        contentDescription = "Close",
        tint = if (SelriVikColors.isLight())
            SelriVikColors.tertiaryBlueNavy
        else
            SelriVikColors.tertiaryBlue,
    )
}
