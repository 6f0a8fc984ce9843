/*
 * Event carrying the text size option the user picked.
 */
package com.renrirex.screens.textSize.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.screens.textSize.presentation.state.TextSizeOption

data class OnTextSizeClicked(
    val textSizeOption: TextSizeOption,
) : Event
