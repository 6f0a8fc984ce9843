/*
 * Returns the given preferences response unchanged, adding no call, check or conversion.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnPreferencesResponseWrapper
import retrofit2.Response

internal suspend fun GbnUserServiceImpl.getPreferencesWrapper(response: Response<GbnPreferencesResponseWrapper>): Response<GbnPreferencesResponseWrapper> = response
