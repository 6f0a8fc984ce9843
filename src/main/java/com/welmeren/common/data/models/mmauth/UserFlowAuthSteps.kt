package com.welmeren.common.data.models.mmauth

import com.google.gson.annotations.SerializedName

/**
 * Which sign-in step comes first when none is asked for: plan selection, then login, then register.
 */
class UserFlowAuthSteps {
    @SerializedName("show_login_first")
    val showLoginFirst: Boolean = false

    @SerializedName("show_pack_selection_first")
    val showPackSelectionFirst: Boolean = false
}
