package com.zendevia.shopping.internal.shared

/** The pages of the shopping sheet, in the pager's order. */
internal enum class ShoppingScreen {
    PRODUCTS,
    PRODUCT_DETAILS,
    PRODUCT_OPTIONS,
    CUSTOM_CHECKOUT,
}

/** The page shown, whether to animate to it, and which options page (the attribute's name) it is. */
internal data class ScreenState(
    val screen: ShoppingScreen,
    val animate: Boolean,
    val identifier: String?,
)
