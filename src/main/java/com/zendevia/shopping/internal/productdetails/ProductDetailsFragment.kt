/*
 * Hosts the product details page: a RecyclerView whose adapter shows lists of ProductDetailsItem
 * rows. The image loader and helper are injected from the scope built on ImageLoaderDiModule, and
 * the view model comes from a factory summoned for its key. onViewCreated sets the adapter and
 * launches two collectors on the view lifecycle scope, so both are cancelled when the view is
 * destroyed. StateFlowCollector is a collector that passes each ProductDetailsState's items to the
 * adapter's submitList. A tap on an option row is passed to the shared view model's
 * selectAttribute.
 */
package com.zendevia.shopping.internal.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.lazyInject
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.databinding.FwShoppingFragmentProductDetailsBinding
import com.zendevia.shopping.internal.ProductAttribute
import com.zendevia.shopping.internal.products.ImageLoaderDiModule
import com.zendevia.shopping.internal.utils.AndroidContextHelper
import kotlinx.coroutines.launch

/** The sheet's product details page: the current product's images, price, colours, options and description. */
internal class ProductDetailsFragment : ScopeAwareFragment(), AttributeClickListener {

    override val scope: DiScope = scope(ImageLoaderDiModule)

    val imageLoader: ImageLoader by lazyInject()
    val htmlParser: AndroidContextHelper by lazyInject()
    val viewModel: ProductDetailsViewModel by lazy {
        val key = createKey("", ProductDetailsViewModel::class.java)
        // The provider is asked for the model under a key derived from scope.scopeId, through the
        // factory that summonFactory returns for that key.
        ViewModelProvider(this, summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory)
            .get(key.getViewModelKey(scope.scopeId), ProductDetailsViewModel::class.java)
    }
    val adapter by lazy { AdapterFactory(this)() }

    var binding: FwShoppingFragmentProductDetailsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FwShoppingFragmentProductDetailsBinding.inflate(inflater, container, false)
        // binding was set on the line above, so the !! holds; it stays non-null until
        // onDestroyView clears it.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a parent scope, the page is left empty: no adapter is set and no collector
        // starts.
        scope.parentScope ?: return
        binding!!.rvProductDetails.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { StateCollector(this@ProductDetailsFragment).collectState() }
        viewLifecycleOwner.lifecycleScope.launch { SharedFlowCollector(this@ProductDetailsFragment).collectEvents() }
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so dropping the binding here releases the destroyed
        // view tree; any !! use after this point would throw.
        binding = null
        super.onDestroyView()
    }

    /** An option row opens the options page of that attribute. */
    override fun onAttributeClick(attribute: ProductAttribute) {
        viewModel.sharedViewModel.selectAttribute(attribute)
    }
}

/** Receives a tap on an option row of the product details. */
internal interface AttributeClickListener {
    fun onAttributeClick(attribute: ProductAttribute)
}

/** Shows each new state of the product details in its list. */
internal class StateFlowCollector(private val fragment: ProductDetailsFragment) :
    kotlinx.coroutines.flow.FlowCollector<ProductDetailsState> {
    override suspend fun emit(value: ProductDetailsState) = fragment.adapter.submitList(value.items)
}
