/*
 * Saves custom fields by sending the request through the service's endpoint.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.request.GbnIdentityCustomFieldsRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Only the session token is passed; no access token parameter is taken here.
 */
internal suspend fun GbnUserServiceImpl.saveFavouritesCall(
    url: String,
    sessionToken: String,
    request: GbnIdentityCustomFieldsRequest,
): Response<ResponseBody> =
    endpoint.saveCustomFields(url, sessionToken, request)
