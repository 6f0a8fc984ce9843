/*
 * Wraps the Material switch, passing its state, callback and enabled flag through unchanged and
 * setting only the two track colours.
 */
package com.renrirex.uicomponents

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import com.renrirex.resources.ui.theme.SelriVikColors

/** The design system's on/off switch: blue when on, grey when off. */
@Composable
fun SelriVikSwitch(checked: Boolean, onCheckedChange: (Boolean) -> Unit, enabled: Boolean = true) {
    // All other switch colours, such as the thumb, keep the Material defaults.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        enabled = enabled,
        colors = SwitchDefaults.colors(
            checkedTrackColor = SelriVikColors.PrimaryBlue,
            uncheckedTrackColor = SelriVikColors.MidGrey,
        ),
    )
}
