/*
 * Attaches a shopping overlay and optional product cards to a video player, and keeps playback,
 * back navigation, accessibility and event tracking in step with whether the overlay is open. When
 * the fragment's scope has no parent, onAttach, onViewCreated, onResume and onDetach skip their
 * shopping setup. onViewCreated wires the overlay listeners, shows the cards only when products
 * exist, hides the overlay on entering picture-in-picture, and re-hydrates the overlay on each
 * products emission. The overlay's shown and dismiss listeners flip isShoppingOpen and the back
 * callback, which the picture-in-picture handler and back presses then rely on.
 */
package com.zendevia.player.common.videoPlayer

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.zendevia.common.product.Product
import com.zendevia.datatracking.EventTracker
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal abstract class BaseShoppableVideoPlayerFragmentV2 : BasePlayerFragment() {

    // Resolved from the DI scope on first access
    private val eventTracker: EventTracker by lazy {
        // A missing binding throws IllegalStateException instead of yielding null, so the first
        // tracked shopping event fails if no EventTracker is bound.
        val key = createKey("", EventTracker::class.java)
        val instance: Any? = scope.provideOrNull(key, ParametersHolder())
        (instance ?: throw IllegalStateException("No value found for type ${EventTracker::class.java}")) as EventTracker
    }

    /**
     * Null by default, so every use is null-safe and subclasses without cards skip card setup,
     * visibility and accessibility updates.
     */
    open val productCardsView: HighlightProductsViewForVideoV2? = null

    abstract val products: MutableStateFlow<List<Product>>
    abstract val feedElementId: String
    abstract val shoppingOverlay: ShoppingOverlay

    /**
     * Follows the current product list: an empty list means the cards are set to GONE.
     */
    val isProductCardsVisible: Boolean
        get() = products.value.isNotEmpty()

    /**
     * Resolved the same way as the tracker, and first touched by the picture-in-picture collector
     * in onViewCreated.
     */
    val pipObservable: PipObservable by lazy {
        val key = createKey("", PipObservable::class.java)
        val instance: Any? = scope.provideOrNull(key, ParametersHolder())
        (instance ?: throw IllegalStateException("No value found for type ${PipObservable::class.java}")) as PipObservable
    }

    /**
     * True only between the overlay's shown and dismiss callbacks.
     */
    var isShoppingOpen = false
        private set

    private val feedElementPayload: Map<String, String>
        get() {
            // orEmpty replaces a null variant, so the map always holds both keys.
            return mapOf(VIDEO_ID to feedElementId, VARIANT to feedElement.variant.orEmpty())
        }

    /**
     * A scope without a parent marks this fragment as not set up for shopping.
     */
    private val initializationSkipped
        get() = scope.parentScope == null

    private fun init(overlay: ShoppingOverlay) {
        overlay.setParentScopeId(scope.scopeId)
        // The overlay is prepared only if products already exist at view creation; later products
        // arrive through the hydration collector.
        if (products.value.isNotEmpty()) {
            overlay.prepare(
                feedElement = feedElement,
                products = products.value,
                parentLifecycle = lifecycle,
                fragmentManager = childFragmentManager,
            )
        }

        overlay.setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            isShoppingOpen = false
            // playPause undoes the pause made when the overlay was shown, but only for the visible
            // feed element and outside picture-in-picture.
            if (playerSharedViewModel.visibleElementId.value == feedElementId && !pipObservable.isInPipMode(embedInstanceId)) {
                videoPlayerView.playPause()
            }
            onShoppingClosed()
            updateNonShoppingOverlayAccessibility(enabled = true)
            // Disabling the callback hands back presses to other handlers once the overlay is
            // gone.
            onBackPressedCallback.isEnabled = false
        }
        overlay.setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            isShoppingOpen = true
            videoPlayerView.pause()
            onShoppingOpen()
            updateNonShoppingOverlayAccessibility(enabled = false)
            // While open, a back press goes to the overlay's backButtonPressed instead of leaving
            // the screen.
            onBackPressedCallback.isEnabled = true
        }
        overlay.setOnShoppingEventListener {
            // Each event is tracked first, then forwarded to the shared view model.
            eventTracker.track(with(ShoppingEventsMapper) { it.toTrackingEvent(feedElement, playId, feedElementPayload) })
            playerSharedViewModel.handleShoppingEvent(it, feedElement)
        }
    }

    private fun initShoppingCards() {
        productCardsView?.init(embedInstanceId, products.value, feedElement)
        // onViewCreated applies this visibility once more right after calling here.
        productCardsView?.visibility = if (isProductCardsVisible) View.VISIBLE else View.GONE
    }

    private fun updateNonShoppingOverlayAccessibility(enabled: Boolean) {
        val accessibility = if (enabled) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            // NO_HIDE_DESCENDANTS also hides each control's children, keeping screen readers
            // inside the open overlay.
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        closeView.importantForAccessibility = accessibility
        muteToggle.importantForAccessibility = accessibility
        btnMore.importantForAccessibility = accessibility
        previousNextPreviousVideoBinding.imgArrowPrevVideo.importantForAccessibility = accessibility
        previousNextPreviousVideoBinding.imgArrowNextVideo.importantForAccessibility = accessibility
        productCardsView?.importantForAccessibility = accessibility
        (playPauseController as? ViewGroup)?.importantForAccessibility = accessibility
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The context must be a FragmentActivity; the cast throws otherwise.
        if (initializationSkipped) return
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * Starts disabled and is built at construction, so it exists before onAttach registers it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs even when initialization was skipped.
        shoppingOverlay.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        if (initializationSkipped) return
        // Undoes the registration made in onAttach.
        onBackPressedCallback.remove()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)

        val isCurrentElementVisible = playerSharedViewModel.visibleElementId.value == feedElementId

        // With shopping open, entering picture-in-picture on the visible element resumes the
        // video; any other change pauses it.
        if (isShoppingOpen) {
            if (isInPictureInPictureMode && isCurrentElementVisible) {
                videoPlayerView.resume()
            } else {
                videoPlayerView.pause()
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onResume() {
        super.onResume()
        // Requires the activity to be resumed too; hydration failures are ignored and the overlay
        // keeps its current products.
        if (!initializationSkipped && requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED) {
            if (products.value.isNotEmpty()) {
                lifecycleScope.launch {
                    try {
                        val hydrationResult = shoppingOverlay.requestHydration(product = products.value)
                        shoppingOverlay.updateProducts(hydrationResult)
                    } catch (ex: Throwable) {
                        // no-op
                    }
                }
            }
        }
    }

    open fun onShoppingOpen() {
    }

    open fun onShoppingClosed() {
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        init(shoppingOverlay)
        initShoppingCards()
        productCardsView?.visibility = if (isProductCardsVisible) View.VISIBLE else View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest reacts to the latest state; entering picture-in-picture hides the
            // overlay.
            pipObservable.isInPipModeStateFlow.collectLatest {
                if (it) {
                    shoppingOverlay.hide()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The state flow emits its current value at once, so hydration runs at view creation
            // and on every change; errors are caught per emission so collection continues.
            products.collect {
                try {
                    val hydrationResult = shoppingOverlay.requestHydration(product = products.value)
                    shoppingOverlay.updateProducts(hydrationResult)
                } catch (ex: Throwable) {
                    // no-op
                }
            }
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        // Forwards visibility changes to the cards.
        productCardsView?.onVisibilityChanged(isVisible)
    }

    companion object {
        /**
         * Keys of the tracking payload built by feedElementPayload.
         */
        private const val VARIANT = "variant"
        private const val VIDEO_ID = "_video_id"
    }
}
