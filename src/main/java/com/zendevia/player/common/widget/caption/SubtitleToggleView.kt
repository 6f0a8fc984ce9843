/*
 * Shows whether captions are on through the button's selected state, its icon and its spoken
 * description. init only applies the starting value, and the view listens to nothing itself, so
 * the caller must pass every later change to onSubtitleChanged.
 */
package com.zendevia.player.common.widget.caption

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.zendevia.player.common.R

/** The captions button of the player's title bar: lit while captions show. */
internal class SubtitleToggleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun init(showSubtitle: Boolean) {
        onSubtitleChanged(showSubtitle)
    }

    fun onSubtitleChanged(isSubtitleOpen: Boolean) {
        isSelected = isSubtitleOpen
        setImageResource(
            if (isSubtitleOpen) R.drawable.fw_player_common__ic_cc_on else R.drawable.fw_player_common__ic_cc_off
        )
        // The talkback text names what a tap will do, so when captions are open it reads as
        // turning them off.
        contentDescription = context.getString(
            if (isSubtitleOpen) R.string.fw_player_common__talkback_playback_turn_off_subtitle_btn
            else R.string.fw_player_common__talkback_playback_turn_on_subtitle_btn
        )
    }
}
