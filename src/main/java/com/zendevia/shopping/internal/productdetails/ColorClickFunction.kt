package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.internal.productdetails.colorselector.ColorOptionItem
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * This is the color tap callback handed to the adapter. It forwards the tap to the fragment's
 * shared view model.
 */
internal class ColorClickFunction(receiver: ProductDetailsFragment) :
    FunctionReferenceImpl(
        1,
        receiver,
        ProductDetailsFragment::class.java,
        "onColorClick",
        "onColorClick(Lcom/zendevia/shopping/internal/productdetails/colorselector/ProductColorItem;)V",
        0
    ), Function1<ColorOptionItem, Unit> {
    override fun invoke(item: ColorOptionItem) {
        val fragment: ProductDetailsFragment = this.receiver as ProductDetailsFragment
        // A tap on an option with a null selection is ignored. Otherwise the option's attribute
        // name and value become the selected option.
        item.selection?.let {
            fragment.viewModel.sharedViewModel.selectOption(
                item.attribute.name,
                item.attribute.value
            )
        }
    }
}
