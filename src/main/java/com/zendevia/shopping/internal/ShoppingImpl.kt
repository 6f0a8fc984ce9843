/*
 * Relays the host's shopping configuration into observable state for the shopping UI. Each
 * listener setter keeps one callback, which other code reads back through the public getters. Cart
 * count, cart behaviour, view options and both CTA statuses sit in StateFlows that
 * BottomSheetViewModel combines into its UI state. Dismiss, open-cart, CTA-status and
 * purchase-tracking calls are launched on a main-thread scope and return before their work runs.
 * Cart behaviour and view options are written straight away on the caller's thread.
 */
package com.zendevia.shopping.internal

import com.zendevia.datatracking.PurchaseTracker
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.DefaultEmbeddedCartFactory
import com.zendevia.shopping.EmbeddedCartFactory
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.Shopping.CartBehaviour
import com.zendevia.shopping.Shopping.CtaButtonStatus
import com.zendevia.shopping.Shopping.OnCartClickListener
import com.zendevia.shopping.Shopping.OnCtaButtonClickListener
import com.zendevia.shopping.Shopping.OnCtaSecondaryButtonClickListener
import com.zendevia.shopping.Shopping.OnProductCardClickListener
import com.zendevia.shopping.Shopping.OnProductHydrationListener
import com.zendevia.shopping.Shopping.OnProductLinkClickListener
import com.zendevia.shopping.Shopping.OnShoppingErrorListener
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.common.tracking.ProductItem
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class ShoppingImpl(
    private val purchaseTracker: PurchaseTracker
) : Shopping {

    /**
     * Each slot holds at most one callback, and a later setter call replaces the earlier one. Only
     * the error listener can be cleared by passing null. Code outside this class can only read
     * these slots.
     */
    var shoppingErrorListener: OnShoppingErrorListener? = null
        private set
    var ctaButtonClickListener: OnCtaButtonClickListener? = null
        private set
    var ctaSecondaryButtonClickListener: OnCtaSecondaryButtonClickListener? = null
        private set
    var cartClickListener: OnCartClickListener? = null
        private set
    var productHydrationListener: OnProductHydrationListener? = null
        private set
    var productLinkClickListener: OnProductLinkClickListener? = null
        private set
    var productCardClickListener: OnProductCardClickListener? = null
        private set
    /**
     * Plain copy of the cart count, written together with numberOfItemsInCartState, at once on the
     * caller's thread. Any Int is accepted; the bottom sheet treats only exactly 0 as an empty cart.
     */
    override var numberOfItemsInCart = 0
        set(value) {
            numberOfItemsInCartState.value = value
            field = value
        }
    /**
     * MainScope runs on the main dispatcher under a supervisor job, so one failed launch does not
     * cancel later ones. The name labels these coroutines when debugging.
     */
    val scope = MainScope() + CoroutineName("Shopping")

    /**
     * @see com.zendevia.shopping.Shopping.CtaButtonStatus
     */
    val ctaButtonStatusState = MutableStateFlow<CtaButtonStatus>(CtaButtonStatus.Success)
    /**
     * Starts at Success, so the button renders enabled before any status arrives. The bottom sheet
     * writes the mutable state directly to turn a Loading status left too long into Error.
     */
    val ctaButtonStatusFlow: StateFlow<CtaButtonStatus> = ctaButtonStatusState

    /**
     * @see com.zendevia.shopping.Shopping.CtaButtonStatus
     */
    val ctaSecondaryButtonStatusState = MutableStateFlow<CtaButtonStatus>(CtaButtonStatus.Success)
    val ctaSecondaryButtonStatusFlow: StateFlow<CtaButtonStatus> = ctaSecondaryButtonStatusState

    /**
     * No replay and no buffer: emit suspends until every current collector has taken the event,
     * and an event emitted with no collector is lost.
     */
    val shoppingEvents = MutableSharedFlow<ShoppingEvent>()

    /**
     * What the host asks of the open shopping sheets (dismiss, open the cart), run on the sheet's
     * state store by the sheet while it is shown; with no sheet open, a request is dropped.
     */
    val sheetRequests = MutableSharedFlow<ShoppingStateStore.() -> Unit>()
    val shoppingEventsFlow: SharedFlow<ShoppingEvent> = shoppingEvents

    /**
     * @see com.zendevia.shopping.Shopping.setNumberOfItemsInCart
     */
    val numberOfItemsInCartState = MutableStateFlow(0)
    /**
     * Starts at 0, which the bottom sheet shows as an empty cart until the host sets a count.
     * Setting the same count again emits nothing.
     */
    val numberOfItemsInCartFlow: StateFlow<Int> = numberOfItemsInCartState

    /**
     * @see com.zendevia.shopping.Shopping.CartBehaviour
     */
    val cartBehaviourState = MutableStateFlow<CartBehaviour>(CartBehaviour.NoCart)
    val cartBehaviourFlow: StateFlow<CartBehaviour> = cartBehaviourState

    /**
     * @see com.zendevia.shopping.ShoppingViewOptions
     */
    val viewOptionsState = MutableStateFlow(ShoppingViewOptions())
    /**
     * The bottom sheet reads this through .value rather than collecting it, so new options appear
     * there only on its next rebuild.
     */
    val viewOptionsFlow: StateFlow<ShoppingViewOptions> = viewOptionsState

    /**
     * @see com.zendevia.shopping.EmbeddedCartFactory
     */
    @JvmField
    var embeddedCartFactory: EmbeddedCartFactory = DefaultEmbeddedCartFactory()

    /**
     * Calls the listener on the caller's thread; with no listener set, the error is dropped.
     */
    fun notifyShoppingError(error: ShoppingError) {
        shoppingErrorListener?.onShoppingError(error)
    }

    /**
     * Returns at once; the posted coroutine runs dismissInternal with this instance on the main
     * thread, after the current main-thread task.
     */
    override fun dismiss() {
        scope.launch { dismissInternal(shoppingImpl = this@ShoppingImpl) }
    }

    override fun openShoppingCart() {
        scope.launch { openShoppingCartInternal(shoppingImpl = this@ShoppingImpl) }
    }

    /**
     * Applied by a posted coroutine, so the change lands after this call returns. The secondary
     * setter below works the same way.
     */
    override fun setCtaButtonStatus(status: CtaButtonStatus) {
        scope.launch { setCtaButtonStatusInternal(shoppingImpl = this@ShoppingImpl, status = status) }
    }

    override fun setCtaSecondaryButtonStatus(status: CtaButtonStatus) {
        scope.launch {
            setCtaSecondaryButtonStatusInternal(
                shoppingImpl = this@ShoppingImpl,
                status = status
            )
        }
    }

    /**
     * The pager adapter reads this factory each time it creates the cart page, so a replacement
     * affects only cart pages created afterwards.
     */
    override fun setEmbeddedCartFactory(factory: EmbeddedCartFactory) {
        this.embeddedCartFactory = factory
    }

    override fun setOnCartClickListener(listener: OnCartClickListener) {
        cartClickListener = listener
    }

    override fun setOnCtaButtonClicked(listener: OnCtaButtonClickListener) {
        ctaButtonClickListener = listener
    }

    override fun setOnCtaSecondaryButtonClicked(listener: OnCtaSecondaryButtonClickListener) {
        ctaSecondaryButtonClickListener = listener
    }

    override fun setOnProductCardClickListener(listener: OnProductCardClickListener) {
        productCardClickListener = listener
    }

    override fun setOnProductHydrationListener(listener: OnProductHydrationListener) {
        productHydrationListener = listener
    }

    override fun setOnProductLinkClickListener(listener: OnProductLinkClickListener) {
        productLinkClickListener = listener
    }

    override fun setOnShoppingErrorListener(listener: OnShoppingErrorListener?) {
        shoppingErrorListener = listener
    }

    /**
     * Written directly rather than posted, so collectors see the new behaviour at once; StateFlow
     * accepts writes from any thread.
     */
    override fun setShoppingCartBehaviour(behaviour: CartBehaviour) {
        cartBehaviourState.value = behaviour
    }

    /**
     * update ignores the previous value and stores the given options whole. Options equal to the
     * current ones emit nothing.
     */
    override fun setShoppingViewOptions(viewOptions: ShoppingViewOptions) {
        viewOptionsState.update { viewOptions }
    }

    override fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String?,
        countryCode: String?,
        additionalInfo: Map<String, String>,
        products: List<ProductItem>?,
        shippingPrice: Double?,
        subtotal: Double?
    ) {
        // Nulls are normalised before the tracker is called: missing currency and country codes
        // become empty strings and missing products an empty list. Value, shipping price and
        // subtotal stay nullable. Launched on scope, so the caller returns before tracking starts.
        scope.launch {
            purchaseTracker.trackPurchase(
                orderId = orderId,
                value = value,
                currencyCode = currencyCode.orEmpty(),
                countryCode = countryCode.orEmpty(),
                additionalInfo = additionalInfo,
                products = products.orEmpty(),
                shippingPrice = shippingPrice,
                subtotal = subtotal
            )
        }
    }
}
