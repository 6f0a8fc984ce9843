/*
 * Holds the optional gamification and leaderboard consent flags for an update, and with Moshi's
 * default writer any null flag is left out of the JSON.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentUpdateRequest(
    @Json(name = "gamificationConsent")
    val gamificationConsent: Boolean? = null,
    @Json(name = "leaderboardConsent")
    val leaderboardConsent: Boolean? = null,
)
