/*
 * Wires a completed-livestream page to its view model and to the player's shared view model. The
 * page looks up its feed element by the id in its arguments and forwards lifecycle and visibility
 * to CompletedViewModel. Each action the view model emits becomes a playback-ended event for the
 * pager. Visibility reaches the view model in two ways: from every emission of the shared visible
 * element id while the view exists, and from the current id at each resume.
 */
package com.zendevia.player.pager.livestreamplayer.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.di.lazy.lazyInject
import com.zendevia.di.lazy.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.widget.BaseOrientSensitiveFragment
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerFragmentCompletedBinding
import com.zendevia.player.pager.livestreamplayer.internal.completed.CompletedViewModel
import com.zendevia.player.pager.livestreamplayer.internal.completed.livestreamCompletedScope
import kotlinx.coroutines.launch

/**
 * The page of a livestream that has ended without a replay: its poster under a dimmed layer and
 * the "ended" hint. Once it has been on screen for a few seconds ([CompletedViewModel]) the pager
 * moves on as after a video's end; the close button closes the player.
 */
internal class CompletedFragment : BaseOrientSensitiveFragment() {

    /**
     * Built on first access; livestreamCompletedScope registers the CompletedViewModel factory in
     * it.
     */
    override val scope: DiScope by lazy { livestreamCompletedScope() }

    private val viewModel by lazyViewModel<CompletedViewModel>()
    private val playerSharedViewModel: PlayerSharedViewModel by lazyInject()
    private val feedElementRepository: PlayerFeedElementRepository by lazyInject()
    private val imageLoader: ImageLoader by lazyInject()

    private lateinit var videoInfoId: String
    private var feedElement: FeedElement? = null

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever there is no view;
     * code in the module can read it, but only this class writes it.
     */
    internal var binding: FwLivestreamPlayerFragmentCompletedBinding? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so a page made without newInstance's id argument throws
        // IllegalArgumentException before any base setup runs.
        videoInfoId = requireArguments().getString(VIDEO_INFO_ID_ARG)
            ?: throw IllegalArgumentException("Cannot proceed without video info id!")
        super.onCreate(savedInstanceState)
        // Null if the repository has no element with this id; the poster then loads null and the
        // playback-ended event carries null.
        feedElement = feedElementRepository.getFeedElementById(videoInfoId)
        viewModel.onCreated()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FwLivestreamPlayerFragmentCompletedBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without wiring the poster, close button or collectors if the binding is already
        // gone.
        val binding = binding ?: return
        binding.thumbnail.setImageLoader(imageLoader)
        binding.thumbnail.load(feedElement?.posterUrl)
        binding.imgClose.setOnClickListener {
            // The close event carries null and an empty string rather than this page's element.
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnCloseClicked(null, ""))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each action, whatever its value, is reported as the end of this page's playback,
            // which lets the pager move on; collection stops with the view's lifecycle.
            viewModel.actionFlow.collect {
                playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnVideoPlaybackEnded(feedElement))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // True only while the shared visible id equals this page's id; for example, when the
            // pager shows another element, this reports false.
            playerSharedViewModel.visibleElementId.collect { viewModel.onVisibilityChanged(it == videoInfoId) }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reads the current visible id at resume, so the view model learns whether this page is on
        // screen without waiting for the next emission.
        viewModel.onResumed(playerSharedViewModel.visibleElementId.value == videoInfoId)
    }

    override fun onPause() {
        // The view model hears of the pause before the base class handles it; onDestroy keeps the
        // same order.
        viewModel.onPaused()
        super.onPause()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    /**
     * This page makes no layout change when the orientation changes.
     */
    override fun onOrientationChanged(isPortrait: Boolean, parentWidth: Int, parentHeight: Int) = Unit

    companion object {
        private const val VIDEO_INFO_ID_ARG = "VIDEO_INFO_ID_ARG"

        /**
         * Stores the parent scope id under the inherited DI_PARENT_SCOPE_ID_ARG key next to the
         * element id that onCreate requires.
         */
        fun newInstance(parentScopeId: String, videoInfoId: String) = CompletedFragment().apply {
            arguments = Bundle().apply {
                putString(DI_PARENT_SCOPE_ID_ARG, parentScopeId)
                putString(VIDEO_INFO_ID_ARG, videoInfoId)
            }
        }
    }
}
