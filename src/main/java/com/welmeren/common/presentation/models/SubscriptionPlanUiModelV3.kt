/*
 * Holds display data for one V3 subscription plan and converts an API IapPlanV3 into it. The
 * constructor splits its parameters in two. uuid, name, externalId, description, period,
 * showPeriodLabel, trial, trialPeriod and type go to BaseSubscriptionPlanUiModel. The other
 * parameters, such as tab title, feature lines, badge, disclaimers, sort order and subscriber
 * discount, are kept as properties here. transformNewIapPlan copies each source field across by
 * position.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.models.api.IapPlanV3
import java.io.Serializable

/**
 * The defaults apply only to direct callers, because transformNewIapPlan passes every argument, so
 * a null source field stays null.
 */
class SubscriptionPlanUiModelV3(
    uuid: String? = "",
    name: String? = "",
    externalId: String? = "",
    val tabTitle: String? = "",
    val introductoryOffer: String? = "",
    description: String? = "",
    val title: String? = "",
    val feature1: String? = "",
    val feature2: String? = "",
    val feature3: String? = "",
    val feature4: String? = "",
    val feature5: String? = "",
    val feature6: String? = "",
    val purchaseButtonText: String? = "",
    val showBadge: Boolean? = false,
    val badgeText: String? = "",
    val planDisclaimer: String? = "",
    val showStickyDisclaimer: Boolean? = false,
    val stickyDisclaimerText: String? = "",
    period: String? = "",
    showPeriodLabel: Boolean? = false,
    trial: Int? = null,
    trialPeriod: String? = "",
    val sortOrder: Int? = null,
    val subscriberDiscount: Int? = null,
    type: String? = ""
) : BaseSubscriptionPlanUiModel(
    uuid,
    name,
    externalId,
    description,
    period,
    showPeriodLabel,
    trial,
    trialPeriod,
    type = type
),
    Serializable {
    companion object {
        @JvmStatic
        fun transformNewIapPlan(iapPlan: IapPlanV3?): SubscriptionPlanUiModelV3 {
            // A null iapPlan still yields a model with every field null. Arguments are positional,
            // so swapping two same-typed ones such as feature1 and feature2 would still compile
            // but show the wrong text.
            return SubscriptionPlanUiModelV3(
                iapPlan?.uuid,
                iapPlan?.name,
                iapPlan?.externalId,
                iapPlan?.tabTitle,
                iapPlan?.introductoryOffer,
                iapPlan?.description,
                iapPlan?.title,
                iapPlan?.feature1,
                iapPlan?.feature2,
                iapPlan?.feature3,
                iapPlan?.feature4,
                iapPlan?.feature5,
                iapPlan?.feature6,
                iapPlan?.purchaseButtonText,
                iapPlan?.showBadge,
                iapPlan?.badgeText,
                iapPlan?.planDisclaimer,
                iapPlan?.showStickyDisclaimer,
                iapPlan?.stickyDisclaimerText,
                iapPlan?.period,
                iapPlan?.showPeriodLabel,
                iapPlan?.trial,
                iapPlan?.trialPeriod,
                iapPlan?.sortOrder,
                iapPlan?.subscriberDiscount,
                iapPlan?.type
            )
        }
    }
}
