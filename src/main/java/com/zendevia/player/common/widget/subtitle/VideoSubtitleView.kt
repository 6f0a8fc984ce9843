/*
 * Registers itself with the player view in init and then receives every batch of cues. Each
 * batch's texts are joined line by line into one label. The view is shown only when subtitles are
 * enabled and the joined text is not empty. setSubtitleColors styles that label and can be called
 * at any time.
 */
package com.zendevia.player.common.widget.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.google.android.exoplayer2.text.Cue
import com.zendevia.player.common.databinding.FwPlayerCommonViewVideoSubtitleBinding
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.listeners.SubtitleListener

/** Shows the subtitle cues the page's player reports, in the page's subtitle colours. */
internal class VideoSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), SubtitleListener {

    private val binding = FwPlayerCommonViewVideoSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
    private var showSubtitle = false

    fun init(videoOutputView: VideoPlayerView, showSubtitle: Boolean = true) {
        this.showSubtitle = showSubtitle
        // Hidden until the first batch of cues with text arrives.
        isVisible = false
        videoOutputView.addOnSubtitleChangedListener(this)
    }

    fun setSubtitleColors(textColor: Int, backgroundColor: Int) {
        binding.liveCaption.setTextColor(textColor)
        binding.liveCaption.setBackgroundColor(backgroundColor)
    }

    override fun onSubtitleReceived(cues: List<Cue>) {
        // Cues without text, such as image cues, are dropped. An empty list gives empty text and
        // hides the view.
        val text = cues.mapNotNull { it.text }.joinToString("\n")
        binding.liveCaption.text = text
        // With showSubtitle false the text is still set but never shown.
        isVisible = showSubtitle && text.isNotEmpty()
    }
}
