package com.zendevia.cta

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaStyle
import com.zendevia.common.feed.Video
import com.zendevia.common.getUnwrappedContext
import com.zendevia.common.openUrl
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.uikit.toPlayable

/**
 * The call-to-action button of a video page: the video's call to action appears once the page has
 * been visible for the CTA delay, and a tap tracks the click and, unless the host handles it,
 * opens the action's URL.
 */
class FwCtaButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatButton(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    private val handler = Handler(Looper.getMainLooper())
    private val showCta = Runnable { show() }
    private var video: Video? = null
    private var delayMillis = 0L
    private var isTracked = false
    private var isCtaShown = false

    /** Binds to the page's scope and reads its video's call to action; [durationMillis] sizes a delay given as a share. */
    fun onViewCreated(durationMillis: Long?) {
        bindDiToViewLifecycle()
        visibility = View.GONE
        val videoId = scope.provide<String>(createKey("feedElementId", String::class.java), ParametersHolder())
        video = scope.provide<PlayerFeedElementRepository>(createKey("", PlayerFeedElementRepository::class.java), ParametersHolder())
            .getFeedElementById(videoId) as? Video
        val callToAction = video?.callToAction ?: return
        delayMillis = scope.provideOrNull<CtaDelay>(createKey("CTA_DELAY_QUALIFIER", CtaDelay::class.java), ParametersHolder())
            ?.getDelayInMillis(durationMillis) ?: 0L
        scope.provideOrNull<CtaStyle>(createKey("CTA_STYLE_QUALIFIER", CtaStyle::class.java), ParametersHolder())?.let { style ->
            style.backgroundColor?.let { setBackgroundColor(it) }
            style.textColor?.let { setTextColor(it) }
        }
        text = callToAction.typeTranslation
        setOnClickListener { onClicked() }
    }

    /** The button waits for the delay while the page is visible, and hides when it is not. */
    fun onPlayerVisibilityChanged(isVisible: Boolean) {
        handler.removeCallbacks(showCta)
        if (video?.callToAction == null) return
        if (isVisible) handler.postDelayed(showCta, delayMillis) else visibility = View.GONE
    }

    /** The button stays hidden, whoever shows it, until it shows its video's call to action. */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(if (visibility == View.VISIBLE && !isCtaShown) View.GONE else visibility)
    }

    private fun show() {
        val video = video ?: return
        isCtaShown = true
        visibility = View.VISIBLE
        if (!isTracked) {
            isTracked = true
            eventTracker().track(TrackingEvent.VisitorEvent.CtaVisited(video.toPlayable(), playId(), video.variant))
        }
    }

    private fun onClicked() {
        val video = video ?: return
        val callToAction = video.callToAction ?: return
        eventTracker().track(
            TrackingEvent.VisitorEvent.CtaClicked(
                video.toPlayable(), playId(), callToAction.actionUrl, callToAction.type, callToAction.trackUrl,
            )
        )
        val sdkHandlesClick = scope.provideOrNull<Boolean>(
            createKey("SDK_HANDLE_CTA_BUTTON_CLICK_QUALIFIER", Boolean::class.javaObjectType), ParametersHolder()
        ) ?: true
        if (sdkHandlesClick) {
            (context.getUnwrappedContext() as? android.app.Activity)?.openUrl(callToAction.actionUrl)
        }
    }

    private fun eventTracker(): EventTracker =
        scope.provide(createKey("", EventTracker::class.java), ParametersHolder())

    private fun playId(): String? =
        scope.provideOrNull(createKey("playId", String::class.java), ParametersHolder())

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(showCta)
        super.onDetachedFromWindow()
    }
}
