package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The identity user-info body: the account's profile, as the update-profile response carries it,
 * plus the GBN id.
 */
@JsonClass(generateAdapter = true)
data class GbnIdentityUserInfoResponse(
    @Json(name = "uid") val uid: String? = null,
    @Json(name = "gbn_id") val gbn_id: String? = null,
    @Json(name = "aid") val aid: String? = null,
    @Json(name = "aliases") val aliases: Map<String, String>? = null,
    @Json(name = "changed_email") val changedEmail: Boolean? = null,
    @Json(name = "custom_field_values") val customFieldValues: List<GbnIdentityProfileCustomFieldValue>? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "first_name") val firstName: String? = null,
    @Json(name = "has_all_custom_field_values_filled") val hasAllCustomFieldValuesFilled: Boolean? = null,
    @Json(name = "last_name") val lastName: String? = null,
    @Json(name = "linked_social_accounts") val linkedSocialAccounts: List<String>? = null,
    @Json(name = "need_resend_confirmation_email") val needResendConfirmationEmail: Boolean? = null,
    @Json(name = "password_available") val passwordAvailable: Boolean? = null,
    @Json(name = "passwordless") val passwordless: Boolean? = null,
    @Json(name = "personal_name") val personalName: String? = null,
    @Json(name = "token") val token: String? = null,
    @Json(name = "updated") val updated: Long? = null,
)
