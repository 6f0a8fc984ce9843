/*
 * Fixed-data text size screen with three options, Small selected, and events ignored.
 */
package com.renrirex.screens.textSize.presentation

import androidx.compose.runtime.remember
import com.renrirex.core.presentation.Event
import com.renrirex.resources.R
import com.renrirex.screens.textSize.presentation.state.TextSizeItem
import com.renrirex.screens.textSize.presentation.state.TextSizeOption

/**
 * Labels are string resource IDs that get resolved inside TextSizeOptionsScreen.
 */
internal val TextSizeOptionsScreenLambda = @androidx.compose.runtime.Composable {
    TextSizeOptionsScreen(
        currentTextSize = TextSizeOption.SMALL,
        textSizeOptions = listOf(
            TextSizeItem(label = R.string.text_size_setting_label_small, option = TextSizeOption.SMALL),
            TextSizeItem(label = R.string.text_size_setting_label_medium, option = TextSizeOption.MEDIUM),
            TextSizeItem(label = R.string.text_size_setting_label_large, option = TextSizeOption.LARGE),
        ),
        onEvent = remember {
            { _: Event -> }
        },
    )
}
