package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * An entry sent to a competition: the child, a parent to contact, the terms agreed to and the
 * picture or video as a data URI.
 */
class CompetitionSubmissionRequestBody(
    @SerializedName("competition_id") var competitionId: String? = null,
    @SerializedName("child_first_name") var childFirstName: String? = null,
    @SerializedName("child_date_of_birth") var childDateOfBirth: String? = null,
    @SerializedName("parent_first_name") var parentFirstName: String? = null,
    @SerializedName("parent_last_name") var parentLastName: String? = null,
    @SerializedName("phone_number") var phoneNumber: String? = null,
    @SerializedName("email") var email: String? = null,
    @SerializedName("agreed_to_terms") var agreedToTerms: Boolean = false,
    @SerializedName("media") var media: String? = null,
)
