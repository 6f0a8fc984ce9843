/*
 * Defines the local commerce model: a price tagged with its currency code, a store, a unit's
 * options and the purchasable unit itself. All of these are Serializable data classes.
 */
package com.zendevia.common.product

import java.io.Serializable
import java.util.Currency

/** The ISO 4217 codes in use that java.util.Currency knows; products are priced in these. */
enum class CurrencyCode {
    /**
     * valueOf on this enum is case-sensitive, so ProductUnitBean uppercases the API's code before
     * the lookup. Each name must also be accepted by Currency.getInstance, or reading
     * Money.currency throws.
     */
    USD, EUR, GBP, CAD, AUD, JPY, INR, BRL, MXN, CNY, KRW, CHF, SEK, NOK, DKK, PLN,
    AED, AFN, ALL, AMD, ANG, AOA, ARS, AWG, AZN, BAM, BBD, BDT, BGN, BHD, BIF, BMD, BND, BOB, BOV,
    BSD, BTN, BWP, BYN, BZD, CDF, CHE, CHW, CLF, CLP, COP, COU, CRC, CUC, CUP, CVE, CZK, DJF, DOP,
    DZD, EGP, ERN, ETB, FJD, FKP, GEL, GHS, GIP, GMD, GNF, GTQ, GYD, HKD, HNL, HTG, HUF, IDR, ILS,
    IQD, IRR, ISK, JMD, JOD, KES, KGS, KHR, KMF, KPW, KWD, KYD, KZT, LAK, LBP, LKR, LRD, LSL, LYD,
    MAD, MDL, MGA, MKD, MMK, MNT, MOP, MRU, MUR, MVR, MWK, MXV, MYR, MZN, NAD, NGN, NIO, NPR, NZD,
    OMR, PAB, PEN, PGK, PHP, PKR, PYG, QAR, RON, RSD, RUB, RWF, SAR, SBD, SCR, SDG, SGD, SHP, SLE,
    SLL, SOS, SRD, SSP, STN, SVC, SYP, SZL, THB, TJS, TMT, TND, TOP, TRY, TTD, TWD, TZS, UAH, UGX,
    USN, UYI, UYU, UZS, VED, VES, VND, VUV, WST, XAF, XAG, XAU, XBA, XBB, XBC, XBD, XCD, XCG, XDR,
    XOF, XPD, XPF, XPT, XSU, XTS, XUA, XXX, YER, ZAR, ZMW, ZWG, ZWL
}

/**
 * The amount is a Double in the currency's major units. currency resolves a java.util.Currency on
 * each read and throws for a code the JDK does not know.
 */
data class Money(val amount: Double, val currencyCode: CurrencyCode) : Serializable {
    val currency: Currency get() = Currency.getInstance(currencyCode.name)
}

data class BusinessStore(val id: String, val name: String) : Serializable

data class ProductUnitOption(val name: String, val value: String, val category: CATEGORY) : Serializable {
    fun isColor(): Boolean = category == CATEGORY.COLOR

    enum class CATEGORY {
        COLOR, OTHER;

        companion object {
            /**
             * Matches ignoring case, so "color" and "Color" both give COLOR; any other string
             * gives OTHER rather than throwing.
             */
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
