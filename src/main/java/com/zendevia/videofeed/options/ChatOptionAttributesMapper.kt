/*
 * Builds a ChatOption whose chat style combines a text colour, read as an int, with a text shadow
 * made from a colour string and three float measures.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import android.graphics.Color

import com.zendevia.common.chat.ChatStyle
import com.zendevia.common.chat.TextShadow
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ChatOption

internal object ChatOptionAttributesMapper {

    fun from(a: TypedArray): ChatOption {
        return ChatOption.Builder()
            .chatStyle(getChatStyle(a))
            .build()
    }

    /**
     * Unset values fall back to white text, a horizontal offset of 0, a vertical offset of 0.5 and
     * a radius of 7. A missing shadow colour string is passed to TextShadow as null. A present one
     * goes through Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private fun getChatStyle(typedArray: TypedArray): ChatStyle {
        val textColor =
            typedArray.getInt(R.styleable.FwVideoFeedView_fw_chatTextColor, Color.WHITE)
        val textShadowColorString =
            typedArray.getString(R.styleable.FwVideoFeedView_fw_chatTextShadowColor)
        val textShadowOffsetX =
            typedArray.getFloat(R.styleable.FwVideoFeedView_fw_chatTextShadowOffsetX, 0f)
        val textShadowOffsetY =
            typedArray.getFloat(R.styleable.FwVideoFeedView_fw_chatTextShadowOffsetY, 0.5f)
        val textShadowRadius =
            typedArray.getFloat(R.styleable.FwVideoFeedView_fw_chatTextShadowRadius, 7f)

        val textShadow =
            TextShadow(
                textShadowColorString?.run { Color.parseColor(this) },
                textShadowOffsetX,
                textShadowOffsetY,
                textShadowRadius
            )
        return ChatStyle(textColor, textShadow)
    }
}
