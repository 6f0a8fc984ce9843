/*
 * Lists the kinds of live questions content; Gson maps each JSON string to a constant through its
 * @SerializedName.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

enum class LiveQuestionsContentType(val value: String) {
    @SerializedName("question") QUESTION("question"),
    @SerializedName("answer") ANSWER("answer"),
    @SerializedName("reply") REPLY("reply"),
    @SerializedName("announcement") ANNOUNCEMENT("announcement")
}
