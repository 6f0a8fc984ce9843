/*
 * Describes one catalogue product and its plans; missing keys leave uuid, the names or plans null.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class IapV3(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("plans")
    var plans: List<IapPlanV3>? = null
)
