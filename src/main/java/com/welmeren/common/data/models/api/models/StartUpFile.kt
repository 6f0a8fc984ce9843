/*
 * Gson model carrying a single nullable web_sign_up string from the JSON.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class StartUpFile(
    @SerializedName("web_sign_up")
    var webSignUp: String? = null
)
