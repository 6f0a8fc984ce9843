package com.zendevia.player.pager.livestreamplayer.internal.widget.transcription

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** The live captions of a stream whose player makes them: the latest line the player sent. */
internal class LiveTranscriptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun update(transcription: String) {
        text = transcription
    }

    fun destroy() {
        text = null
    }
}
