/*
 * Username starts null with isCustomize false; every UpdateUsernameObserver update sets
 * isCustomize true.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

internal data class UsernameState(val username: String? = null, val isCustomize: Boolean = false)
