/*
 * Supplies the newsletters screen's centered top bar as one shared lambda, with a Back navigation
 * icon and a title read from a string resource, so the title follows the device locale.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikTopBar

internal object ComposableSingletonsNewslettersScreenKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        SelriVikTopBar.CenterAligned(
            title = stringResource(R.string.my_account_newsletters_title),
            navigationIcon = SelriVikTopBar.NavigationIcon.Back,
        )
    }
}
