/*
 * Builds the shopping UI's tracking payloads, attribute pickers and price labels from a product
 * and its units. The two price-label builders choose a case from the unit count and from how unit
 * prices and original prices compare. They then produce strings through getFormattedPriceOrNull,
 * getFormattedPrice, calculateDiscount and getPriceRangeString. No state is shared, so the
 * functions can be called in any order. Small Context and ImageView wrappers resolve drawables,
 * colors and tints through ContextCompat.
 */
package com.zendevia.shopping.internal

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zendevia.common.product.Money
import com.zendevia.common.product.Product
import com.zendevia.common.product.ProductUnit
import com.zendevia.common.product.ProductUnitOption
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.shared.ShoppingState
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/**
 * Locale.ROOT keeps lowercasing independent of the device locale. If two selections share a name,
 * the later one wins; options not chosen yet are left out.
 */
private fun getAttributesMap(state: ShoppingState): Map<String, String> =
    state.currentUserSelection.mapNotNull { attribute ->
        attribute.value?.let { attribute.name.lowercase(Locale.ROOT) to it.lowercase(Locale.ROOT) }
    }.toMap()

/**
 * Used when no unit has been chosen: unit id and URL are empty, the amount is 0.0, variant options
 * are empty and quantity is fixed at "1".
 */
internal fun Product.toProductPayload() =
    TrackingEvent.VisitorEvent.Shopping.ProductPayload(
        productId = internalId,
        productName = name,
        unitId = "",
        unitUrl = "",
        unitAmount = 0.0,
        currencyCode = currency,
        quantity = "1",
        variantOptions = emptyMap(),
        businessStoreId = businessStore.id
    )

/**
 * Unit fields fall back to an empty string or 0.0 when findSelectedUnit returns null, which it is
 * called three times to check. Variant options come from getAttributesMap, so they are lowercased
 * and include only attributes that have a value.
 */
internal fun ShoppingState.toProductPayload(): TrackingEvent.VisitorEvent.Shopping.ProductPayload {
    return TrackingEvent.VisitorEvent.Shopping.ProductPayload(
        productId = currentProduct.internalId,
        productName = currentProduct.name,
        unitId = findSelectedUnit()?.id.orEmpty(),
        unitAmount = findSelectedUnit()?.price?.amount ?: 0.0,
        unitUrl = (findSelectedUnit()?.url ?: ""),
        currencyCode = currentProduct.currency,
        variantOptions = getAttributesMap(this),
        businessStoreId = currentProduct.businessStore.id,
        quantity = "1"
    )
}

internal fun Context.drawable(@DrawableRes drawableRes: Int): Drawable? {
    return ContextCompat.getDrawable(this, drawableRes)
}

internal fun Context.color(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Produces one ProductAttribute per entry of attributeNames, in that order, with the set of every
 * distinct value any unit offers for that name.
 */
internal fun Product.buildAttributesSelection(): List<ProductAttribute> {
    val productAttributes = mutableListOf<ProductAttribute>()
    // This is the first unit in list order whose options all carry known names and non-empty
    // values; its values become the preselected defaults. If no unit qualifies, every attribute
    // gets a null value and category OTHER.
    val lowestPriceUnit = units.firstOrNull { it.hasAllAttributes(attributeNames) }

    attributeNames.forEach { name ->
        val values = mutableSetOf<String>()
        units.forEach { unit ->
            unit.options.firstOrNull { option -> option.name == name }?.value?.let { value ->
                values.add(value)
            }
        }
        val defaultValue = lowestPriceUnit?.options?.firstOrNull { option -> name == option.name }?.value
        val category = lowestPriceUnit?.options?.firstOrNull { option -> name == option.name }?.category
            ?: ProductUnitOption.CATEGORY.OTHER
        productAttributes.add(
            ProductAttribute(
                name = name,
                values = values,
                category = category,
                value = defaultValue
            )
        )
    }
    return productAttributes
}

/**
 * Units with no options are rejected. The check does not require every listed attribute to be
 * present: with attributes [Size, Color], a unit whose only option is Size=M passes.
 */
private fun ProductUnit.hasAllAttributes(attributeList: List<String>): Boolean {
    if (this.options.isEmpty()) return false

    this.options.forEach { option ->
        if (!attributeList.any { attr -> attr == option.name }) {
            return false
        }
        if (option.value.isEmpty()) {
            return false
        }
    }
    return true
}

/**
 * A null or zero amount yields null, so a free price is shown as no price at all.
 */
internal fun Money?.getFormattedPriceOrNull(locale: Locale): String? {
    if (this == null || this.amount == 0.0) {
        return null
    }
    // The currency symbol comes from the Money's own currency code, while digit grouping and
    // layout follow the locale's currency format.
    val symbol = Currency.getInstance(this.currencyCode.name).getSymbol(locale)
    return (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
        // DecimalFormat hands out a copy of its symbols, so the edited copy must be assigned back
        // for the new symbol to take effect.
        decimalFormatSymbols = decimalFormatSymbols.apply {
            currencySymbol = symbol
        }
    }.format(this.amount)
}

/**
 * Unlike getFormattedPriceOrNull, this formats zero amounts and falls back to default only for a
 * null Money.
 */
internal fun Money?.getFormattedPrice(locale: Locale, default: String): String {
    if (this == null) {
        return default
    }
    val symbol = Currency.getInstance(this.currencyCode.name).getSymbol(locale)
    return (NumberFormat.getCurrencyInstance(locale) as DecimalFormat).apply {
        decimalFormatSymbols = decimalFormatSymbols.apply {
            currencySymbol = symbol
        }
    }.format(this.amount)
}

/**
 * Returns a color resource id rather than a resolved color: DARK gets the white selector and every
 * other theme gets the grey one.
 */
internal fun ShoppingTheme.getMainTextColor(): Int {
    return if (this == ShoppingTheme.DARK) {
        R.color.fw_shopping__white_text_selector
    } else {
        R.color.fw_shopping__grey_text_selector
    }
}

internal fun Product.getPriceLabelsForVideo(locale: Locale): ProductPriceLabel {
    val unit = units.firstOrNull()
    // The multi-unit branch looks only at the first unit for a discount, and the single-unit
    // branch compares that unit's price with its original price.
    return when {
        units.size > 1 -> {
            val originalPrices = units.mapNotNull { it.originalPrice?.amount }.distinct()
            // True when the units do not all share one price.
            val hasMultipleProducts = units.map { it.price.amount }.distinct().size != 1
            // A single shared original price that differs from the first unit's price is shown as a discount
            if (originalPrices.size == 1 && unit?.originalPrice != null &&
                unit.price.amount != unit.originalPrice?.amount
            ) {
                ProductPriceLabel(
                    formattedPrice = unit.price.getFormattedPriceOrNull(locale),
                    formattedOriginalPrice = unit.originalPrice.getFormattedPriceOrNull(locale),
                    discount = unit.price.calculateDiscount(locale, unit.originalPrice)
                )
            } else {
                // A range appears only when original prices are not one shared value and prices
                // vary. For example, units at 10 and 20 with no original prices give
                // originalPrices of size 0, producing a "min - max" range.
                val price = if (originalPrices.size != 1 && hasMultipleProducts) {
                    getPriceRangeString(
                        locale,
                        units.minByOrNull { it.price.amount }?.price,
                        units.maxByOrNull { it.price.amount }?.price
                    )
                } else {
                    unit?.price.getFormattedPriceOrNull(locale)
                }
                ProductPriceLabel(
                    formattedPrice = price,
                    formattedOriginalPrice = null,
                    discount = null
                )
            }
        }
        units.size == 1 -> {
            // A missing original price makes this comparison false, but the else branch then
            // yields null for both the original price and the discount.
            if (unit?.price?.amount == unit?.originalPrice?.amount) {
                ProductPriceLabel(
                    formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                    formattedOriginalPrice = null,
                    discount = null
                )
            } else {
                ProductPriceLabel(
                    formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                    formattedOriginalPrice = unit?.originalPrice.getFormattedPriceOrNull(locale),
                    discount = unit?.price.calculateDiscount(locale, unit?.originalPrice)
                )
            }
        }
        else -> ProductPriceLabel(null, null, null)
    }
}

/**
 * The lowest and highest prices drive the range. For original prices, a unit without one counts as
 * 0.0 when picking the minimum and maximum.
 */
internal fun Product.getPriceLabelsForLivestream(locale: Locale): ProductPriceLabel {
    val unit = units.firstOrNull()
    val firstPrice = units.minByOrNull { it.price.amount }?.price
    val lastPrice = units.maxByOrNull { it.price.amount }?.price
    val firstOriginalPrice = units.minByOrNull { it.originalPrice?.amount ?: 0.0 }?.originalPrice
    val lastOriginalPrice = units.maxByOrNull { it.originalPrice?.amount ?: 0.0 }?.originalPrice
    return if (units.size == 1) {
        if (unit?.price?.amount == unit?.originalPrice?.amount) {
            ProductPriceLabel(
                formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                formattedOriginalPrice = null,
                discount = null
            )
        } else {
            ProductPriceLabel(
                formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                formattedOriginalPrice = unit?.originalPrice.getFormattedPriceOrNull(locale),
                discount = unit?.price.calculateDiscount(locale, unit?.originalPrice)
            )
        }
    } else if (units.size > 1) {
        // Any spread in prices, e.g. 10 and 15, shows the range, even if original prices would
        // signal a discount.
        if (firstPrice?.amount != lastPrice?.amount) {
            ProductPriceLabel(
                formattedPrice = getPriceRangeString(locale, firstPrice, lastPrice),
                formattedOriginalPrice = null,
                discount = null
            )
        } else if (firstPrice != null && firstOriginalPrice != null && (firstOriginalPrice.amount == lastOriginalPrice?.amount) && firstPrice != firstOriginalPrice) {
            // Reached when all prices are equal and the lowest and highest original prices match;
            // the check before it compares the Money values themselves rather than their amounts.
            // The first unit's discount is then shown.
            ProductPriceLabel(
                formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                formattedOriginalPrice = unit?.originalPrice.getFormattedPriceOrNull(locale),
                discount = unit?.price.calculateDiscount(locale, unit?.originalPrice),
            )
        } else if (firstPrice == null) {
            ProductPriceLabel(
                formattedPrice = null,
                formattedOriginalPrice = null,
                discount = null
            )
        } else {
            ProductPriceLabel(
                formattedPrice = unit?.price.getFormattedPriceOrNull(locale),
                formattedOriginalPrice = null,
                discount = null
            )
        }
    } else {
        ProductPriceLabel(
            formattedPrice = null,
            formattedOriginalPrice = null,
            discount = null
        )
    }
}

/**
 * Percentage off, rounded to a whole number: price 75 against original 100 gives (1 - 0.75) * 100
 * = 25, formatted as "(-25%)". A zero original price returns null, so no division by zero happens.
 */
internal fun Money?.calculateDiscount(locale: Locale, originalPrice: Money?): String? {
    return if (this == null || originalPrice == null || originalPrice.amount == 0.0) {
        null
    } else {
        String.format(
            locale,
            "(-%s%%)",
            Math.round((1 - this.amount / originalPrice.amount) * 100)
        )
    }
}

/**
 * Returns null only when both ends are null, and a single formatted price when the two compare
 * equal. Otherwise it returns e.g. "$10.00 - $20.00"; getFormattedPrice is used so a zero end
 * still prints.
 */
internal fun getPriceRangeString(locale: Locale, minPrice: Money?, maxPrice: Money?): String? {
    return if (minPrice != null || maxPrice != null) {
        val minFormatted = minPrice?.getFormattedPrice(locale, "")
        if (minPrice == maxPrice) {
            minFormatted
        } else {
            "$minFormatted - ${maxPrice.getFormattedPrice(locale, "")}"
        }
    } else {
        null
    }
}

/**
 * Resolves the resource as a ColorStateList, so selector resources such as those from
 * getMainTextColor keep their pressed and enabled states.
 */
internal fun ImageView.setTintColor(@ColorRes colorRes: Int) {
    imageTintList = ContextCompat.getColorStateList(context, colorRes)
}
