/*
 * Defines actions the link widget can emit; OpenUrl carries a possibly null url to open.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

internal sealed interface LinkAction {
    data class OpenUrl(val url: String?) : LinkAction
}
