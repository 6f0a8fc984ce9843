/*
 * Holds the shopping drawer's state and navigation for one embed instance and turns user actions
 * into state updates, screen changes and events. Product state and screen state are
 * MutableStateFlows exposed read-only, while a separate back stack records pushed screens that
 * navigateBack pops. Actions such as product clicks, attribute picks and cart clicks update
 * product state first, then push a screen, then emit UI or shopping events on a Main-dispatcher
 * scope. The init block keeps an impression tracker fed with every screen and bottom sheet change
 * for as long as that scope lives.
 */
package com.zendevia.shopping.internal.shared

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.error.shopping.ShoppingError
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.Shopping
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.toProductPayload
import com.zendevia.shopping.view.ProductKeyMoment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

internal class ShoppingStateStore(
    val shoppingImpl: ShoppingImpl,
    private val feedResourceInfoProvider: FeedResourceInfoProvider,
    private val embedInstanceId:String
) {
    /**
     * Must be assigned before buildVideoInfo runs, which the cart and product card listeners
     * trigger; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var feedElement: FeedElement
    internal var hasCartOpened = false

    // Init scope
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    internal val events = MutableSharedFlow<SharedEvent>()
    /**
     * The same flow instance as events, so emitUiEvent reaches collectors of either name.
     */
    val publicEvents = events

    // Product components State
    val productState = MutableStateFlow<ShoppingState?>(null)
    val productStateFlow = productState.asStateFlow()

    // Screen navigation State
    private val screenState = MutableStateFlow(ScreenState(ShoppingScreen.PRODUCTS, false, ""))
    val screenStateFlow = screenState.asStateFlow()
    /**
     * Back stack read by navigateBack; onProductClicked clears it before showing product details.
     */
    internal val screenStack = ArrayDeque<ScreenState>()

    // Drawer descendant avenue to communicate with its parent
    private val uiEvents = MutableSharedFlow<ShoppingEvent>()
    val uiEventsFlow = uiEvents

    /**
     * Searched by internalId in buildProductState to attach a key moment's click handler.
     */
    internal var productKeyMoments = emptyList<ProductKeyMoment>()

    /**
     * Starts hidden; navigateBack reads it to report FULL when expanded and PARTIAL otherwise.
     */
    internal val bottomSheetState = MutableStateFlow(BottomSheetBehavior.STATE_HIDDEN)

    internal val visibleProductIds = mutableSetOf<String>()

    internal fun buildVideoInfo(): VideoInfo {
        return feedElement.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId
        )
    }

    /**
     * stateIn with SharingStarted.Eagerly starts collecting at once in scope, so the tracker sees
     * every combined screen and sheet change even though the resulting flow is not kept.
     */
    init {
        // trackImpressions
        screenStateFlow.combine(bottomSheetState, ProductDetailsImpressionTracker(this))
            .stateIn(scope, SharingStarted.Eagerly, Unit)
    }

    /**
     * Example: stack [PRODUCTS, PRODUCT_DETAILS] pops details, emits DismissProductSummary if a
     * product is selected, and shows PRODUCTS without re-pushing it, leaving [PRODUCTS]. With one
     * entry or none, the stack ends empty and only BackStackEmptyEvent is emitted.
     */
    fun navigateBack() {
        val removedScreen = screenStack.removeLastOrNull()
        if (screenStack.isEmpty()) {
            emitUiEvent(BackStackEmptyEvent)
            return
        }
        val previousScreen = screenStack.last()
        // Leaving the product details back to the product list dismisses the summary
        if (previousScreen.screen == ShoppingScreen.PRODUCTS && removedScreen?.screen == ShoppingScreen.PRODUCT_DETAILS) {
            productStateFlow.value?.let { selectedProductItem ->
                emitShoppingEvent(
                    ShoppingEvent.DismissProductSummary(
                        selectedProductItem.toProductPayload(),
                        if (bottomSheetState.value == BottomSheetBehavior.STATE_EXPANDED) {
                            TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.FULL
                        } else {
                            TrackingEvent.VisitorEvent.Shopping.EventTrackingDrawerState.PARTIAL
                        }
                    )
                )
            }
        }
        // pushToStack is false because previousScreen is still on the stack; animate takes its
        // default of true.
        pushScreen(screen = previousScreen.screen, pushToStack = false)
    }

    /**
     * A ClickShoppingCart event is sent only when a product is selected; the cart behaviour then
     * decides what happens.
     */
    fun onCartClick() {
        productStateFlow.value?.let { selectedProductItem ->
            emitShoppingEvent(
                ShoppingEvent.ClickShoppingCart(
                    selectedProductItem.toProductPayload()
                )
            )
        }
        when (shoppingImpl.cartBehaviourFlow.value) {
            Shopping.CartBehaviour.Callback -> {
                shoppingImpl.cartClickListener?.onCartClick(videoInfo = buildVideoInfo())
            }

            is Shopping.CartBehaviour.Embedded -> {
                // The embedded checkout opens only with at least one item; an empty cart reports
                // CartEmptyError and leaves the screen as is.
                if (shoppingImpl.numberOfItemsInCart > 0) {
                    pushScreen(screen = ShoppingScreen.CUSTOM_CHECKOUT)
                    emitUiEvent(CloseEvent)
                } else {
                    shoppingImpl.notifyShoppingError(ShoppingError.OpenCartError.CartEmptyError)
                }
            }

            is Shopping.CartBehaviour.NoCart -> Unit
        }
    }

    /**
     * Only PRODUCT_OPTIONS gets an identifier, the name of the current user-intention attribute,
     * or "" if none; the other screens get null.
     */
    fun pushScreen(
        screen: ShoppingScreen,
        animate: Boolean = true,
        pushToStack: Boolean = true
    ) {
        screenState.update {
            val newScreenState = ScreenState(
                screen = screen, animate = animate, identifier = when (screen) {
                    ShoppingScreen.PRODUCTS,
                    ShoppingScreen.PRODUCT_DETAILS,
                    ShoppingScreen.CUSTOM_CHECKOUT -> null

                    ShoppingScreen.PRODUCT_OPTIONS -> productStateFlow.value?.userIntentionAttribute?.name ?: ""
                }
            )
            if (pushToStack) screenStack.addLast(newScreenState)
            newScreenState
        }
    }

    /**
     * Keeps the current product list and highlighted ids from the existing state, so switching
     * product does not lose them, and rebuilds the attribute selection from the new product; the
     * key moment handler comes from the moment whose product shares this product's internalId.
     */
    fun buildProductState(product: Product): ShoppingState {
        val moment = productKeyMoments.find { moment ->
            moment.product.internalId == product.internalId
        }
        return ShoppingState(
            productStateFlow.value?.productsList ?: emptyList(),
            product.buildAttributesSelection(),
            product,
            null,
            productKeyMoments.any { moment?.product?.internalId == product.internalId },
            moment?.onClicked,
            productStateFlow.value?.highlightedProductIds ?: emptyList(),
        )
    }

    /**
     * Checks run in order: a missing product id gives NullProductId, no first unit or a first unit
     * without an id gives NullUnitId, and a first unit without a URL gives NullProductWebUrl; each
     * stops the click.
     */
    internal fun handleProductCardClick(
        selectedProduct: Product,
        fallBack: () -> Unit
    ) {
        val productId = selectedProduct.id
        val unitId = selectedProduct.units.firstOrNull()?.id
        val productWebUrl = selectedProduct.units.firstOrNull()?.url
        if (productId == null) {
            shoppingImpl.notifyShoppingError(ShoppingError.ProductCardError.NullProductId)
            return
        } else if (unitId == null) {
            shoppingImpl.notifyShoppingError(ShoppingError.ProductCardError.NullUnitId)
            return
        }
        productWebUrl?.let {
            shoppingImpl.productCardClickListener?.let { listener ->
                val shouldFallback = !listener.onProductCardClick(
                    productId = productId,
                    unitId = unitId,
                    productWebUrl = productWebUrl,
                    videoInfo = buildVideoInfo(),
                    product = selectedProduct
                )
                // A listener that returns false has not handled the click, so the built-in details
                // view is shown instead.
                if (shouldFallback) {
                    fallBack()
                }
            } ?: run {
                fallBack()
            }
        } ?: shoppingImpl.notifyShoppingError(ShoppingError.ProductCardError.NullProductWebUrl)
    }

    /**
     * Always emits ClickProductCart first, marking whether custom product cards are configured.
     */
    fun onProductClicked(selectedProduct: Product) {
        emitShoppingEvent(
            ShoppingEvent.ClickProductCart(
                isCustomProductCard = shoppingImpl.viewOptionsFlow.value.productCardsOptions is ProductCardsOptions.Custom,
                productPayload = selectedProduct.toProductPayload()
            )
        )
        if (shoppingImpl.productCardClickListener == null) {
            productState.update {
                buildProductState(selectedProduct)
            }
            // Clearing then pushing leaves the stack as [PRODUCT_DETAILS], so the next
            // navigateBack empties it and emits BackStackEmptyEvent.
            screenStack.clear()
            pushScreen(screen = ShoppingScreen.PRODUCT_DETAILS, animate = false)
            emitUiEvent(CloseEvent)
        } else {
            // In this path the details screen is not pushed, so the stack stays empty after
            // clearing.
            return handleProductCardClick(
                selectedProduct = selectedProduct,
                fallBack = {
                    productState.update {
                        buildProductState(selectedProduct)
                    }
                    screenStack.clear()
                    pushScreen(ShoppingScreen.PRODUCT_DETAILS, pushToStack = false)
                    emitUiEvent(CloseEvent)
                }
            )
        }
    }

    /**
     * Names match ignoring case, so a click on "Color" updates a selection attribute named
     * "color"; with no state, no selection or no match it does nothing.
     */
    fun selectAttribute(attributeClicked: ProductAttribute) {
        val currentState = productStateFlow.value ?: return
        val attributes = currentState.currentUserSelection ?: return
        val currentAttribute = attributes.firstOrNull {
            it.name.lowercase() == attributeClicked.name.lowercase()
        } ?: return
        val payload = currentAttribute.withValue(attributeClicked.value)
        // The state is updated before pushScreen so the PRODUCT_OPTIONS identifier is the
        // attribute just chosen; a null clicked value is stored as "".
        productState.update {
            it?.withAttribute(
                attribute = payload,
                attributeValue = attributeClicked.value ?: ""
            )?.copy(userIntentionAttribute = payload)
        }
        pushScreen(screen = ShoppingScreen.PRODUCT_OPTIONS)
    }

    /**
     * Same lookup and update as selectAttribute, but it stays on the current screen.
     */
    fun selectOption(optionName: String, selectedOption: String) {
        val currentState = productState.value ?: return
        val attributes = currentState.currentUserSelection ?: return
        val currentAttribute = attributes.firstOrNull { it.name.lowercase() == optionName.lowercase() } ?: return
        val payload = currentAttribute.withValue(selectedOption)

        productState.update {
            it?.withAttribute(
                attribute = payload,
                attributeValue = selectedOption
            )?.copy(userIntentionAttribute = payload)
        }
    }

    fun emitShoppingEvent(event: ShoppingEvent) {
        // Launched on the Main scope so callers need not suspend; a MutableSharedFlow with no
        // replay drops an event when nobody is collecting.
        scope.launch {
            uiEvents.emit(event)
        }
    }

    fun emitUiEvent(uiEvent: SharedEvent) {
        // Like emitShoppingEvent, but sent on the shared events flow that navigation and close
        // signals use.
        scope.launch {
            events.emit(uiEvent)
        }
    }
}
