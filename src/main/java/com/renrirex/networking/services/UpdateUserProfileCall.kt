package com.renrirex.networking.services

import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.networking.models.request.GbnIdentityCustomFieldValue
import com.renrirex.networking.models.request.GbnIdentityUpdateProfileRequest
import retrofit2.Response

/**
 * Sends a profile update with the saved articles as the "saved_articles" custom field,
 * together with the user's email, first name, last name and user id.
 */
internal suspend fun GbnAuthServiceImpl.updateUserProfileCall(
    url: String,
    resolvedSessionToken: String,
    resolvedAccessToken: String?,
    accessToken: String,
    savedArticles: String,
    email: String,
    firstName: String,
    lastName: String,
    userId: String,
): Response<GbnIdentityUpdateProfileResponse> {
    // Prefer the resolved access token, fall back to the given access token.
    val bearerToken = resolvedAccessToken ?: accessToken
    // Always exactly one custom field, "saved_articles".
    val customFields = listOf(
        GbnIdentityCustomFieldValue(fieldName = "saved_articles", value = savedArticles),
    )
    // The request is built by position, and most of its fields are String?, so reordering its
    // constructor parameters would still compile but send swapped values.
    return endpoint.nativeUpdateProfile(
        url,
        resolvedSessionToken,
        bearerToken,
        GbnIdentityUpdateProfileRequest(
            null,
            customFields,
            email,
            firstName,
            lastName,
            userId,
        ),
    )
}
