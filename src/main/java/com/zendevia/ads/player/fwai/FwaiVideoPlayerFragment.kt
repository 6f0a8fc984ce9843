/*
 * Plays one ad video inside a player fragment. onCreate looks up the ad Video by the ID in its
 * arguments. onViewCreated then builds a FwaiViewModel from a DI factory, wires the ad badge, CTA
 * button and title bar, and sends a Prepare event. Commands flow one way: lifecycle callbacks and
 * the shared player view model send FwaiEvents to the view model, and the collector in
 * subscribeToActions turns the emitted events into calls on videoPlayerView. onCreate,
 * onViewCreated, onResume, onVisibilityChanged and onDestroyView all return early when the DI
 * scope has no parent, so the video, view model and player are then never touched.
 */
package com.zendevia.ads.player.fwai

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.ads.player.getFwaiAdsPlayerFeatureScope
import com.zendevia.ads.player.databinding.FwAdsPlayerFwaiFragmentBinding
import com.zendevia.ads.player.fwai.internal.FwaiEvent
import com.zendevia.ads.player.fwai.internal.FwaiViewModel
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.Video
import com.zendevia.common.secondsToMillis
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.common.lazyInject
import com.zendevia.di.scope.DiScope
import com.zendevia.player.common.BasicFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding
import com.zendevia.player.common.getVideoId
import com.zendevia.player.common.pip.PipAwareConstraintLayout
import com.zendevia.player.common.videoPlayer.BasePlayerFragment
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.common.widget.caption.SubtitleToggleView
import com.zendevia.player.common.widget.close.CloseView
import com.zendevia.player.common.widget.more.MoreView
import com.zendevia.player.common.widget.mute.MuteToggleView
import com.zendevia.player.common.widget.playpause.PlayPauseController
import com.zendevia.player.common.widget.title.TitleView
import com.zendevia.player.player.Player
import com.zendevia.uikit.toPlayable
import kotlinx.coroutines.launch

internal class FwaiVideoPlayerFragment : BasePlayerFragment() {

    private var _binding: FwAdsPlayerFwaiFragmentBinding? = null
    /**
     * Throws NullPointerException if read outside the span from onCreateView to onDestroyView,
     * including through the overridden view getters at the bottom of the class.
     */
    private val binding get() = _binding!!

    /**
     * Built on first access, so it must not be read before onCreate has set video and the view has
     * been inflated; earlier access fails on the lateinit video or the null binding.
     */
    override val player: Player by lazy {
        playerOrchestrator.getNewRegularPlayer(
            video.id,
            videoPlayerView
        )
    }

    private lateinit var viewModel: FwaiViewModel
    private lateinit var video: Video
    override val scope: DiScope = getFwaiAdsPlayerFeatureScope()
    override val playId: String by lazyInject(
        qualifier = "playId",
    )
    /**
     * When this is true, every guarded lifecycle method skips its setup, so video and viewModel
     * stay uninitialized and must not be read.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (initializationSkipped) return
        // A null lookup result becomes an IllegalStateException here instead of a later
        // NullPointerException.
        val repository = scope.provideOrNull(
            createKey("", BasicFeedElementRepository::class.java),
            ParametersHolder()
        ) as BasicFeedElementRepository?
            ?: throw IllegalStateException("No value found for type ${BasicFeedElementRepository::class.java}")
        // The element must be an ad Video: a missing ID throws IllegalArgumentException and
        // any other element type fails the cast.
        video = repository
            .getFeedElementById(getVideoId())
            ?.let { it as Video }
            ?: throw IllegalArgumentException("Cannot proceed without video!")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FwAdsPlayerFwaiFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        val parameters = listOf(DiParameter(video))

        // The same key asks DI for the factory and, combined with scopeId, names the ViewModel in
        // the store, so fragments in different scopes get separate instances.
        val key = createKey("", FwaiViewModel::class.java)
        ViewModelProvider(
            this,
            summonFactory(
                key,
                ParametersHolder(parameters)
            ) as ViewModelProvider.Factory
        ).get(
            key.getViewModelKey(scope.scopeId),
            FwaiViewModel::class.java
        ).apply {
            // Assigned before the also block because the subscriptions and the Prepare send below
            // read viewModel.
            this@FwaiVideoPlayerFragment.viewModel = this
        }.also {
            binding.adBadge.init(scope.scopeId)
            binding.ctaButton.onViewCreated(video.duration.secondsToMillis())
            // The CTA button is hidden when the fragment shows in a compact story-block view.
            binding.ctaButton.isVisible = !isInCompactViewStoryBlock()
            // The More button is not shown in this player
            btnMore.isGone = true
            subscribeToActions()
            subscribeToSharedViewModelActions()
            // Sent after both subscriptions are launched; the player receives it through the
            // Prepare branch of the collector in subscribeToActions.
            viewModel.send(FwaiEvent.Prepare(viewModel.video.toPlayable()))
        }
    }

    private fun subscribeToActions() {
        // Collection is tied to the view lifecycle, so it stops in onDestroyView and a fresh
        // collector starts with each new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect {
                when (it) {
                    is FwaiEvent.Prepare -> {
                        videoPlayerView.prepare(
                            playable = it.playable,
                            playWhenReady = it.playWhenReady
                        )
                    }

                    FwaiEvent.Play -> {
                        videoPlayerView.play()
                    }

                    FwaiEvent.Pause -> videoPlayerView.pause()
                    // Replay does not restart playback itself; it only seeks to position 0.
                    FwaiEvent.Resume -> videoPlayerView.resume()
                    is FwaiEvent.Replay -> videoPlayerView.seekTo(0L)
                    is FwaiEvent.VisibilityChanged -> binding.ctaButton.onPlayerVisibilityChanged(it.visible)
                }
            }
        }
    }

    private fun subscribeToSharedViewModelActions() {
        viewLifecycleOwner.lifecycleScope.launch {
            playerSharedViewModel.actionFlow.collect {
                when (it) {
                    is PlayerSharedViewModel.Action.ResumePlayer -> {
                        // Resumes only if this fragment is current, the view model's tracker does
                        // not report visible, and the player is not both fullscreen and in a
                        // compact story block. For example, fullscreen true with compact false
                        // still resumes, while both true blocks it. onResume applies the same
                        // test.
                        val resume = isCurrentFragmentVisible()
                                && !viewModel.visibilityTracker.isVisible()
                                && (!viewModel.fullscreenState.isFullscreen(embedInstanceId) || !viewModel.compactState.isInCompactStoryBlockView())
                        if (resume) {
                            viewModel.send(FwaiEvent.Resume)
                        }
                    }

                    is PlayerSharedViewModel.Action.PausePlayer -> {
                        // Pause goes straight to the view and bypasses the view model.
                        videoPlayerView.pause()
                    }

                    else -> Unit
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (initializationSkipped) return
        // Same three-part condition as the ResumePlayer branch, so returning to the fragment and a
        // shared resume request behave alike.
        if (isCurrentFragmentVisible() &&
            !viewModel.visibilityTracker.isVisible() &&
            (!viewModel.fullscreenState.isFullscreen(embedInstanceId) || !viewModel.compactState.isInCompactStoryBlockView())
        ) {
            viewModel.send(FwaiEvent.Resume)
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        if (initializationSkipped) return
        // Acts only on a real change, so repeated calls with the same value send nothing. Going
        // from true to false sends Pause, then Replay (seek to 0), then VisibilityChanged(false).
        // Going from false to true sends Play, then VisibilityChanged(true).
        if (viewModel.visible.get() != visible) {
            viewModel.visible.set(visible)
            viewModel.send(if (visible) FwaiEvent.Play else FwaiEvent.Pause)
            if (!visible) {
                viewModel.send(FwaiEvent.Replay())
            }
            viewModel.send(FwaiEvent.VisibilityChanged(viewModel.visible.get()))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (initializationSkipped) return
        // The badge is destroyed and the player stopped and released before the binding is
        // cleared, because videoPlayerView is read through the binding.
        binding.adBadge.destroy()
        videoPlayerView.stop()
        videoPlayerView.release()

        _binding = null
    }

    override val container: ConstraintLayout
        get() = binding.container
    override val muteToggle: MuteToggleView
        get() = binding.titleBar.muteToggle
    override val subtitleToggle: SubtitleToggleView
        get() = binding.titleBar.subtitleToggle
    override val titleView: TitleView
        get() = binding.titleBar.title
    override val closeView: CloseView
        get() = binding.titleBar.close
    override val btnMore: MoreView
        get() = binding.titleBar.more
    override val pipAwareConstraintLayout: PipAwareConstraintLayout
        get() = binding.pipAwareContainer
    override val videoTitle: String
        get() = video.caption
    override val videoPlayerView: VideoPlayerView
        get() = binding.videoPlayerView
    override val feedElement: FeedElement
        get() = video
    /**
     * This player has no play/pause controller.
     */
    override val playPauseController: PlayPauseController?
        get() = null
    override val previousNextPreviousVideoBinding: FwPlayerCommonNextPreviousVideoBinding
        get() = binding.previousNextVideoLayout

    /**
     * Orientation changes are ignored; the layout does not adapt here.
     */
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) = Unit


    companion object {
        /**
         * Both IDs go into the fragment arguments, which Android keeps when it recreates the
         * fragment.
         */
        fun newInstance(videoId: String, parentScopeId: String): FwaiVideoPlayerFragment {
            return FwaiVideoPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId)
                    putString("VIDEO_ID_ARG", videoId)
                }
            }
        }
    }
}
