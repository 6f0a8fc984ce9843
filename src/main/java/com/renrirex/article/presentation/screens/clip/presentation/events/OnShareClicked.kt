/*
 * Screen-level subclass of the shared share event that forwards the url to its parent.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

data class OnShareClicked(
    override val url: String
) : com.renrirex.core.shared.events.OnShareClicked(url)
