/*
 * Gson model of one nullable account id, null when the JSON omits account_id.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class SourcepointCmpSettings {
    @SerializedName("account_id")
    val accountId: Int? = null
}
