/*
 * Passes an already received user-me response back unchanged, as a GbnUserServiceImpl extension.
 */
package com.renrirex.networking.services

import com.renrirex.networking.models.response.GbnUserMeResponseWrapper
import retrofit2.Response

internal suspend fun GbnUserServiceImpl.getMeWrapper(response: Response<GbnUserMeResponseWrapper>): Response<GbnUserMeResponseWrapper> = response
