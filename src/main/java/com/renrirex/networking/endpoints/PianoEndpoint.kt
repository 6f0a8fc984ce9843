/*
 * Retrofit interface of suspend calls to a publisher API: posting a receipt conversion, reading
 * user profiles and access details, updating user fields and password, and deleting a user's data.
 * Every call returns the raw Retrofit Response, so callers check the status code and body
 * themselves. Relative paths resolve against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.renrirex.networking.endpoints

import com.renrirex.networking.models.request.ChangePasswordRequest
import com.renrirex.networking.models.response.AccessDetailsForUserResponse
import com.renrirex.networking.models.response.AccessListResponse
import com.renrirex.networking.models.response.DeleteAccountResponse
import com.renrirex.networking.models.response.PianoUserDataResponse
import com.renrirex.networking.models.response.PianoUserProfileResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

internal interface PianoEndpoint {

	/**
	 * api_token travels in the query string while the other values are form fields; recipe is sent
	 * under the fields key, and checkValidity defaults to true, encoded as its string form.
	 */
	@FormUrlEncoded
	@Headers("Content-Type: application/x-www-form-urlencoded")
	@POST("api/v3/publisher/conversion/external/create")
	suspend fun sendReceipt(
		// Query
		@Query("api_token") apiToken: String,
		@Field("aid") aid: String,
		@Field("uid") uid: String,
		@Field("term_id") termId: String,
		@Field("fields") recipe: String,
		@Field("check_validity") checkValidity: Boolean = true,
	): Response<Unit>

	/**
	 * Fetches a profile by provider and user token under the anon path, with api_token also sent.
	 */
	@GET("api/v3/anon/user/get")
	suspend fun getUserInfo(
		@Query("aid") aid: String,
		@Query("api_token") apiToken: String,
		@Query("user_provider") userProvider: String,
		@Query("user_token") userToken: String,
	): Response<PianoUserProfileResponse>

	/**
	 * Unlike the publisher calls, this one passes only aid and user_token, with no api_token.
	 */
	@GET("api/v3/access/list")
	suspend fun getAccessListForUser(
		@Query("aid") aid: String,
		@Query("user_token") userToken: String,
	): Response<AccessListResponse>

	/**
	 * rid and uid select the resource and user whose access is checked.
	 */
	@GET("api/v3/publisher/user/access/check")
	suspend fun getAccessDetailsForUser(
		@Query("aid") aid: String,
		@Query("api_token") apiToken: String,
		@Query("rid") rid: String,
		@Query("uid") uid: String,
	): Response<AccessDetailsForUserResponse>

	@GET("api/v3/publisher/user/get")
	suspend fun getPianoUserData(
		@Query("aid") aid: String,
		@Query("uid") uid: String,
		@Query("api_token") apiToken: String,
	): Response<PianoUserDataResponse>

	/**
	 * This overload sends name and email as query parameters on a POST with no body and returns
	 * the profile response type.
	 */
	@POST("api/v3/publisher/user/update")
	suspend fun updateUser(
		@Query("first_name") firstName: String,
		@Query("last_name") lastName: String,
		@Query("email") email: String,
		// Query
		@Query("aid") aid: String,
		@Query("api_token") apiToken: String,
		@Query("uid") uid: String,
	): Response<PianoUserProfileResponse>

	/**
	 * Same path as the overload above, but custom_fields is a form-encoded body field filled from
	 * savedArticles; the two overloads differ by parameter list.
	 */
	@FormUrlEncoded
	@POST("api/v3/publisher/user/update")
	suspend fun updateUser(
		// Query
		@Query("aid") aid: String,
		@Query("api_token") apiToken: String,
		@Query("uid") uid: String,
		// Form fields
		@Field("custom_fields") savedArticles: String,
	): Response<PianoUserDataResponse>

	/**
	 * Uses a different path prefix, puts the token in the Authorization header instead of the
	 * query, and sends the request object as the body via the Retrofit converter.
	 */
	@POST("id/api/v1/publisher/identity/password")
	suspend fun updatePassword(
		// Header
		@Header("Authorization") apiToken: String,
		// Body
		@Body changePasswordRequest: ChangePasswordRequest,
	): Response<Unit>

	/**
	 * scope defaults to ALL; because it comes before apiToken, callers must pass apiToken by name
	 * to keep that default.
	 */
	@POST("api/v3/publisher/gdpr/delete")
	suspend fun deleteAccount(
		@Query("aid") aid: String,
		@Query("uid") uid: String,
		@Query("scope") scope: String = DeletionScope,
		@Query("api_token") apiToken: String,
	): Response<DeleteAccountResponse>
}

/**
 * Default scope of the data removed by [PianoEndpoint.deleteAccount].
 */
private const val DeletionScope = "ALL"
