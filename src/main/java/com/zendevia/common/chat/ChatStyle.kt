package com.zendevia.common.chat

import androidx.annotation.ColorInt

/** The text colour of livestream chat messages and their shadow. */
data class ChatStyle(
    @ColorInt val textColor: Int,
    val textShadow: TextShadow?,
)
