/*
 * Builds subscription plan models for the presentation layer from NewIapPlan API objects. Most
 * values go up to BaseSubscriptionPlanUiModel. This class keeps shortName, disclaimer,
 * currencySymbol and a mutable price itself and can be serialized. transformNewIapPlan is the
 * public entry and passes straight to create, which only rewrites yearly periods before copying
 * every field.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.models.api.NewIapPlan
import resources.R
import com.welmeren.common.utils.ResourceProvider
import java.io.Serializable

/**
 * showPeriodLabel has no default and must always be given. The base receives externalId before
 * description, an order that differs from this constructor.
 */
class NewSubscriptionPlanUiModel(uuid: String? = "",
                                 name: String? = "",
                                 val shortName: String? = "",
                                 description: String? = "",
                                 externalId: String? = "",
                                 val disclaimer: String? = "",
                                 period: String? = "",
                                 showPeriodLabel: Boolean?,
                                 trial: Int? = null,
                                 trialPeriod: String? = "",
                                 var price: Int? = null,
                                 currencyCode: String? = "",
                                 val currencySymbol: String? = "",
                                 type: String? = "") : BaseSubscriptionPlanUiModel(uuid,
    name,
    externalId,
    description,
    period,
    showPeriodLabel,
    trial,
    trialPeriod,
    currencyCode,
    type), Serializable {
    companion object {
        /**
         * Declared nullable, but it returns create's result, which is never null.
         */
        @JvmStatic
        fun transformNewIapPlan(
            iap: NewIapPlan,
            resourceProvider: ResourceProvider
        ): NewSubscriptionPlanUiModel? {
            return create(iap, resourceProvider)
        }

        private fun create(
            newIapPlan: NewIapPlan,
            resourceProvider: ResourceProvider
        ): NewSubscriptionPlanUiModel {
            // Yearly plans take their period label from resources
            val period =
                if (newIapPlan.period.endsWith("yearly")) resourceProvider.getString(
                    R.string.yearly_period
                ) else newIapPlan.period
            // For example, a period of "annual-yearly" becomes the yearly_period resource string,
            // while "monthly" passes through unchanged. endsWith is case-sensitive, so "Yearly" is
            // not rewritten.
            return NewSubscriptionPlanUiModel(
                newIapPlan.uuid, newIapPlan.name, newIapPlan.shortName,
                newIapPlan.description, newIapPlan.externalId, newIapPlan.disclaimer, period,
                newIapPlan.showPeriodLabel, newIapPlan.trial, newIapPlan.trialPeriod,
                newIapPlan.price, newIapPlan.currencyCode, newIapPlan.currencySymbol, newIapPlan.type
            )
        }
    }
}
