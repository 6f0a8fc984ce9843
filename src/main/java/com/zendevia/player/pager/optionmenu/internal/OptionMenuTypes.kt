package com.zendevia.player.pager.optionmenu.internal

/** The rows the player's more-options menu can hold. */
internal enum class MoreOptionsType { SHARE, LANGUAGE, OFF, LIVE_CAPTION_OPTION }

/** Which page of the more-options menu is shown: its main rows or the subtitle choices. */
internal enum class OptionMenuScreenType { MENUS, SUBTITLE_DETAILS }

/** One row of the menu; [language] is a subtitle's language tag, [isSelected] marks the chosen one. */
internal data class OptionMenuSelectionItem(
    val type: MoreOptionsType,
    val language: String? = null,
    val isSelected: Boolean = false,
)
