package com.zendevia.player.common.widget.title

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The video's caption in the player's title bar. */
internal class TitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setTitle(title: String) {
        text = title
    }
}
