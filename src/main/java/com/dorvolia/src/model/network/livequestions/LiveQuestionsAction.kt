/*
 * Three actions, each with its wire string in value and a matching Gson serialized name.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

enum class LiveQuestionsAction(val value: String) {
    @SerializedName("like")
    LIKE("like"),
    @SerializedName("flag")
    FLAG("flag"),
    @SerializedName("dislike")
    DISLIKE("dislike")
}
