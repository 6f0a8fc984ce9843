/*
 * Runs the shopping drawer: a touch-absorbing FrameLayout whose inner layout is driven by a
 * BottomSheetBehavior inside a CoordinatorLayout. setParentScopeId must run first, because it
 * binds the DI scope and sets the lateinit shared ShoppingStateStore and per-scope
 * BottomSheetViewModel that the other methods read. show then wires the pager, click handlers and
 * sheet behavior, starts the view's collectors, and seeds the store with the first product before
 * pushing the PRODUCTS screen. The two CTA handlers in the companion read the store's product
 * state, emit a tracking event, validate ids, hand off to a listener or open a URL, and restart a
 * job on the view model. release stops the store scope, this view's collectors and pending handler
 * callbacks.
 */
package com.zendevia.shopping.internal.bottomsheet

import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.logger.LogTarget
import com.zendevia.shopping.ShoppingCtaButtonOptions
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.databinding.FwShoppingShoppingBottomSheetBinding
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.ShoppingPagerAdapter
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.shared.EmptySelectionEvent
import com.zendevia.shopping.internal.shared.OpenUrlEvent
import com.zendevia.shopping.internal.shared.ShoppingScreen
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.shopping.internal.shared.ShoppingStateCollector
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.view.ProductKeyMoment
import com.zendevia.utility.setOnSingleClick
import com.google.android.material.bottomsheet.BottomSheetBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ShoppingBottomSheet(
    context: Context,
) : FrameLayout(context, null, DEFAULT_STYLE_ATTR), ViewScopeComponent, LifecycleObserver {

    /**
     * The scope that ShoppingImpl and ShoppingStateStore are resolved from; its scopeId also keys
     * the BottomSheetViewModel.
     */
    override val scope: EmptyScope = EmptyScope()
    override val view = this
    internal val binding: FwShoppingShoppingBottomSheetBinding
    /**
     * SupervisorJob keeps one failing collector from cancelling the others, and Dispatchers.Main
     * lets collectors touch views; release cancels only the children, so show can start new
     * collectors later.
     */
    private val coroutineScope: CoroutineScope
    /**
     * Null until show assigns it, so updateSheetState and release skip the behavior calls before
     * that.
     */
    internal var behavior: BasicBottomSheetBehavior? = null

    /**
     * Both this and sharedViewModel are set only by setParentScopeId; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: BottomSheetViewModel
    internal lateinit var sharedViewModel: ShoppingStateStore
    private lateinit var parentScopeId: String

    var listener: BottomSheetListener? = null
    var onShoppingEventListener: (ShoppingEvent) -> Unit = {}

    /**
     * Kept so release can remove lifecycleObserver from the same lifecycle it was added to.
     */
    private var parentLifecycle: Lifecycle? = null

    /**
     * Resolved on first access under a lock and then cached; throws IllegalStateException if the
     * scope has no ShoppingImpl, so DI must be bound before show builds the adapter or a CTA is
     * clicked.
     */
    private val shoppingImpl: ShoppingImpl by SynchronizedLazyImpl({
        scope.provideOrNull(createKey("", ShoppingImpl::class.java), ParametersHolder()) as ShoppingImpl?
            ?: error("No value found for type ${ShoppingImpl::class.java}")
    }, null)

    /**
     * release clears every pending callback on this handler by passing a null token.
     */
    internal val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    init {
        binding = FwShoppingShoppingBottomSheetBinding.inflate(
            LayoutInflater.from(context),
            this,
            true,
        )
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    /**
     * Returning true consumes every touch that reaches this view, so taps on empty sheet areas do
     * not fall through to views underneath.
     */
    override fun onTouchEvent(event: MotionEvent?) = true

    /**
     * Calls unbindDi before bindDi, so a repeated call with another id binds again before the
     * store and view model are looked up again.
     */
    fun setParentScopeId(parentScopeId: String) {
        this.parentScopeId = parentScopeId
        unbindDi()
        bindDi(parentScopeId)

        sharedViewModel = scope.provideOrNull(
            createKey("", ShoppingStateStore::class.java),
            ParametersHolder(),
        ) as ShoppingStateStore? ?: error("No value found for type ${ShoppingStateStore::class.java}")

        val viewModelKey = createKey("", BottomSheetViewModel::class.java)
        val factory = summonFactory(viewModelKey, ParametersHolder()) as ViewModelProvider.Factory
        // Throws IllegalArgumentException when no ViewModelStoreOwner is found from this view.
        val owner = requireNotNull(findNearestViewModelStoreOwner(view)) { "Cannot find ViewModelStoreOwner" }
        // The key includes scope.scopeId, so each scope gets its own BottomSheetViewModel in the
        // owner's store, and the same scope id returns the same instance again.
        viewModel = ViewModelProvider(owner, factory)[
            viewModelKey.getViewModelKey(scope.scopeId),
            BottomSheetViewModel::class.java,
        ]
    }

    /**
     * The isInitialized guard lets release run before setParentScopeId without throwing;
     * cancelling the store scope also stops the ShoppingStateCollector that show launched there.
     */
    fun release() {
        if (this::sharedViewModel.isInitialized) {
            sharedViewModel.scope.cancel()
        }

        parentLifecycle?.removeObserver(lifecycleObserver)
        behavior?.listener = null

        // cancelChildren leaves the scope's SupervisorJob active, unlike cancel, so the scope
        // stays usable.
        coroutineScope.coroutineContext.cancelChildren()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Once behavior is set this reads sharedViewModel, so it needs setParentScopeId first.
     * Example: on the PRODUCTS screen the sheet goes half-expanded (ratio 0.8 from show); on any
     * other screen it expands fully.
     */
    fun updateSheetState() {
        visibility = VISIBLE
        behavior?.apply {
            val isProductsScreen = sharedViewModel.screenStateFlow.value.screen == ShoppingScreen.PRODUCTS
            state = if (isProductsScreen) {
                BottomSheetBehavior.STATE_HALF_EXPANDED
            } else {
                BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    /**
     * Back and cart use setOnSingleClick; the two CTA buttons use plain click listeners.
     */
    private fun setupClickListeners(binding: FwShoppingShoppingBottomSheetBinding) = with(binding) {
        ivNavigateBack.setOnSingleClick(BackClickHandler(this@ShoppingBottomSheet))
        btnCta.setOnClickListener { onCtaClick(it) }
        btnCtaSecondary.setOnClickListener { onSecondaryCtaClick(it) }
        ivShoppingCart.setOnSingleClick(SecondaryClickHandler(this@ShoppingBottomSheet))
    }

    /**
     * Needs setParentScopeId first, since the adapter reads parentScopeId and the seeding below
     * writes to sharedViewModel.
     */
    fun show(
        feedElement: FeedElement,
        products: List<Product>,
        productKeyMoments: List<ProductKeyMoment>,
        parentLifecycle: Lifecycle,
        fragmentManager: FragmentManager,
    ) {
        this.parentLifecycle = parentLifecycle
        parentLifecycle.addObserver(lifecycleObserver)
        binding.bottomSheetPager.apply {
            // The cast of context to FragmentActivity throws ClassCastException if the sheet was
            // created with any other context.
            adapter = ShoppingPagerAdapter(
                parentScopeId = parentScopeId,
                shoppingImpl = shoppingImpl,
                childFragmentManager = fragmentManager,
                lifecycle = (this@ShoppingBottomSheet.context as FragmentActivity).lifecycle,
            )
            // Swiping is off, so pages change only through code. The pager also does not restore
            // its saved state from the parent.
            isUserInputEnabled = false
            isSaveFromParentEnabled = false
            registerOnPageChangeCallback(PageChangeListener(this@ShoppingBottomSheet))
        }

        setupClickListeners(binding)

        // bottomSheetLayout must sit directly in a CoordinatorLayout with a BottomSheetBehavior,
        // otherwise checkNotNull throws IllegalStateException with these messages.
        val layoutParams = checkNotNull(binding.bottomSheetLayout.layoutParams as? CoordinatorLayout.LayoutParams) {
            "Not a child of CoordinatorLayout"
        }
        val bottomSheetBehavior = checkNotNull(layoutParams.behavior as? BottomSheetBehavior<*>) {
            "Not associated with BottomSheetBehavior"
        }
        // The unchecked cast throws ClassCastException if the behavior is a BottomSheetBehavior
        // but not a BasicBottomSheetBehavior.
        behavior = (bottomSheetBehavior as BasicBottomSheetBehavior).apply {
            state = BottomSheetBehavior.STATE_COLLAPSED // Set the initial state
            addBottomSheetCallback(BottomSheetStateListener(this))
            listener = SheetStateCallback(this@ShoppingBottomSheet)

            // Get the screen height
            val screenHeight = Resources.getSystem().displayMetrics.heightPixels

            // Set the half-expanded ratio to 80% of the screen height
            halfExpandedRatio = 0.8f
            // Uses the system display height, so maxHeight equals the full screen: heightPixels
            // 2400 gives maxHeight 2400.
            maxHeight = (screenHeight * 1.0f).toInt()
        }

        collectViewState(coroutineScope)
        collectCurrentScreen(coroutineScope)
        collectSharedEvents(coroutineScope)

        with(sharedViewModel) {
            this.feedElement = feedElement
            // Only the first product becomes current. Example: products [A, B] with a key moment
            // only for B gives currentProduct A, currentProductHasKeyMoment false and
            // onKeyMomentClicked null.
            if (products.isNotEmpty()) {
                this.productKeyMoments = productKeyMoments
                val productKm = productKeyMoments.find { product ->
                    product.product.internalId == products.first().internalId
                }
                val newProduct = products.first()
                productState.update {
                    ShoppingState(
                        productsList = products,
                        currentUserSelection = newProduct.buildAttributesSelection(),
                        currentProduct = products.first(),
                        userIntentionAttribute = null,
                        currentProductHasKeyMoment = productKeyMoments.any {
                            it.product.internalId ==
                                newProduct.internalId
                        },
                        onKeyMomentClicked = productKm?.onClicked,
                        highlightedProductIds = listOf(),
                    )
                }
                pushScreen(ShoppingScreen.PRODUCTS, false)

                // Launched in the store's own scope rather than coroutineScope, so release stops
                // it by cancelling that scope.
                scope.launch {
                    ShoppingStateCollector(this@with)(this)
                }
            } else {
                // With no products the state is null; a primary CTA click then reports
                // InvalidState and NullProductId, and a secondary click emits no tracking event.
                productState.value = null
            }
        }

        collectSharedState(coroutineScope)
    }

    /**
     * hasCartOpened is true only between the parent lifecycle's onResume and onPause.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            sharedViewModel.hasCartOpened = true
        }

        override fun onPause(owner: LifecycleOwner) {
            sharedViewModel.hasCartOpened = false
        }
    }

    internal companion object {
        private const val DEFAULT_STYLE_ATTR = 0

        /**
         * Emits CustomCtaButtonClick with the flag false. The drawer state is FULL only for
         * STATE_EXPANDED, so half-expanded and collapsed both count as PARTIAL. The tracking event
         * goes out before the id checks, so it is sent even when a check below stops the click.
         */
        private fun ShoppingBottomSheet.onSecondaryCtaClick(
            view: View?,
        ): Unit = with(viewModel) {
            val selectionState = sharedViewModel.productState.value
            val unit = selectionState?.findSelectedUnit()
            val product = selectionState?.currentProduct
            // A product without a custom title sends an empty title; a missing unit URL is sent as
            // an empty string too.
            val ctaTitle = product?.customCTATitle ?: ""

            selectionState?.let {
                sharedViewModel.emitShoppingEvent(
                    ShoppingEvent.CustomCtaButtonClick(
                        it.toProductPayload(),
                        if (sharedViewModel.bottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
                            TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL
                        } else {
                            TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL
                        },
                        selectionState.findSelectedUnit()?.url ?: "",
                        ctaTitle,
                        false,
                    ),
                )
            }

            val productId = product?.id
            val productUnitId = unit?.id
            val productUrl = unit?.url
            val ctaUrl = product?.customCTAUrl

            // Checks run in order: product id, unit id, unit URL. The first null reports its error
            // and returns, so later checks and the listener are skipped.
            if (productId == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductId)
                return
            }
            if (productUnitId == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductUnitId)
                return
            }
            if (productUrl == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductUrl)
                return
            }
            val videoInfo = sharedViewModel.buildVideoInfo()

            val onCartActionListener = shoppingImpl.ctaSecondaryButtonClickListener
            // With no secondary listener set, the product's customCTAUrl is opened, and it may be
            // null.
            if (onCartActionListener == null) {
                sharedViewModel.emitUiEvent(OpenUrlEvent(ctaUrl))
            } else {
                onCartActionListener.onCtaSecondaryButtonClick(
                    productId,
                    productUnitId,
                    productUrl,
                    videoInfo,
                    requireNotNull(product),
                )
            }

            // Cancelling the previous job first means at most one secondaryCtaClickJob launched
            // from here runs at a time.
            sheetJob?.cancel()
            sheetJob = null

            sheetJob = viewModelScope.launch {
                secondaryCtaClickJob()
            }
        }

        /**
         * Reads isCustomCtaPrimary from the view model's UI state to choose between the custom-CTA
         * event and the standard CTA event.
         */
        private fun ShoppingBottomSheet.onCtaClick(view: View): Unit = with(viewModel) {
            val isProductSpecificCta = uiStateFlow.value.isCustomCtaPrimary
            val selectionState = sharedViewModel.productState.value
            // This reports InvalidState without returning; with a null state the productId check
            // below then reports NullProductId and returns.
            if (selectionState == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.InvalidState)
            }

            // Attributes chosen but no matching unit means an incomplete selection: only
            // EmptySelectionEvent is emitted, with no tracking event. An empty selection skips
            // this and continues.
            if (selectionState != null && selectionState.currentUserSelection.isNotEmpty() && selectionState.findSelectedUnit() == null) {
                sharedViewModel.emitUiEvent(EmptySelectionEvent)
                return
            }

            val unit = selectionState?.findSelectedUnit()

            // Same CustomCtaButtonClick as the secondary button, but with the flag true.
            if (isProductSpecificCta) {
                val ctaTitle =
                    selectionState?.currentProduct?.customCTATitle ?: ""

                selectionState?.let {
                    sharedViewModel.emitShoppingEvent(
                        ShoppingEvent.CustomCtaButtonClick(
                            it.toProductPayload(),
                            if (sharedViewModel.bottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
                                TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL
                            } else {
                                TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL
                            },
                            selectionState.findSelectedUnit()?.url ?: "",
                            ctaTitle,
                            true,
                        ),
                    )
                }
            } else {
                val buttonState = uiStateFlow.value.shoppingCtaButtonState
                // NONE is tracked with the SHOP_NOW label.
                val ctaLabel = when (buttonState.defaultText) {
                    ShoppingCtaButtonOptions.Text.NONE, ShoppingCtaButtonOptions.Text.SHOP_NOW -> TrackingEvent.VisitorEvent.Shopping.AddToCart.CtaLabel.SHOP_NOW
                    ShoppingCtaButtonOptions.Text.ADD_TO_CART -> TrackingEvent.VisitorEvent.Shopping.AddToCart.CtaLabel.ADD_TO_CART
                }

                selectionState?.let {
                    sharedViewModel.emitShoppingEvent(
                        ShoppingEvent.CtaButtonClick(
                            it.toProductPayload(),
                            if (sharedViewModel.bottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
                                TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL
                            } else {
                                TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL
                            },
                            selectionState.findSelectedUnit()?.url ?: "",
                            ctaLabel,
                        ),
                    )
                }
            }

            val product = selectionState?.currentProduct
            val productId = product?.id
            val productUnitId = unit?.id
            val productUrl = unit?.url
            // A product-specific CTA opens the product's customCTAUrl; otherwise the selected
            // unit's URL is used.
            val ctaUrl = if (isProductSpecificCta) product?.customCTAUrl else unit?.url

            if (productId == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductId)
                return
            }
            if (productUnitId == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductUnitId)
                return
            }
            if (productUrl == null) {
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullProductUrl)
                return
            }
            val videoInfo = sharedViewModel.buildVideoInfo()

            val onCartActionListener = shoppingImpl.ctaButtonClickListener
            // Unlike the secondary button, a missing primary listener both opens the URL and
            // reports NullCartActionListener, then logs a warning to the external target.
            if (onCartActionListener == null) {
                sharedViewModel.emitUiEvent(OpenUrlEvent(ctaUrl))
                shoppingImpl.notifyShoppingError(ShoppingError.CtaButtonClickError.NullCartActionListener)

                logger.w(
                    "OnCtaButtonClickListener not set!\nUse FireworkSdk.shopping.setOnCartActionListener() to set the listener",
                    LogTarget.EXTERNAL,
                )
            } else {
                onCartActionListener.onCtaButtonClick(
                    productId,
                    productUnitId,
                    productUrl,
                    videoInfo,
                    requireNotNull(product),
                )
            }

            // Replaces any running ctaClickJob, so repeated taps leave only the newest job
            // running.
            loadJob?.cancel()
            loadJob = null

            loadJob = viewModelScope.launch {
                ctaClickJob()
            }
        }
    }
}
