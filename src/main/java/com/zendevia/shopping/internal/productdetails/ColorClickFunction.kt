/*
 * Handles a tap on a color option by forwarding it to the fragment's shared view model. The
 * adapter receives this object as its color click listener.
 */
package com.zendevia.shopping.internal.productdetails

import com.zendevia.shopping.internal.productdetails.colorselector.ColorOptionItem

internal class ColorClickFunction(private val fragment: ProductDetailsFragment) :
    Function1<ColorOptionItem, Unit> {
    override fun invoke(item: ColorOptionItem) {
        // The option's name and value become the selected option.
        fragment.viewModel.sharedViewModel.selectOption(
            item.unitOption.name,
            item.unitOption.value
        )
    }
}
