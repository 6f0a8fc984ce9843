/*
 * The live screen's share event, a subclass of the shared share event that carries a URL.
 */
package com.renrirex.listen.presentation.screens.live.events

import com.renrirex.core.shared.events.OnShareClicked as SharedOnShareClicked

data class OnShareClicked(override val url: String) : SharedOnShareClicked(url)
