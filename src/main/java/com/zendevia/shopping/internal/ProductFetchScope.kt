/*
 * Collects a host's edits to a product list and publishes the result. hydrate replaces the product
 * with the given id by the product of a ProductBuilder that is seeded with it and run through
 * builderBlock. completeHydration snapshots the list, emits the snapshot to productsFlow and
 * returns it.
 */
package com.zendevia.shopping.internal

import com.zendevia.common.product.Product
import com.zendevia.shopping.ProductHydrator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The hydrator handed to the host's hydration listener: each [hydrate] rebuilds the product with
 * that id, and [completeHydration] publishes the products to [productsFlow].
 */
internal class ProductFetchScope(products: List<Product>) : ProductHydrator {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val hydratedProducts = products.toMutableList()
    /**
     * replay = 1 lets a collector that subscribes after completeHydration still receive the last
     * published list.
     */
    private val completedProducts = MutableSharedFlow<List<Product>>(replay = 1)
    val productsFlow: Flow<List<Product>> = completedProducts

    override fun hydrate(productId: String, builderBlock: ProductHydrator.ProductBuilder.() -> ProductHydrator.ProductBuilder) {
        // An unknown id leaves the list unchanged; when ids repeat, only the first match is
        // rebuilt.
        val index = hydratedProducts.indexOfFirst { it.id == productId }
        if (index >= 0) {
            hydratedProducts[index] = ProductHydrator.ProductBuilder(hydratedProducts[index]).builderBlock().product
        }
    }

    override fun completeHydration(): List<Product> = hydratedProducts.toList().also { completedProducts.tryEmit(it) }
}
