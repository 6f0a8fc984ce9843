/*
 * Retrofit interface for fetching a client-credentials token and deleting a user's data. Both
 * calls take the authorization header from the caller and return the raw Response.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.response.ViafouraTokenResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ViafouraEndpoint {

	/**
	 * The leading slash resolves the path from the base URL's host root, dropping any path in the
	 * base URL; grant_type defaults to client_credentials.
	 */
	@FormUrlEncoded
	@Headers("Content-Type: application/x-www-form-urlencoded")
	@POST("/authorize_client")
	suspend fun fetchToken(
		@Header("authorization") authHeader: String,
		@Field("scope") scope: String,
		@Field("grant_type") grantType: String = GrantType,
	): Response<ViafouraTokenResponse>

	/**
	 * The absolute URL overrides the base URL; the scope argument fills site_group_uuid.
	 */
	@DELETE("https://tir.viafoura.co/v4/tir/gdpr/delete/{site_group_uuid}/{user_uuid}")
	suspend fun delete(
		// headers
		@Header("authorization") authorizationHeader: String,
		// path
		@Path("site_group_uuid") scope: String,
		@Path("user_uuid") uuid: String,
	): Response<Unit>
}

private const val GrantType = "client_credentials"
