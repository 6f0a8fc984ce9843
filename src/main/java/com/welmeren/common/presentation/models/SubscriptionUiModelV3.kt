/*
 * Turns one IapV3 record into a list of view models, one per plan. Each model carries the record's
 * uuid, name and shortName plus its plan converted by
 * SubscriptionPlanUiModelV3.transformNewIapPlan.
 */
package com.welmeren.common.presentation.models

import com.welmeren.common.data.models.api.IapV3
import java.io.Serializable

class SubscriptionUiModelV3(
    uuid: String? = "",
    name: String? = "",
    shortName: String? = "",
    plan: SubscriptionPlanUiModelV3?
) : BaseSubscriptionUiModel<SubscriptionPlanUiModelV3>(uuid, name, shortName, plan), Serializable {

    companion object {
        @JvmStatic
        fun transformIap(iap: IapV3?): List<SubscriptionUiModelV3> {
            val models: MutableList<SubscriptionUiModelV3> = mutableListOf()

            // A null iap, a null plans list or an empty one returns an empty list.
            if (iap != null) {
                iap.plans?.forEach {
                    models.add(
                        SubscriptionUiModelV3(
                            iap.uuid,
                            iap.name,
                            iap.shortName,
                            SubscriptionPlanUiModelV3.transformNewIapPlan(it)
                        )
                    )
                }
            }
            return models
        }
    }
}
