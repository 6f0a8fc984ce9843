/*
 * Draws the shared top bar of the My Account screens: a tappable "<" arrow and a title, which
 * defaults to the my_account_title string. A tap calls onBackPressed on the dispatcher from
 * LocalOnBackPressedDispatcherOwner, so back callbacks registered there run before the default
 * back behaviour.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

/** The My Account pages' top bar: back (to the page before) and the title. */
@Composable
fun MyAccountProdTopAppBar(title: String = stringResource(R.string.my_account_title)) {
    // Null when no dispatcher owner is provided; the arrow is still drawn, but a tap then does
    // nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Row(Modifier.fillMaxWidth().padding(gridPadding.grid_4), verticalAlignment = Alignment.CenterVertically) {
        Text(
            "<",
            style = SelriVikType.XLBold,
            color = SelriVikColors.TertiaryBlue,
            modifier = Modifier.clickable { backDispatcher?.onBackPressed() }.padding(end = gridPadding.grid_4),
        )
        Text(title, style = SelriVikType.XLBold, color = SelriVikColors.TertiaryBlue)
    }
}
