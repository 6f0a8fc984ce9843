/*
 * Signup request body. SerializedName gives most of its private fields snake_case JSON keys, while
 * name, email, password and platform keep their own names.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class MMAuthSignupRequestBody(
        private val name: String,
        private val email: String,
        private val password: String,
        @SerializedName("password_confirmation")
        private val passwordConfirmation: String,
        @SerializedName("phone_number")
        private val phoneNumber: String?,
        @SerializedName("gender")
        private val gender: String?,
        @SerializedName("county")
        private val countySelected: String?,
        @SerializedName("newsletter_opt_in")
        private val newsletterSelected: Boolean = false,
        @SerializedName("marketing_opt_in")
        private val marketingSelectedV2: Boolean = false,
        @SerializedName("opt_in_marketing")
        private val marketingSelectedV1: Boolean = false,
        @SerializedName("device_type")
        private val deviceType: String,
        @SerializedName("device_identifier")
        private val deviceIdentifier: String,
        private val platform: String
)
