/*
 * Provides a shared back-chevron icon whose tint switches between light and dark themes; it is
 * built once as a field and reused by every caller.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors

/**
 * The content description is the fixed English word "Back", so accessibility services announce
 * that word in every locale.
 */
internal object ComposableSingletonsSubscriptionsKt {
    /**
     * The tint follows the theme: tertiaryBlueNavy when SelriVikColors.isLight, otherwise
     * titleColor.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_chevron),
            contentDescription = "Back",
            tint = if (SelriVikColors.isLight) SelriVikColors.tertiaryBlueNavy else titleColor,
        )
    }
}
