/*
 * Builds the product details list adapter. Each invoke creates a new adapter wired to the
 * fragment's lifecycle scope, HTML parser and image loader, plus fresh color and product-link
 * click handlers that both hold the same fragment.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Lambda

internal class AdapterFactory(private val fragment: ProductDetailsFragment) :
    Lambda<ProductDetailsAdapter>(0), Function0<ProductDetailsAdapter> {
        override fun invoke(): ProductDetailsAdapter {
            val lifecycleScope = fragment.lifecycleScope
            val htmlParser = fragment.htmlParser
            val colorClickFunction = ColorClickFunction(fragment)
            // The fragment itself is passed as the adapter's attribute click listener.
            return ProductDetailsAdapter(
                fragment,
                lifecycleScope,
                htmlParser,
                fragment.imageLoader,
                colorClickFunction,
                PdpLinkClickFunction(fragment),
            )
    }
}
