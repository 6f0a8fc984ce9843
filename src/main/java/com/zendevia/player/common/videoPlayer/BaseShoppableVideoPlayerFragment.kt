/*
 * Adds a shopping layer to the video player: a ShoppingOverlay sheet, an optional product-card
 * strip, Back-button routing and product hydration. In onViewCreated the overlay's shown,
 * dismissed and event listeners are wired. When the sheet opens or closes, they flip
 * isShoppingOpen, pause or resume playback, hide or restore the other controls for accessibility,
 * and switch the back callback on or off so Back reaches the overlay only while it is open. The
 * products state flow drives both card visibility and overlay hydration, and PIP mode hides the
 * cards. When the scope has no parent scope, attach, resume, view creation and detach skip all of
 * this, but onDestroyView still destroys the overlay.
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
import com.zendevia.di.lazy.lazyInject
import com.zendevia.player.common.PlayerSharedViewModel
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.shopping.ShoppingEventsMapper
import com.zendevia.shopping.view.ShoppingOverlay
import com.zendevia.shopping.view.productcards.HighlightProductsViewForVideoV1
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal abstract class BaseShoppableVideoPlayerFragment : BasePlayerFragment() {
    val pipObservable by lazyInject<PipObservable>()
    private val eventTracker by lazyInject<EventTracker>()

    open val productCardsView: HighlightProductsViewForVideoV1? = null

    var isShoppingOpen = false
        private set

    /**
     * Prepares the overlay only when products already exist; with an empty list it skips prepare,
     * and the products collector in onViewCreated still sends hydrated products later.
     */
    private fun ShoppingOverlay.init() {
        setParentScopeId(scope.scopeId)
        if (products.value.isNotEmpty()) {
            prepare(
                feedElement = feedElement,
                products = products.value,
                parentLifecycle = lifecycle,
                fragmentManager = childFragmentManager
            )
        }
        setOnDismissListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingClosed)
            isShoppingOpen = false

            // resume playback only if this player is currently visible and not in PIP mode
            if (playerSharedViewModel.visibleElementId.value == feedElementId &&
                !pipObservable.isInPipMode(embedInstanceId)
            ) {
                videoPlayerView.playPause()
            }

            onShoppingClosed()
            updateNonShoppingOverlayAccessibility(isEnabled = true)
            // The shown listener enables this callback and the dismiss listener disables it, so
            // Back is left to the activity whenever the sheet is closed.
            onBackPressedCallback.isEnabled = false
        }
        setOnShownListener {
            playerSharedViewModel.onEvent(PlayerSharedViewModel.UiEvent.OnShoppingOpened)
            isShoppingOpen = true
            videoPlayerView.pause()

            onShoppingOpen()
            updateNonShoppingOverlayAccessibility(isEnabled = false)
            onBackPressedCallback.isEnabled = true
        }
        // Each shopping event is first mapped and sent to the tracker, then handed to the shared
        // view model along with the feed element.
        setOnShoppingEventListener { event ->
            val trackingEvent = with(ShoppingEventsMapper) {
                event.toTrackingEvent(
                    feedElement,
                    playId,
                    feedElementPayload
                )
            }
            eventTracker.track(trackingEvent)
            playerSharedViewModel.handleShoppingEvent(event, feedElement)
        }
    }

    /**
     * This checks only that the list is non-empty; PIP mode is checked separately by the collector
     * in onViewCreated.
     */
    fun isProductCardsVisible() = products.value.isNotEmpty()

    abstract val shoppingOverlay: ShoppingOverlay
    abstract val feedElementId: String
    abstract val products: MutableStateFlow<List<Product>>

    /**
     * This map is rebuilt on each read, and a null variant becomes an empty string, giving for
     * example mapOf("_video_id" to feedElementId, "variant" to "").
     */
    private val feedElementPayload: Map<String, String>
        get() = mapOf(
            VIDEO_ID to feedElementId,
            VARIANT to feedElement.variant.orEmpty(),
        )

    private fun initShoppingCards() {
        productCardsView?.init(embedInstanceId, products.value, feedElement)
        productCardsView?.visibility = if (isProductCardsVisible()) View.VISIBLE else View.GONE
    }

    /**
     * The callback starts disabled, so it consumes no Back presses until the overlay's shown
     * listener enables it.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            shoppingOverlay.backButtonPressed()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (initializationSkipped) return
        (context as FragmentActivity).onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    /**
     * A null parent scope makes every lifecycle hook here except onDestroyView return early.
     */
    private val initializationSkipped: Boolean
        get() = scope.parentScope == null

    override fun onResume() {
        super.onResume()

        if (initializationSkipped) return
        // Hydration runs only when the activity itself is resumed and there are products.
        // runCatching discards any failure, so the overlay keeps its previous products.
        if (requireActivity().lifecycle.currentState == Lifecycle.State.RESUMED && products.value.isNotEmpty()) {
            lifecycleScope.launch {
                runCatching {
                    val hydrated = shoppingOverlay.requestHydration(products.value)
                    shoppingOverlay.updateProducts(hydrated)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (initializationSkipped) return

        shoppingOverlay.init()
        initShoppingCards()
        productCardsView?.visibility = if (isProductCardsVisible()) View.VISIBLE else View.GONE

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest recomputes visibility on each PIP change: the cards show only outside
            // PIP mode and only while products exist.
            pipObservable.isInPipModeStateFlow.collectLatest { isInPipMode ->
                productCardsView?.visibility =
                    if (!isInPipMode && isProductCardsVisible()) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A StateFlow emits its current value on collect, so this also hydrates once when the
            // view is created. Each run uses products.value, not the emitted item, and failures
            // are ignored.
            products.collect {
                runCatching {
                    val hydrated = shoppingOverlay.requestHydration(products.value)
                    shoppingOverlay.updateProducts(hydrated)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs without the initializationSkipped guard.
        shoppingOverlay.destroy()
    }

    override fun onDetach() {
        super.onDetach()
        if (initializationSkipped) return
        // This removes the callback registered in onAttach so the dispatcher no longer holds it.
        onBackPressedCallback.remove()
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        super.onVisibilityChanged(isVisible)
        productCardsView?.onVisibilityChanged(isVisible)
    }

    open fun onShoppingClosed() {}

    open fun onShoppingOpen() {}

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        val isShowingCurrentFeedElement = playerSharedViewModel.visibleElementId.value == feedElementId
        // This acts only while the sheet is open. For example, entering PIP while this element is
        // visible resumes playback, and leaving PIP or another element being visible pauses it.
        if (isShoppingOpen) {
            if (isInPictureInPictureMode && isShowingCurrentFeedElement) {
                videoPlayerView.resume()
            } else videoPlayerView.pause()
        }
    }

    /**
     * NO_HIDE_DESCENDANTS hides each listed control and its children from accessibility services
     * while the sheet is open, and YES restores them. playPauseController is changed only if it is
     * a ViewGroup.
     */
    private fun updateNonShoppingOverlayAccessibility(isEnabled: Boolean) {
        val importantForAccessibility = if (isEnabled) {
            View.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }

        closeView.importantForAccessibility = importantForAccessibility
        muteToggle.importantForAccessibility = importantForAccessibility
        btnMore.importantForAccessibility = importantForAccessibility
        previousNextPreviousVideoBinding.imgArrowPrevVideo.importantForAccessibility =
            importantForAccessibility
        previousNextPreviousVideoBinding.imgArrowNextVideo.importantForAccessibility =
            importantForAccessibility
        productCardsView?.importantForAccessibility = importantForAccessibility
        (playPauseController as? ViewGroup)?.importantForAccessibility = importantForAccessibility
    }

    companion object {
        private const val VIDEO_ID = "_video_id"
        private const val VARIANT = "variant"
    }
}
