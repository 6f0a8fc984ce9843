package com.renrirex.networking.services

import okhttp3.ResponseBody
import retrofit2.Response

/** Returns the raw response body. */
internal suspend fun GbnUserServiceImpl.getFavouritesBodyCall(
    url: String,
    sessionToken: String,
    accessToken: String?,
): Response<ResponseBody> =
    endpoint.getUsersMe(url, sessionToken, accessToken)
