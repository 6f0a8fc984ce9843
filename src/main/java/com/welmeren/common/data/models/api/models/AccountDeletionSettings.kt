package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Whether users may delete their account from the app.
 */
class AccountDeletionSettings {
    @SerializedName("account_deletion_enabled")
    val accountDeletionEnabled: Boolean? = null
}
