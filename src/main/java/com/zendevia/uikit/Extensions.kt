/*
 * Converts feed elements into Playable objects for the player, and adds orientation and
 * layout-size helpers. A video or livestream trailer lets a caller-supplied content id replace its
 * own id, while a livestream always keeps its own. Every Playable carries its source element as
 * payload, so player callbacks can reach the original feed item.
 */
package com.zendevia.uikit

import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import android.view.ViewTreeObserver
import com.zendevia.common.ResizeMode
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Livestream
import com.zendevia.common.feed.Video
import com.zendevia.common.video.Badge
import com.zendevia.common.video.VideoSubtitle
import com.zendevia.player.common.Playable
import com.zendevia.player.common.Subtitle

/**
 * The when has no else branch, so it relies on FeedElement having only these subtypes. contentId
 * reaches only the Video branch.
 */
internal fun FeedElement.toPlayable(contentId: String = ""): Playable {
    return when (this) {
        is Livestream -> toPlayable()
        is Video -> toPlayable(contentId)
    }
}

/**
 * A livestream without a replay gets an empty uri, and one without a duration gets 0.0. It never
 * counts as an ad and carries no engagement url, hashtags or size, which are zero.
 */
internal fun Livestream.toPlayable(): Playable {
    return Playable(
        id = id,
        duration = duration ?: 0.0,
        variant = this.variant,
        uri = this.replay?.replayUrl.orEmpty(),
        title = this.caption,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        isAd = false,
        engagementUrl = "",
        hashtags = emptyList(),
        height = 0,
        width = 0,
        payload = this
    )
}

private fun Video.toPlayable(contentId: String = ""): Playable {
    // The default empty contentId keeps the video's id; passing "abc" makes the Playable's id
    // "abc".
    val playableId = contentId.ifEmpty { id }
    return Playable(
        id = playableId,
        duration = duration ?: 0.0,
        variant = this.variant,
        uri = this.playbackUrl.orEmpty(),
        title = this.caption,
        subtitles = videoSubtitles.map { it.toSubtitle() },
        isAd = badge == Badge.AD,
        engagementUrl = engagementUrl,
        hashtags = hashtags,
        height = height,
        width = width,
        payload = this
    )
}

/** A vertical element is cropped to fill the player, any other is fitted inside it. */
internal fun FeedElement.getResizeMode(): ResizeMode = if (isVerticalAspectRatio()) ResizeMode.ZOOM else ResizeMode.FIT

/**
 * With an explicit config, only its orientation flag counts. Without one, the resources
 * configuration is read, and when its orientation is neither portrait nor landscape, the display
 * decides: 1920x1080 pixels gives true, and a square display gives false.
 */
internal fun isLandscape(resources: Resources, config: Configuration? = null): Boolean {
    val currentConfig = config ?: resources.configuration
    return if (config == null) {
        val isAspectLandscape = resources.displayMetrics.let {
            it.widthPixels > it.heightPixels
        }
        when (currentConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                true
            }

            else -> {
                isAspectLandscape
            }
        }
    } else {
        currentConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }
}

private fun VideoSubtitle.toSubtitle(): Subtitle {
    return Subtitle(key, locale, url)
}

internal fun Livestream.toTrailerPlayable(contentId: String = ""): Playable {
    val trailer = this.trailer
    // Every playback field comes from the trailer, but the payload is the livestream itself, so
    // consumers of the payload see the stream, not the trailer.
    val playableId = contentId.ifEmpty { trailer.id }
    return Playable(
        id = playableId,
        duration = trailer.duration ?: 0.0,
        variant = trailer.variant,
        uri = trailer.playbackUrl.orEmpty(),
        title = trailer.caption,
        subtitles = trailer.videoSubtitles.map { it.toSubtitle() },
        isAd = trailer.badge == Badge.AD,
        engagementUrl = trailer.engagementUrl,
        hashtags = trailer.hashtags,
        height = trailer.height,
        width = trailer.width,
        payload = this
    )
}

/**
 * Calls action once with the parent's width and height after the next global layout. If the parent
 * is not a View, the view's own size is used instead.
 */
internal fun View.measureParentSizeAndExecute(action: (Int, Int) -> Unit) {
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes it one-shot; otherwise action would run again on
            // every later layout pass.
            viewTreeObserver.removeOnGlobalLayoutListener(this)

            val parent = parent
            val parentView = if (parent is View) parent else null
            val width = parentView?.width ?: width
            val height = parentView?.height ?: height
            action.invoke(width, height)
        }
    }
    viewTreeObserver.addOnGlobalLayoutListener(listener)
}
