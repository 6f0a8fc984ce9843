/*
 * Shows the product list in a RecyclerView, filling the adapter from the view model's products
 * state and passing item impressions back to it. The view binding lives between onCreateView and
 * onDestroyView, and every binding!! access assumes that window. onViewCreated sets up the
 * adapter, the divider, the overscroll listener, two collectors and the impression tracker, but
 * only when the DI scope has a parent. The tracker reports adapter positions; these become
 * products from the adapter's current items and go to the view model, which drops those already
 * reported.
 */
package com.zendevia.shopping.internal.products

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.zendevia.common.launchCollect
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.functions.lazyInject
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.shopping.R
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.databinding.FwShoppingFragmentProductsBinding
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch

/**
 * A [Fragment] that displays a list of products.
 */
internal class ProductsFragment : ScopeAwareFragment(), OnProductClickListener {

    override val scope: DiScope = scope(ImageLoaderDiModule)

    internal val sharedViewModel: ShoppingStateStore by lazyInject()
    internal val viewModel by lazy { ProductsViewModelProvider(this, ParametersHolder())() as ProductsViewModel }
    private val imageLoader by lazy { ImageLoaderProvider(this, ParametersHolder())() as ImageLoader }
    private val productsAdapter by lazy { ProductsAdapter(imageLoader, this) }
    /**
     * The tracker gets 50 under the visibility-percentage qualifier and 1000L under the
     * duration-millis qualifier, so both values are matched by name rather than by position.
     */
    internal val impressionsTracker: RecyclerViewItemsImpressionsTracker by lazyInject(
        parametersHolder = ParametersHolder(
            listOf(
                DiParameter(50, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                DiParameter(1000L, "IMPRESSION_DURATION_MILLIS_QUALIFIER")
            )
        )
    )

    private var binding: FwShoppingFragmentProductsBinding? = null

    private fun trackImpressions() {
        impressionsTracker.initWithOutSchedule(
            binding!!.rvProducts,
        ) { reportImpressions(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflatedBinding = FwShoppingFragmentProductsBinding.inflate(inflater)
        binding = inflatedBinding
        return binding!!.root
    }

    override fun onDestroyView() {
        impressionsTracker.destroy()
        // This must run before binding is cleared, since the list view is only reachable through
        // the binding.
        binding!!.rvProducts.removeOverScrollListener()
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent scope the rest of setup is skipped, which leaves the list with no
        // adapter, collectors or impression tracker.
        scope.parentScope ?: return

        binding!!.rvProducts.adapter = productsAdapter

        binding!!.rvProducts.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
            val drawable = ResourcesCompat.getDrawable(resources, R.drawable.fw_shopping__divider_product_list, null)
            drawable?.let { this.setDrawable(it) }
        })

        binding!!.rvProducts.setOverScrollListener(ProductsOverscrollListener(this))

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.productsState.collect {
                // Each new state replaces the whole item list and redraws every row, so positions
                // the tracker reports later index into the latest list.
                productsAdapter.items.clear()
                productsAdapter.items.addAll(it.productsItems)
                productsAdapter.notifyDataSetChanged()
            }
        }

        // The list shown again checks its impressions; new products clear those reported.
        viewModel.impressionEvents.launchCollect(viewLifecycleOwner) { event ->
            ProductsStateEffect(event, this).handle()
        }

        trackImpressions()
    }

    private fun reportImpressions(impressionItemPositions: Set<Int>) {
        val hiddenImpressions = impressionItemPositions.map {
            // Each position must lie within the current items; for positions {0, 2} this yields
            // the products of the first and third rows.
            productsAdapter.items[it].product
        }

        viewModel.checkImpressionsAlreadyReported(hiddenImpressions)
    }
}
