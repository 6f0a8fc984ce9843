/*
 * Turns the shared shopping state into the ordered list of items for a product details screen:
 * image carousel, product info with prices, an optional color selector, text options and an
 * optional description. Each new value of the store's product flow goes through buildItems into
 * the state flow. Each new state then triggers scrollToSelectedColor, which looks up the item the
 * user should see next and sends its list index on eventFlow. The theme comes from forceLightTheme
 * or from view options read once when the view model is built.
 */
package com.zendevia.shopping.internal.productdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductImage
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.ShoppingViewOptions
import com.zendevia.shopping.internal.AvailabilityChecker
import com.zendevia.shopping.internal.BrowserLauncher
import com.zendevia.shopping.internal.ProductPriceLabel
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.calculateDiscount
import com.zendevia.shopping.internal.getFormattedPrice
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.getPriceLabelsForVideo
import com.zendevia.shopping.internal.productdetails.colorselector.ColorOptionItem
import com.zendevia.shopping.internal.productdetails.colorselector.ColorSelectorSection
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class ProductDetailsViewModel(
    private val forceLightTheme: Boolean,
    internal val sharedViewModel: ShoppingStateStore,
    private val availabilityChecker: AvailabilityChecker,
    private val localeProvider: LocaleProvider,
    internal val shoppingImpl: ShoppingImpl,
    internal val browserLauncher: BrowserLauncher
) : ViewModel() {

    /**
     * Read once at construction and cast; later values of viewOptionsFlow do not reach this
     * instance, so theme and link-button visibility stay as they were at creation.
     */
    private val viewOptions: ShoppingViewOptions = shoppingImpl.viewOptionsFlow.value as ShoppingViewOptions

    /**
     * No replay or buffer: an index emitted while nothing collects eventFlow is dropped, and emit
     * suspends until every current collector has received it.
     */
    private val _events: MutableSharedFlow<Any> = MutableSharedFlow()
    /**
     * Carries the Int item indices sent by scrollToSelectedColor, so collectors must cast.
     */
    val eventFlow: SharedFlow<Any> = _events.asSharedFlow()

    /**
     * A null shopping state gives an empty item list. Eager sharing starts the mapping at once in
     * viewModelScope, so state is current even before the UI collects it.
     */
    val state: StateFlow<ProductDetailsState> = sharedViewModel.productStateFlow
        .map { shoppingState ->
            ProductDetailsState(
                shoppingState?.let { buildItems(it, viewOptions, localeProvider.locale) } ?: emptyList()
            )
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = ProductDetailsState(emptyList())
        )

    init {
        viewModelScope.launch {
            // Runs on every emitted state, including the initial empty one, which
            // scrollToSelectedColor ignores because the list is empty.
            state.collect { scrollToSelectedColor() }
        }
    }

    /**
     * Builds the list items shown on the product details screen.
     */
    private fun buildItems(
        shoppingState: ShoppingState,
        options: ShoppingViewOptions,
        locale: Locale
    ): ArrayList<ProductDetailsItem> {
        val items = ArrayList<ProductDetailsItem>()
        val product = shoppingState.currentProduct
        val selectedColor = shoppingState.currentUserSelection.find { it.category == ProductUnitOption.CATEGORY.COLOR }
        val selectedColorImage = selectedColor?.value?.let { findImageForOption(product, it) }
        // Must be built the same way as the carousel images (non-empty url, first per position,
        // sorted) so the index matches. Example: positions 3, 1, 2 sort to 1, 2, 3; a selected
        // image at position 2 gives index 1. No selected color or no match gives -1.
        val selectedImagePosition = product.images.filter { it.url.isNotEmpty() }.distinctBy { it.position }.sortedBy { it.position }.indexOfFirst { it == selectedColorImage }
        val carouselItem = if(product.images.any { it.url.isNotEmpty() }) {
            ImageCarouselItem(
                id = product.id ?: "",
                images = product.images.filter { it.url.isNotEmpty() }.distinctBy { it.position }.sortedBy { it.position },
                currentlySelectedImagePosition = selectedImagePosition.takeIf { it >= 0 } ?: 0,
                theme = resolveTheme(),
                hasKeyMoment = shoppingState.currentProductHasKeyMoment,
                handleOpenKeyMomentClick = shoppingState.onKeyMomentClicked
            )
        } else null
        // The carousel is left out entirely when no image has a url.
        carouselItem?.let(items::add)

        val selectedOption = shoppingState.findSelectedUnit()
        val priceLabels = if (selectedOption != null) {
            // The selected unit's own prices take precedence over the product-level labels.
            val formattedPrice = selectedOption.price.getFormattedPrice(locale, "N/A")
            // The original price is shown only when it is positive and formats differently from
            // the current price. Example: price 20 and original 25 show both; an original of 20
            // formats the same and becomes empty.
            val formattedOriginalPrice = selectedOption.originalPrice
                ?.takeIf { it.amount > 0.0 }
                ?.let { it.getFormattedPrice(locale, "") }
                ?.takeIf { it != formattedPrice }
                ?: ""
            // No discount is calculated unless an original price is actually displayed.
            val discount = if (formattedOriginalPrice == "") "" else selectedOption.price.calculateDiscount(locale, selectedOption.originalPrice)
            ProductPriceLabel(formattedPrice, formattedOriginalPrice, discount)
        } else {
            // Used when no unit matches the current selection.
            product.getPriceLabelsForVideo(locale)
        }
        val productInfoItem = ProductInfoItem(
            id = product.id ?: "",
            name = product.name,
            price = priceLabels.price ?: "N/A",
            originalPrice = priceLabels.originalPrice ?: "",
            discount = priceLabels.discount,
            isProductLinkEnabled =  options.productDetailsOptions.linkButtonOptions.isVisible,
            arrowColor = resolveTheme().getMainTextColor(),
            priceOriginalTextColor = if(resolveTheme() == ShoppingTheme.DARK) R.color.fw_shopping__original_price_dark_theme else R.color.fw_shopping__original_price_light_theme,
            hidePrice = product.hidePrice,
            isOutOfStock = selectedOption?.isAvailable == false,
        )
        items.add(productInfoItem)

        // Color selector
        val colorSectionItem = if(hasColorOptionImages(shoppingState)) {
            selectedColor?.let {
                ColorSectionItem(
                    id = product.id ?: "",
                    dividerColor = if(resolveTheme() == ShoppingTheme.DARK) R.color.fw_shopping__divider_color_dark_theme else R.color.fw_shopping__divider_color_light_theme,
                    colorSelectorSection = ColorSelectorSection(
                        title = resolveTheme().getMainTextColor(),
                        colorName = resolveTheme().getMainTextColor(),
                        selectedVariantTitle = selectedColor.value?.lowercase()?.replaceFirstChar { char ->
                            if (char.isLowerCase()) char.titlecase(locale) else char.toString()
                        }.orEmpty(),
                        items = run {
                            // The distinct color options, in unit order, drive both the image list
                            // and the items.
                            val colorOptions = product.units.flatMap(ProductUnit::options).filter(ProductUnitOption::isColor).toSet()
                            // Images are paired with options by index. This lines up only because
                            // hasColorOptionImages has confirmed that every option resolves to an
                            // image with a url, so nothing is dropped here and colors[index] is in
                            // range.
                            val colors = colorOptions.mapNotNull { color -> findImageForOption(product, color.value) }.filter { it.url.isNotEmpty() }
                            colorOptions.mapIndexed { index, unitOption ->
                                val isInStock = availabilityChecker.isAvailable(shoppingState, unitOption.name, unitOption.value)
                                // && binds tighter than ||. A color is selected when it is the
                                // current color and in stock, or when it is out of stock but is
                                // both the attribute the user just chose and the current color.
                                val isSelected = selectedColor.value?.lowercase(Locale.ROOT) == unitOption.value.lowercase(Locale.ROOT) &&
                                    isInStock || !isInStock &&
                                    shoppingState.userIntentionAttribute?.name?.lowercase(Locale.ROOT) == unitOption.name.lowercase(Locale.ROOT) &&
                                    shoppingState.userIntentionAttribute?.value?.lowercase(Locale.ROOT) == unitOption.value.lowercase(Locale.ROOT) &&
                                    selectedColor.value?.lowercase(Locale.ROOT) == unitOption.value.lowercase(Locale.ROOT)

                                ColorOptionItem(
                                    unitOption = unitOption,
                                    colorImage = colors[index],
                                    isSelected = isSelected,
                                    isAvailable = isInStock,
                                    dropShadow = if(resolveTheme() == ShoppingTheme.DARK) ColorOptionItem.darkStyle else ColorOptionItem.lightStyle,
                                )
                            }
                        }
                    )
                )
            }
        } else null
        colorSectionItem?.let(items::add)
        // When the color selector is shown, color is removed from the text options so it is not
        // listed twice.
        val optionsItems = (if(hasColorOptionImages(shoppingState)) shoppingState.currentUserSelection
            .filter { it.category != ProductUnitOption.CATEGORY.COLOR } else shoppingState.currentUserSelection)
            .map {
                // The attribute the user just changed stays highlighted even when unavailable; any
                // other option is highlighted only while available.
                val isSelected = it.name == shoppingState.userIntentionAttribute?.name || availabilityChecker.isAvailable(shoppingState, it.name, it.value ?: "")
                OptionsItem(
                    id = product.id ?: "",
                    option = it,
                    optionName = it.name,
                    optionValue = it.value ?: "",
                    isSelected = isSelected,
                    dropShadow = if(resolveTheme() == ShoppingTheme.DARK) OptionsItem.darkStyle else OptionsItem.lightStyle,
                )
        }
        items.addAll(optionsItems)

        val description = product.description

        // Null and empty descriptions both drop the item.
        val descriptionItem = if(!description.isNullOrEmpty()) DescriptionItem(
                id = product.id ?: "",
                description = product.description ?: "",
                descriptionTextColor = resolveTheme().getMainTextColor(),
                descriptionTitleColor = resolveTheme().getMainTextColor(),
            )
        else null

        descriptionItem?.let { items.add(it) }

        return items
    }

    /**
     * Scrolls to the color section when the user picked a non-color option, or to the first
     * unavailable option of another attribute when the user picked a color.
     */
    private fun scrollToSelectedColor() {
        // Reads the store directly, since the mapped state does not carry the user intention.
        val userIntentionAttribute = sharedViewModel.productStateFlow.value?.userIntentionAttribute
        val items = state.value.items
        if(userIntentionAttribute == null || items.isEmpty()) return
        // After picking a color, the target is the first unhighlighted (unavailable) option of a
        // different attribute. After picking anything else, the target is the color section.
        val item = if(userIntentionAttribute.category == ProductUnitOption.CATEGORY.COLOR) {
            items.find { it is OptionsItem && !it.isSelected && it.optionName.lowercase(Locale.ROOT) != userIntentionAttribute.name?.lowercase(Locale.ROOT) }
        } else {
            items.find { it is ColorSectionItem }
        }
        // Returns without an event when no target item exists, e.g. no color section is shown or
        // all other options are highlighted.
        val index = items.indexOf(item ?: return)

        if (index != -1) {
            viewModelScope.launch {
                // Emitted from a new coroutine so scrollToSelectedColor does not suspend the state
                // collector.
                _events.emit(index)
            }
        }
    }

    private companion object {
        /**
         * Returns the units image of the first unit that has a color option matching [value],
         * ignoring case.
         */
        private fun findImageForOption(product: Product, value: String): ProductImage? {
            // Only the first unit with a matching color option counts; its image id is then looked
            // up in unitsImages.
            val imageId = product.units
                .filter {unit -> unit.options.any { it.isColor() && it.value.lowercase(Locale.ROOT) == value.lowercase(Locale.ROOT) } }
                .firstOrNull()?.image?.id

            return product.unitsImages.firstOrNull { it?.id == imageId }
        }

        /**
         * If any of the color options doesn't have an image, don't show the color options and only
         * rely on text options
         */
        private fun hasColorOptionImages(shoppingState: ShoppingState): Boolean {
            val product = shoppingState.currentProduct

            // Every distinct color option that resolves to an image with a non-empty url.
            val selectedColorsImages = product.units
                .flatMap(ProductUnit::options)
                .filter(ProductUnitOption::isColor)
                .toSet()
                .mapNotNull { findImageForOption(product, it.value) }
                .filter { it.url.isNotEmpty() }

            // True only when color options exist and each distinct one has such an image. Example:
            // three colors with two images gives false.
            return product.units
                .flatMap(ProductUnit::options)
                .filter(ProductUnitOption::isColor)
                .toSet()
                .isNotEmpty()  && selectedColorsImages.size == product.units
                .flatMap(ProductUnit::options)
                .filter(ProductUnitOption::isColor)
                .toSet()
                .size
        }
    }

    /**
     * forceLightTheme overrides the theme from the view options.
     */
    fun resolveTheme(): ShoppingTheme = if(forceLightTheme) ShoppingTheme.LIGHT else viewOptions.theme
}
