/*
 * Holds one composable lambda that draws the passkey-added drawable through
 * SelriVikAlertsDialogIcon at a fixed 80 dp size.
 */
package com.galvanex.authentication.presentation.passkey

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikAlertsDialogIcon

@Suppress("FunctionName")
internal object ComposableSingletonsPasskeySuccessDialogKt {
    /**
     * As a property of an object, this lambda is created once and every reader gets that same
     * instance.
     */
    val `lambda$1442847385`: @Composable () -> Unit = {
        SelriVikAlertsDialogIcon(
            icon = painterResource(id = R.drawable.icon_passkey_added),
            modifier = Modifier.size(80.dp)
        )
    }
}
