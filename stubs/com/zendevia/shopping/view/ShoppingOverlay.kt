// Stand-in for the SDK's shopping overlay (com/zendevia/shopping/**, outside issue 5) at the video
// page's seam to it: with no shopping module the product bottom sheet never opens, so the shown and
// dismiss callbacks never fire and no shopping event is sent; hydration hands the products back as
// they are (no product service to ask).
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product
import com.zendevia.shopping.ShoppingEvent

class ShoppingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    private var onDismissedAction: (() -> Unit)? = null
    private var onShownAction: (() -> Unit)? = null
    private var onShoppingEventListener: ((ShoppingEvent) -> Unit)? = null
    private var products: List<Product> = emptyList()

    init {
        isClickable = false
    }

    fun setParentScopeId(parentScopeId: String) {}

    fun prepare(
        feedElement: FeedElement,
        products: List<Product>,
        parentLifecycle: Lifecycle,
        fragmentManager: FragmentManager,
    ) {
        this.products = products
    }

    suspend fun requestHydration(product: List<Product>): List<Product> = product

    fun updateProducts(products: List<Product>) {
        this.products = products
    }

    /** The sheet is never shown, so there is nothing to go back from or to hide. */
    fun backButtonPressed() {}

    fun hide() {}

    fun destroy() {
        products = emptyList()
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        onDismissedAction = onDismiss
    }

    fun setOnShownListener(onShown: () -> Unit) {
        onShownAction = onShown
    }

    fun setOnShoppingEventListener(onShoppingEventListener: (ShoppingEvent) -> Unit) {
        this.onShoppingEventListener = onShoppingEventListener
    }
}
