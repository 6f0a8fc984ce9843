package com.zendevia.shopping

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.product.Product
import com.zendevia.common.tracking.ProductItem
import com.zendevia.error.shopping.ShoppingError

/**
 * The listener types below are fun interfaces, so Kotlin callers can pass a lambda.
 */
interface Shopping {

    /**
     * click listener for whenever a user interacts with the products card
     */
    fun setOnProductCardClickListener(listener: OnProductCardClickListener)

    /**
     * click listener for whenever a user interacts with the product link
     */
    fun setOnProductLinkClickListener(listener: OnProductLinkClickListener)

    /**
     * click listener for whenever a user interacts with the in video shopping cart
     */
    fun setOnCartClickListener(listener: OnCartClickListener)

    /**
     * click listener for whenever a user interacts with the primary CTA button
     */
    fun setOnCtaButtonClicked(listener: OnCtaButtonClickListener)

    /**
     * click listener for whenever a user interacts with the secondary CTA button
     */
    fun setOnCtaSecondaryButtonClicked(listener: OnCtaSecondaryButtonClickListener)

    /**
     * Listener to be notified when an error occurs in a [Shopping] implementation
     */
    fun setOnShoppingErrorListener(listener: OnShoppingErrorListener?)

    /**
     * method for displaying the cart
     */
    fun openShoppingCart()

    /**
     * number of in video items in a cart
     */
    var numberOfItemsInCart: Int

    /**
     * Set the shopping view options
     */
    fun setShoppingViewOptions(viewOptions: ShoppingViewOptions)

    /**
     * This will control the show of the cart
     * Callback: User must implement the cart
     * NoCart: No views will be displayed with regards to the cart
     * Embedded: An embedded cart will be give using a supplied provider
     */
    fun setShoppingCartBehaviour(cartBehaviour: CartBehaviour)

    /**
     * Factory used to create the embedded cart
     */
    fun setEmbeddedCartFactory(provider: EmbeddedCartFactory)

    /**
     * Tracks a purchase
     */
    fun trackPurchase(
        orderId: String,
        value: Double? = null,
        currencyCode: String? = null,
        countryCode: String? = null,
        additionalInfo: Map<String, String> = LinkedHashMap(),
        products: List<ProductItem>? = null,
        shippingPrice: Double? = null,
        subtotal: Double? = null
    )

    /**
     * Interface definition for a callback to be invoked when the Shopping interacts with an instance of a product card
     */
    fun interface OnProductCardClickListener {
        // Returns a Boolean, unlike the CTA listeners, which return nothing.
        fun onProductCardClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product
        ): Boolean
    }

    /**
     * Interface definition for a callback to be invoked when the Shopping interacts with an instance of a product link
     */
    fun interface OnProductLinkClickListener {
        /**
         * Receives the same arguments as the product card listener and also returns a Boolean.
         */
        fun onProductLinkClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product
        ): Boolean
    }

    /**
     * Interface definition for a callback to be invoked when the Shopping interacts with an instance of a in video shopping cart
     */
    fun interface OnCartClickListener {
        /**
         * Only the video is passed; no product or unit is attached to a cart click.
         */
        fun onCartClick(videoInfo: VideoInfo)
    }

    /**
     * Interface definition for a callback to be invoked when the primary CTA button is clicked
     */
    fun interface OnCtaButtonClickListener {
        fun onCtaButtonClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product
        )
    }

    /**
     * Interface definition for a callback to be invoked when the secondary CTA button is clicked
     */
    fun interface OnCtaSecondaryButtonClickListener {
        fun onCtaSecondaryButtonClick(
            productId: String,
            unitId: String,
            productWebUrl: String,
            videoInfo: VideoInfo,
            product: Product
        )
    }

    /**
     * Interface that provides product hydration for the products of a video
     */
    fun interface OnShoppingErrorListener {
        fun onShoppingError(error: ShoppingError)
    }

    fun interface OnProductHydrationListener {
        /**
         * The hydrator offers hydrate, which takes a product id and a ProductBuilder block, and
         * completeHydration, which returns a List of Product.
         */
        fun onProductHydration(
            products: List<Product>,
            hydrator: ProductHydrator,
            videoInfo: VideoInfo
        )
    }

    /**
     * View Behaviour for the in-video-shopping cart
     */
    sealed interface CartBehaviour {

        /**
         * Cart implemented by the user through a callback
         */
        object Callback : CartBehaviour

        /**
         * No cart UI active
         */
        object NoCart : CartBehaviour

        /**
         * For supplied implementation of a cart
         */
        data class Embedded(val title: String) : CartBehaviour
    }

    /**
     * Button State for embedded Cart
     */
    sealed class CtaButtonStatus {

        /**
         * These are singleton states. Because the class is sealed, a when over CtaButtonStatus
         * needs no else branch.
         */
        object Loading : CtaButtonStatus()

        object Success : CtaButtonStatus()

        object Error : CtaButtonStatus()
    }

    /**
     * Set state of embedded cart primary positive button
     */
    fun setCtaButtonStatus(ctaButtonStatus: CtaButtonStatus)

    /**
     * Set state of embedded cart secondary button
     */
    fun setCtaSecondaryButtonStatus(ctaButtonStatus: CtaButtonStatus)

    /**
     * Takes a non-null listener, unlike setOnShoppingErrorListener, which accepts null.
     */
    fun setOnProductHydrationListener(hydrationListener: OnProductHydrationListener)

    /**
     * Close shopping cart
     */
    fun dismiss()
}
