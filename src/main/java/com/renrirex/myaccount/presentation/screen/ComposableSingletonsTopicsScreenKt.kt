/*
 * Supplies the topics screen's centered top bar as one shared lambda, with a Back navigation icon
 * and a title taken from a string resource.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikTopBar

internal object ComposableSingletonsTopicsScreenKt {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        SelriVikTopBar.CenterAligned(
            title = stringResource(R.string.my_account_topics_title),
            navigationIcon = SelriVikTopBar.NavigationIcon.Back,
        )
    }
}
