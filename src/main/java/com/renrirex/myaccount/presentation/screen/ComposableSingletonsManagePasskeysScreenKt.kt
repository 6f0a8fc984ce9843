/*
 * Shares fixed Compose content for the manage-passkeys screen: a top bar, three white button
 * labels and three sample screens with one, ten and zero passkeys. Each lambda is a field of one
 * object, built once and reused. The sample screens pass a no-op onEvent, so each shows a frozen
 * Success state.
 */
package com.renrirex.myaccount.presentation.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.myaccount.presentation.state.managepasskeys.ManagePasskeysState
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.uicomponents.SelriVikTopBar

internal object ComposableSingletonsManagePasskeysScreenKt {
    /**
     * The title is hard-coded English text rather than a string resource, and no click callback
     * for the Back icon is passed in this call.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        SelriVikTopBar.CenterAligned(
            title = "Manage Passkey",
            navigationIcon = SelriVikTopBar.NavigationIcon.Back,
        )
    }

    /**
     * Add Passkey and Set Up Now use the button style while Remove uses sBold; all three labels
     * draw in alwaysWhite.
     */
    @JvmField
    val lambda2: @Composable RowScope.() -> Unit = {
        Text(
            text = "Add Passkey",
            color = SelriVikColors.alwaysWhite,
            style = SelriVikType.button,
        )
    }

    @JvmField
    val lambda3: @Composable RowScope.() -> Unit = {
        Text(
            text = "Remove",
            color = SelriVikColors.alwaysWhite,
            style = SelriVikType.sBold,
        )
    }

    @JvmField
    val lambda4: @Composable RowScope.() -> Unit = {
        Text(
            text = "Set Up Now",
            color = SelriVikColors.alwaysWhite,
            style = SelriVikType.button,
        )
    }

    /**
     * Single-passkey sample; the unnamed second argument to Success is false here and in the other
     * two samples.
     */
    @JvmField
    val lambda5: @Composable () -> Unit = {
        ManagePasskeysScreen(
            state = ManagePasskeysState.Success(
                passkeys = listOf(
                    PasskeyCredential(
                        id = "1",
                        deviceName = "Samsung PassKey",
                        registeredAt = "2026-07-14T10:22:08Z",
                    )
                ),
                false,
            ),
            onEvent = {}
        )
    }

    /**
     * List(10) calls the builder with index 0 through 9, so ids run from "0" to "9" while device
     * names run from "Passkey 1" to "Passkey 10"; all ten share one registration timestamp.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = {
        ManagePasskeysScreen(
            state = ManagePasskeysState.Success(
                passkeys = List(10) { index ->
                    PasskeyCredential(
                        id = index.toString(),
                        deviceName = "Passkey ${index + 1}",
                        registeredAt = "2026-07-14T10:22:08Z",
                    )
                },
                false,
            ),
            onEvent = {}
        )
    }

    /**
     * Empty-list sample, covering the case where the user has no passkeys at all.
     */
    @JvmField
    val lambda7: @Composable () -> Unit = {
        ManagePasskeysScreen(
            state = ManagePasskeysState.Success(passkeys = emptyList(), false),
            onEvent = {}
        )
    }
}
