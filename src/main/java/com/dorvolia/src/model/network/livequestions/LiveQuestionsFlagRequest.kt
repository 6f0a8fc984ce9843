package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

/** A flag's body: why the reader reports the content. */
data class LiveQuestionsFlagRequest(
    @SerializedName("reason")
    val reason: String,
)
