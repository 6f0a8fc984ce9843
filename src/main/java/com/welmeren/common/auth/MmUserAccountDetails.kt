package com.welmeren.common.auth

import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.MMAuthLoginResponse
import com.welmeren.common.data.models.api.models.MmUser

/** Holds response from mm auth and user account api. */
data class MmUserAccountDetails(
    val loginResponse: MMAuthLoginResponse?,
    var mmUser: MmUser?,
    var entitlements: List<ApiSubscription?>?,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString all ignore it.
     */
    var error: Throwable? = null
}
