/*
 * Live-screen subtype of the core share event that forwards the URL to be shared to its base
 * class.
 */
package com.renrirex.watch.presentation.screens.live.events

import com.renrirex.core.shared.events.OnShareClicked as BaseOnShareClicked

data class OnShareClicked(
    override val url: String,
) : BaseOnShareClicked(
    url = url,
)
