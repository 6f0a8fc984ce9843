/*
 * Builds subscription view models from API in-app purchase records, producing one model per plan.
 * transformNewIaps walks each record and its plans, copying the record's shared fields (names,
 * images, feature copy, disclaimer) into every model and converting the plan through
 * NewSubscriptionPlanUiModel.transformNewIapPlan. setSubscribeText then fixes each model's
 * subscribe text once, choosing the trial label when the plan has a positive trial.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.models.api.NewIap
import com.welmeren.common.utils.ResourceProvider
import java.io.Serializable

class NewSubscriptionUiModel(
    uuid: String? = "",
    name: String? = "",
    shortName: String? = "",
    val backgroundImage: String? = "",
    val features: List<String>? = null,
    val featuresTitle: String? = "",
    val featuresSubtitle: String? = "",
    val featuresImage: String? = "",
    val disclaimer: String? = "",
    plan: NewSubscriptionPlanUiModel? = null
) : BaseSubscriptionUiModel<NewSubscriptionPlanUiModel>(uuid, name, shortName, plan), Serializable {
    var expanded: Boolean = false
    var subscribe: String? = null

    fun setSubscribeText(subscribe: String, startFreeTrial: String) {
        // Only set the text the first time.
        if (this.subscribe != null) {
            return
        }
        // A trial of 7 picks startFreeTrial, while a trial of 0, a negative trial, a null trial or
        // a null plan picks subscribe.
        val selectedPlan = plan
        val trial = selectedPlan?.trial
        this.subscribe =
                if (trial != null && trial > 0) {
                    startFreeTrial
                } else {
                    subscribe
                }
    }

    companion object {
        @JvmStatic
        fun transformNewIaps(
            iaps: List<NewIap>?,
            resourceProvider: ResourceProvider
        ): MutableList<NewSubscriptionUiModel> {
            val models: MutableList<NewSubscriptionUiModel> = ArrayList()

            // A null list yields an empty mutable list rather than null, so callers can add to the
            // result.
            if (iaps == null) {
                return models
            }

            for (iap in iaps) {
                // A record with null or empty plans adds nothing, and two plans under one record
                // give two models that share the same uuid, name and feature copy.
                iap.plans?.forEach { plan ->
                    models.add(
                        NewSubscriptionUiModel(
                            iap.uuid,
                            iap.name,
                            iap.shortName,
                            iap.backgroundImage,
                            iap.features,
                            iap.featuresTitle,
                            iap.featuresSubtitle,
                            iap.featuresImage,
                            iap.disclaimer,
                            NewSubscriptionPlanUiModel.transformNewIapPlan(plan, resourceProvider)
                        )
                    )
                }
            }
            return models
        }
    }
}
