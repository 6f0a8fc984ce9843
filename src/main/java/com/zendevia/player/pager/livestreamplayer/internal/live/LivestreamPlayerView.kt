/*
 * Lays out three children in a FrameLayout in this order: a full-size scene container, a centred
 * progress bar and a debug label, so the label draws over the scene. Callers put the player view
 * in with addToScene and hide the spinner with hideProgress. clearScene empties the scene and
 * shows the progress bar again.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible

/**
 * The live page's stage: a progress bar until the livestream player's view is added to the
 * scene, that view, and an optional debug line over it.
 */
internal class LivestreamPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val scene = FrameLayout(context)
    private val progress = ProgressBar(context)
    private val debugText = TextView(context)

    init {
        // Added first, so the progress bar and debug label added after it draw above it.
        addView(scene, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        addView(progress, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER))
        addView(debugText, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Hidden until setDebugText receives a non-null text.
        debugText.isVisible = false
    }

    fun hideProgress() {
        progress.isVisible = false
    }

    /**
     * Removes livestreamView from any current parent first, because Android throws if a view that
     * has a parent is added again, and empties the scene so it holds only this view; the progress
     * bar is left as it is.
     */
    fun addToScene(livestreamView: View) {
        (livestreamView.parent as? ViewGroup)?.removeView(livestreamView)
        scene.removeAllViews()
        scene.addView(livestreamView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun clearScene() {
        scene.removeAllViews()
        progress.isVisible = true
    }

    /**
     * A null text hides the label; any other text, even an empty one, shows it.
     */
    fun setDebugText(text: String?) {
        debugText.text = text
        debugText.isVisible = text != null
    }
}
