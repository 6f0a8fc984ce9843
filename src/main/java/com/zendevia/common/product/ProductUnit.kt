package com.zendevia.common.product

import java.io.Serializable
import java.util.Currency

/** ISO 4217 codes of the currencies products are priced in. */
enum class CurrencyCode { USD, EUR, GBP, CAD, AUD, JPY, INR, BRL, MXN, CNY, KRW, CHF, SEK, NOK, DKK, PLN }

data class Money(val amount: Double, val currencyCode: CurrencyCode) : Serializable {
    val currency: Currency get() = Currency.getInstance(currencyCode.name)
}

data class BusinessStore(val id: String, val name: String) : Serializable

data class ProductUnitOption(val name: String, val value: String, val category: CATEGORY) : Serializable {
    fun isColor(): Boolean = category == CATEGORY.COLOR

    enum class CATEGORY {
        COLOR, OTHER;

        companion object {
            fun from(value: String): CATEGORY = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: OTHER
        }
    }
}

/** One purchasable variant of a product. */
data class ProductUnit(
    val externalId: String?,
    val id: String,
    val name: String,
    val options: List<ProductUnitOption>,
    val price: Money,
    val originalPrice: Money?,
    val image: ProductImage?,
    val url: String?,
    val isAvailable: Boolean = true,
) : Serializable
