/*
 * Carries the result of a profile update: names, email, token, aliases, linked accounts and a list
 * of custom field value records.
 */
package com.renrirex.data.service

/**
 * Every property is nullable with a null default, so an unset flag such as changedEmail reads as
 * null, not false.
 */
data class GbnIdentityUpdateProfileResponse(
    val aid: String? = null,
    val aliases: Map<String, String>? = null,
    val changedEmail: Boolean? = null,
    val customFieldValues: List<GbnIdentityUpdateProfileCustomFieldValue>? = null,
    val email: String? = null,
    val firstName: String? = null,
    val hasAllCustomFieldValuesFilled: Boolean? = null,
    val lastName: String? = null,
    val linkedSocialAccounts: List<String>? = null,
    val needResendConfirmationEmail: Boolean? = null,
    val passwordAvailable: Boolean? = null,
    val passwordless: Boolean? = null,
    val personalName: String? = null,
    val token: String? = null,
    val uid: String? = null,
    val updated: Long? = null
)
