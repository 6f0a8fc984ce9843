/*
 * Event that carries the auto-play option the user tapped.
 */
package com.renrirex.screens.autoPlayMedia.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.screens.autoPlayMedia.presentation.state.AutoPlayMediaOption

data class OnAutoPlayMediaClicked(val autoPlayMediaOption: AutoPlayMediaOption) : Event
