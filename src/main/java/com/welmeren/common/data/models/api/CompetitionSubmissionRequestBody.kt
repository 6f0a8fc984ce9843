package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * An entry sent to a competition.
 */
class CompetitionSubmissionRequestBody(
    @SerializedName("competition_id") var competitionId: String? = null
)
