package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.product.CurrencyCode
import com.zendevia.common.product.Money
import com.zendevia.feed.internal.remote.model.MoneyRemoteModel

/** Maps prices; a currency code the SDK does not know throws IllegalArgumentException. */
internal class ChannelInfoMapper(
    private val channelMapper: ChannelMapper
) {
    fun toMoney(money: MoneyRemoteModel): Money =
        Money(money.amount, CurrencyCode.valueOf(money.currencyCode.uppercase()))
}
