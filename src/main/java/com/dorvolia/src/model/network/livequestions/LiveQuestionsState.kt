/*
 * Possible states of a live-questions item, each constant bound to the JSON string Gson reads and
 * writes.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/**
 * value repeats the serialized string so the name is available without going through Gson.
 */
enum class LiveQuestionsState(val value: String) {
    @SerializedName("deleted")
    DELETED("deleted"),

    @SerializedName("visible")
    VISIBLE("visible"),

    @SerializedName("spam")
    SPAM("spam"),

    @SerializedName("disabled")
    DISABLED("disabled"),

    @SerializedName("hidden")
    HIDDEN("hidden"),

    /**
     * Gson reads a state string that matches no constant as null, not an error.
     */
    @SerializedName("awaiting_moderation")
    AWAITING_MODERATION("awaiting_moderation")
}
