/*
 * Parsed price. ChannelInfoMapper.toMoney uppercases currencyCode before the CurrencyCode lookup,
 * so "usd" and "USD" both resolve, while an unknown code throws.
 */
package com.zendevia.feed.internal.remote.model

import com.zendevia.gql.GqlField
import com.zendevia.gql.gqlFragment
import com.google.gson.annotations.SerializedName

/** An amount in a currency, e.g. 19.99 "USD". */
internal data class MoneyRemoteModel(
    @SerializedName("amount")
    val amount: Double,
    @SerializedName("currencyCode")
    val currencyCode: String
) {
    companion object {
        val gqlFragment: GqlField = gqlFragment {
            field("amount")
            field("currencyCode")
        }
    }
}
