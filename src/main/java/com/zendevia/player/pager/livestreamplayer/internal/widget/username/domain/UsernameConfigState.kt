/*
 * Username field flags, editable and shown by default until UpdateUsernameObserver copies in a
 * configuration.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.username.domain

internal data class UsernameConfigState(val isEditable: Boolean = true, val isHidden: Boolean = false)
