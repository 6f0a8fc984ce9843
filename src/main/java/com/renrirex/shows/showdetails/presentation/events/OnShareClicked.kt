/*
 * Show-screen subtype of the shared share click, carrying the URL to share.
 */
package com.renrirex.shows.showdetails.presentation.events

data class OnShareClicked(
    override val url: String
) : com.renrirex.core.shared.events.OnShareClicked(url)
