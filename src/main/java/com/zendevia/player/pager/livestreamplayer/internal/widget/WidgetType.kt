package com.zendevia.player.pager.livestreamplayer.internal.widget

/** The livestream widgets that have terms and conditions. */
enum class WidgetType { GIVEAWAY, TRIVIA_GIVEAWAY }
