package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * One field of a form.
 */
class MmAuthConfigSection(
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
)
