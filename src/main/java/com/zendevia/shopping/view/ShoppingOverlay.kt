package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.internal.bottomsheet.BottomSheetListener
import com.zendevia.shopping.internal.bottomsheet.ShoppingBottomSheet
import com.zendevia.shopping.internal.buildAttributesSelection
import com.zendevia.shopping.internal.toProductPayload
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zendevia.shopping.internal.shared.prefetchProducts
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update

/**
 * ShoppingOverlay can be used to render a product catalog within your stream in a bottom sheet.
 *
 * Use [prepare] method in order to pass required data and don't forget to call [destroy] at the end in order to free resources.
 */
class ShoppingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle), BottomSheetListener {

    private val shoppingBottomSheet = ShoppingBottomSheet(context).apply {
        // The sheet reports dismissal and expansion to the callbacks set on this overlay
        listener = object : BottomSheetListener {
            override fun onCollapsed() {}

            override fun onDismissed() {
                this@ShoppingOverlay.onDismissedAction?.invoke()
            }

            override fun onExpanded() {
                this@ShoppingOverlay.onShownAction?.invoke()
            }

            override fun onSlideFromExpand() {}
            override fun onSlideToExpand() {}
            override fun onStateChanged(newState: Int) {}
            override fun onTouchOutside() {}
        }
        // The sheet stays invisible until it is shown.
        visibility = View.INVISIBLE
    }

    private var onDismissedAction: (() -> Unit)? = null
    private var onShownAction: (() -> Unit)? = null

    init {
        // A non-clickable overlay does not take taps that miss the sheet.
        isClickable = false
        addView(shoppingBottomSheet)
    }

    fun backButtonPressed() {
        shoppingBottomSheet.sharedViewModel.navigateBack()
    }

    /**
     * Call when you want to close the ShoppingOverlay.
     */
    fun hide() {
        // Without a behavior on the sheet, this call does nothing.
        shoppingBottomSheet.behavior?.apply {
            state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Highlights certain products on the product list page.
     */
    fun highlightProduct(productIds: List<String>) = with(shoppingBottomSheet.sharedViewModel) {
        // A null state stays null. Otherwise the given ids replace any earlier highlighted list
        // rather than adding to it.
        productState.update {
            it?.copy(
                highlightedProductIds = productIds,
            )
        }
    }

    fun onProductCardClicked(product: Product) {
        shoppingBottomSheet.sharedViewModel.onProductClicked(product)
    }

    /**
     * Opens the product list page. Can be used when overlay is hidden and you want to open the product list.
     */
    fun openProductList() {
        val viewModel = shoppingBottomSheet.sharedViewModel
        // The ClickShoppingBag event is sent only when product state exists, but the sheet state
        // is updated either way.
        viewModel.productStateFlow.value?.run {
            viewModel.emitShoppingEvent(ShoppingEvent.ClickShoppingBag(toProductPayload()))
        }
        shoppingBottomSheet.updateSheetState()
    }

    /**
     * Requests hydration of the given list of [Product].
     */
    suspend fun requestHydration(product: List<Product>): List<Product> {
        return coroutineScope { prefetchProducts(shoppingBottomSheet.sharedViewModel, product) }
    }

    /**
     * Update current list of products
     */
    fun updateProducts(products: List<Product>) {
        val source = shoppingBottomSheet.sharedViewModel.productState
        // A null state means no products are loaded yet, so the update leaves it null and nothing
        // changes.
        source.update { old ->
            old ?: return@update null
            // The current product is replaced by the entry with the same internalId in the new
            // list, or kept as it is when the new list has no such entry.
            val newProduct = products.find { it.internalId == old.currentProduct.internalId }
                ?: old.currentProduct
            val attributes = newProduct.buildAttributesSelection()
            old.copy(
                productsList = products,
                currentUserSelection = attributes.map { attr ->
                    val oldAttr = old.currentUserSelection.find { it.name == attr.name }
                    // A non-empty choice the user already made for the same attribute key carries
                    // over. Null or empty values fall back to the freshly built attribute, and
                    // keys the new product lacks are dropped.
                    if (!oldAttr?.value.isNullOrEmpty()) {
                        attr.withValue(oldAttr?.value)
                    } else {
                        attr
                    }
                },
                currentProduct = newProduct,
            )
        }
    }

    override fun onExpanded() {}
    override fun onCollapsed() {}
    override fun onStateChanged(newState: Int) {}

    /**
     * Only dismissal is passed on to the dismiss callback. The other callbacks here do nothing.
     */
    override fun onDismissed() {
        onDismissedAction?.invoke()
    }

    override fun onTouchOutside() {}
    override fun onSlideToExpand() {}
    override fun onSlideFromExpand() {}

    /**
     * Used to destroy ShoppingOverlay and free resources bound to [prepare] method.
     */
    fun destroy() {
        shoppingBottomSheet.release()
    }

    /**
     * Passes the data the overlay needs to show the products of [feedElement].
     */
    fun prepare(
        feedElement: FeedElement,
        products: List<Product>,
        productKeyMoments: List<ProductKeyMoment> = emptyList(),
        parentLifecycle: Lifecycle,
        fragmentManager: FragmentManager,
    ) {
        shoppingBottomSheet.show(
            feedElement,
            products,
            productKeyMoments,
            parentLifecycle,
            fragmentManager,
        )
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        // Each call replaces the previous dismiss callback.
        this.onDismissedAction = onDismiss
    }

    /**
     * Used to collect a [ShoppingEvent]
     */
    fun setOnShoppingEventListener(onShoppingEventListener: (ShoppingEvent) -> Unit) {
        shoppingBottomSheet.onShoppingEventListener = onShoppingEventListener
    }

    /**
     * Used to collect visibility callback when ShoppingOverlay is shown.
     */
    fun setOnShownListener(onShown: () -> Unit) {
        // Each call replaces the previous shown callback.
        this.onShownAction = onShown
    }

    fun setParentScopeId(parentScopeId: String) {
        shoppingBottomSheet.setParentScopeId(parentScopeId)
    }

}
