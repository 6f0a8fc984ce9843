/*
 * Describes one plan of a product in the plan catalogue, read by Gson from snake_case keys into
 * nullable Kotlin properties. An IapV3 lists these plans, and an IapPeriodV3 holds one IapV3. The
 * text properties cover the plan's tab, title, six feature lines, badge, disclaimers and purchase
 * button. Period, trial, sort_order and subscriber_discount carry its terms.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also gives the class a no-argument constructor. Gson
 * can use it, and any key missing from the answer leaves its property null, so showBadge may be
 * true, false or null.
 */
class IapPlanV3(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("external_id")
    var externalId: String? = null,
    @SerializedName("tab_title")
    var tabTitle: String? = null,
    @SerializedName("introductory_offer")
    var introductoryOffer: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("feature_1")
    var feature1: String? = null,
    @SerializedName("feature_2")
    var feature2: String? = null,
    @SerializedName("feature_3")
    var feature3: String? = null,
    @SerializedName("feature_4")
    var feature4: String? = null,
    @SerializedName("feature_5")
    var feature5: String? = null,
    @SerializedName("feature_6")
    var feature6: String? = null,
    @SerializedName("purchase_button_text")
    var purchaseButtonText: String? = null,
    @SerializedName("show_badge")
    var showBadge: Boolean? = null,
    @SerializedName("badge_text")
    var badgeText: String? = null,
    @SerializedName("plan_disclaimer")
    var planDisclaimer: String? = null,
    @SerializedName("show_sticky_disclaimer")
    var showStickyDisclaimer: Boolean? = null,
    @SerializedName("sticky_disclaimer_text")
    var stickyDisclaimerText: String? = null,
    @SerializedName("period")
    var period: String? = null,
    @SerializedName("show_period_label")
    var showPeriodLabel: Boolean? = null,
    @SerializedName("trial")
    var trial: Int? = null,
    @SerializedName("trial_period")
    var trialPeriod: String? = null,
    @SerializedName("sort_order")
    var sortOrder: Int? = null,
    @SerializedName("subscriber_discount")
    var subscriberDiscount: Int? = null,
    @SerializedName("type")
    var type: String? = null
)
