/*
 * The view builds its own V2 DI scope and lazily gets its view model and image loader from it.
 * init sets up a horizontal RecyclerView and then collects two flows in the view tree's lifecycle
 * scope. Click actions go straight to the caller. Each ui state refreshes the adapter, reports
 * impressions and highlighted ids, and resets the dots. shownProductIds is kept between states,
 * and product data must arrive through handleProductsUpdate before highlightedProducts can match
 * any item.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.player.LivestreamPlayerVersion
import com.zendevia.common.product.Product
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewHighlightedProductsV2Binding
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.highlightedProductsScope
import kotlinx.coroutines.launch

/**
 * The second live page's highlighted product cards: a horizontal row of the highlighted products,
 * with a dot for each of the first three when there is more than one. A tap on a card reports its
 * product; each product that comes into the row reports an impression.
 */
internal class HighlightProductsViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ViewScopeComponent {

    override val view: ViewGroup = this
    /**
     * Each view instance creates its own scope, and the view model is stored under a key that
     * includes this scope's id.
     */
    override val scope: DiScope = highlightedProductsScope(LivestreamPlayerVersion.V2)

    /**
     * The factory comes from this view's scope through summonFactory. Throws on first use if no
     * ViewModelStoreOwner is found above the view.
     */
    private val viewModel: HighlightProductsViewModelV2 by SynchronizedLazyImpl({
        val key = createKey("", HighlightProductsViewModelV2::class.java)
        val factory = summonFactory(this, key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(findNearestViewModelStoreOwner(view)) { "Cannot find ViewModelStoreOwner" }
        ViewModelProvider(owner, factory).get(getViewModelKey(key, scope.scopeId), HighlightProductsViewModelV2::class.java)
    }, null)

    private val binding = FwLivestreamPlayerViewHighlightedProductsV2Binding.inflate(LayoutInflater.from(context), this, true)

    private val imageLoader: ImageLoader by SynchronizedLazyImpl({
        // Fails with the type name when the scope provides no ImageLoader.
        scope.provideOrNull(createKey("", ImageLoader::class.java), ParametersHolder()) as ImageLoader?
            ?: error("No value found for type ${ImageLoader::class.java}")
    }, null)

    /**
     * A getter, so the three dots are read from the binding again on each access.
     */
    private val indicators get() = listOf(binding.indicator0, binding.indicator1, binding.indicator2)

    /**
     * Ids of the products reported for the previous state; a product gets an impression only when
     * it is not in this set.
     */
    private var shownProductIds = emptySet<String>()

    fun init(
        onProductClicked: (Product) -> Unit,
        onProductImpression: (Product) -> Unit,
        onHighlightedProducts: (List<String>) -> Unit,
    ) {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        val adapter = HighlightProductsAdapter(imageLoader = imageLoader)
        binding.highlightProductsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.highlightProductsView.adapter = adapter
        // Each scroll lights the dot of the first visible item. Positions 3 and above, and the -1
        // returned for an empty list, match no dot, so all three are dimmed.
        binding.highlightProductsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                selectIndicator(position)
            }
        })
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actions.collect { action ->
                when (action) {
                    is UiAction.OnProductClicked -> onProductClicked(action.product)
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                adapter.submitList(state.highlightedItems.toList())
                // Matches items against the products set by handleProductsUpdate and drops items
                // without a match, so before any update this is empty and no impressions are
                // reported.
                val products = viewModel.highlightedProducts()
                // Example: with shown ids {a, b} and new products [b, c], only c is reported, and
                // the set becomes {b, c}.
                products.filter { it.internalId !in shownProductIds }.forEach(onProductImpression)
                shownProductIds = products.map { it.internalId }.toSet()
                onHighlightedProducts(shownProductIds.toList())
                // Dots show only with two or more items. With five items all three dots show; with
                // two, only the first two do.
                binding.indicatorContainer.isVisible = state.highlightedItems.size > 1
                indicators.forEachIndexed { index, dot -> dot.isVisible = index < state.highlightedItems.size }
                // Every new state lights the first dot, even if the row is currently scrolled.
                selectIndicator(0)
            }
        }
    }

    fun handleProductsUpdate(products: List<Product>) = viewModel.onProductsUpdated(products)

    /**
     * The selected dot is fully opaque and the others are at 0.4.
     */
    private fun selectIndicator(position: Int) {
        indicators.forEachIndexed { index, dot -> dot.alpha = if (index == position) 1f else 0.4f }
    }
}
