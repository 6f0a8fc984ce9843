/*
 * Describes one plan of an offer: its names, price, currency, trial and billing period. Every
 * property is nullable except period, whose default is an empty string, so a plan parsed without a
 * "period" key reads as "" rather than null.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class NewIapPlan(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("external_id")
    var externalId: String? = null,
    @SerializedName("disclaimer")
    var disclaimer: String? = null,
    @SerializedName("period")
    var period: String = "",
    @SerializedName("show_period_label")
    var showPeriodLabel: Boolean? = null,
    @SerializedName("trial")
    var trial: Int? = null,
    @SerializedName("trial_period")
    var trialPeriod: String? = null,
    @SerializedName("price")
    var price: Int? = null,
    @SerializedName("currency_code")
    var currencyCode: String? = null,
    @SerializedName("currency_symbol")
    var currencySymbol: String? = null,
    @SerializedName("type")
    var type: String? = null
)
