package com.welmeren.common.data.models.api

import android.view.View
import com.google.gson.annotations.SerializedName

/**
 * One field of a form, as the sign-in screens show it.
 */
class MmAuthConfigSectionUiModel(
    @SerializedName("name") var name: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("options") var options: Map<String, String>? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("enabled") var isEnabled: Boolean = false,
    @SerializedName("mandatory") var isMandatory: Boolean = false,
    @SerializedName("mandatory_message") var mandatoryMessage: String? = null,
    /** The keyboard a code field asks for: "integer" for digits. */
    @SerializedName("keyboard") var keyboard: String? = null
) {
    /** The input the form builder made for this field, and the view that shows its error. */
    @Transient var view: View? = null
    @Transient var errorView: View? = null
}
