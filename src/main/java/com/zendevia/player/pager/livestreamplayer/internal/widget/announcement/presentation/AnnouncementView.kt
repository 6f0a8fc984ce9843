/*
 * Shows a banner that scrolls a text across the screen in an endless horizontal loop. The view
 * model is created lazily from a DI factory and the nearest ViewModelStoreOwner. init must be
 * called after the view is attached, because it needs the view tree's LifecycleOwner. From there,
 * init collects UI state into visibility and label text, and UI actions into play, pause or reset
 * calls on one ObjectAnimator. The animator is rebuilt whenever layout changes the view's bounds,
 * because the scroll distance depends on the measured label width.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.announcement.presentation

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewAnnouncementBinding
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import com.zendevia.player.player.observable.PlayerPlaybackObservable
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
internal class AnnouncementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()
    /**
     * Inflated and attached to this view when it is constructed, so child views exist before init
     * or the first layout.
     */
    internal val binding: FwLivestreamPlayerViewAnnouncementBinding = FwLivestreamPlayerViewAnnouncementBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * The first access throws IllegalArgumentException if the view is not yet in a tree with a
     * ViewModelStoreOwner.
     */
    internal val viewModel: AnnouncementViewModel by run {
        val paramsHolder = ParametersHolder()
        SynchronizedLazyImpl<AnnouncementViewModel>({
            val key = createKey("", AnnouncementViewModel::class.java)
            val factory = summonFactory(this, key, paramsHolder) as ViewModelProvider.Factory
            val owner = findNearestViewModelStoreOwner(view)
                ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")
            ScopedViewModelProvider.obtainScopedViewModel(
                this,
                key,
                ViewModelProvider(owner, factory),
                AnnouncementViewModel::class.java
            )
        }, null)
    }
    /**
     * Holds the play position captured by pauseAnimator so that playAnimator can continue from it.
     */
    private var animator: ObjectAnimator? = null
    private var animatorCurrentPlayTime: Long = 0L

    fun init(playbackObservable: PlayerPlaybackObservable? = null) {
        // Throws if the view is not yet attached to a tree with a LifecycleOwner.
        val owner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        // Capture touch on the empty area in order to prevent touch to the widget underneath
        binding.announcementContainer.setOnTouchListener { _, _ -> true }

        owner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and resumes above it, and
            // collectLatest drops an unfinished update when a newer state arrives.
            viewModel.uiStateFlow.flowWithLifecycle(owner.lifecycle).collectLatest { state ->
                binding.announcements.isVisible = state.isVisible
                binding.lblAnnouncement1.text = state.text
                binding.lblAnnouncement2.text = state.text
            }
        }

        owner.lifecycleScope.launch {
            // Actions are collected only while the lifecycle is at least STARTED, so an action
            // emitted while stopped is seen only if the flow still delivers it after the restart.
            viewModel.uiActionFlow.flowWithLifecycle(owner.lifecycle).collectLatest { action ->
                when (action) {
                    AnnouncementUiAction.PlayAnimation -> playAnimator()
                    AnnouncementUiAction.PauseAnimation -> pauseAnimator()
                    AnnouncementUiAction.ResetAnimation -> setupAnimator()
                }
            }
        }

        playbackObservable?.let { viewModel.setPlaybackObservable(it) }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The label width is only known after layout, so the animator is rebuilt whenever the
        // bounds change.
        if (changed) setupAnimator()
    }

    /**
     * Acts only on a paused animator. cancel and start restart it from zero, and seeking to the
     * saved time then continues from the pause point; a running animator or a missing one is left
     * as it is.
     */
    internal fun playAnimator() {
        if (animator?.isPaused == true) {
            animator?.let {
                it.cancel()
                it.start()
                it.currentPlayTime = animatorCurrentPlayTime
            }
        }
    }

    internal fun pauseAnimator() {
        // Does nothing if there is no animator or it is already paused, so the saved play time is
        // not overwritten by a second pause.
        if (animator != null && !animator!!.isPaused) {
            animator?.let {
                it.pause()
                animatorCurrentPlayTime = it.currentPlayTime
            }
        }
    }

    internal fun setupAnimator() {
        // Seeks the old animator to its start before cancelling it, so the banner is not left
        // offset partway through a scroll.
        animator?.currentPlayTime = 0L
        animator?.cancel()

        val screenWidth = context.resources.displayMetrics.widthPixels.toFloat()
        val announcementWidth = binding.lblAnnouncement1.width.toFloat()
        // In left-to-right layouts the text travels from just off the right edge until it is fully
        // past the left edge; in right-to-left layouts the direction is reversed.
        val (start, end) = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            -announcementWidth to screenWidth
        } else {
            screenWidth to -announcementWidth
        }

        animator = ObjectAnimator.ofFloat(binding.announcements, TRANSLATION_X, start, end)
            .also {
                val pixelsPerScreen = screenWidth + announcementWidth
                // The duration gives 150 pixels per second: a screen of 1080 px plus a label of
                // 420 px makes 1500 px, and 1500 / 150 * 1000 gives 10000 ms.
                it.duration = (pixelsPerScreen / ONE_UNIT_ANIMATION_PER_MILLIS * MILLIS_IN_A_SEC).toLong()
                it.repeatCount = ObjectAnimator.INFINITE
                // A linear interpolator keeps the speed constant, and the infinite repeat restarts
                // each pass from the same start point.
                it.interpolator = LinearInterpolator()
                // Starts at once, so a ResetAnimation action or a layout change leaves the banner
                // scrolling from the beginning.
                it.start()
            }
    }

    companion object {
        const val MILLIS_IN_A_SEC = 1000L
        const val ONE_UNIT_ANIMATION_PER_MILLIS = 150L
    }
}
