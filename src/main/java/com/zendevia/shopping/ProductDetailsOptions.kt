/*
 * Bundles two button option objects; each defaults to a new default-constructed instance.
 */
package com.zendevia.shopping

class ProductDetailsOptions(
    val linkButtonOptions: LinkButtonOptions = LinkButtonOptions(),
    val shoppingCtaButtonOptions: ShoppingCtaButtonOptions = ShoppingCtaButtonOptions()
)
