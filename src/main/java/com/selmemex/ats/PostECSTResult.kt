/*
 * Posts eCST data through the helper's eCSTProvider, adding the stored legal rule, the last known
 * geolocation and an applicationId built from the package name, and returns the provider's error.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LReCSTData

internal suspend fun postECSTResult(eCSTData: LReCSTData): LRError? {
    val ecstProvider = LRAtsManagerHelper.eCSTProvider
    if (ecstProvider != null)
    {
        return ecstProvider.postECSTData(
            eCSTData = eCSTData,
            legalRule = LRAtsManagerHelper.legalRule,
            geolocation = LRAtsManagerHelper.geolocationProvider?.lastKnownGeoLocation,
            applicationType = 4,
            applicationId = "//${LRAtsManagerHelper.context?.packageName ?: ""}",
            headers = LRAtsManagerHelper.contextualHeaders()
        )
    } else {
        // With no provider set, this returns the same null as a post that reports no error.
        return null
    }
}
