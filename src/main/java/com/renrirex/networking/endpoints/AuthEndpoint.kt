/*
 * Declares the Retrofit calls for sign-in, registration, password reset, token and session
 * refresh, profile, consent, preference and membership requests against two separate API hosts.
 * Each call is a suspend function that returns Response, so HTTP error statuses come back as
 * unsuccessful responses for the caller to inspect, while transport failures still throw. Calls
 * with a default @Url go to a fixed absolute address. The rest take a full URL from the caller,
 * which overrides the client's base URL. Authenticated calls pass either an Authorization header
 * or an X-Session-Token header, the latter usually paired with an optional access_token query.
 */
package com.renrirex.networking.endpoints

import com.renrirex.data.service.GbnIdentityPasswordResponse
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.networking.models.request.ConsentUpdateRequest
import com.renrirex.networking.models.request.GbnIdentityCustomFieldsRequest
import com.renrirex.networking.models.request.GbnIdentityFlowSubmitRequest
import com.renrirex.networking.models.request.GbnIdentityGoogleLoginRequest
import com.renrirex.networking.models.request.GbnIdentityGoogleRegisterRequest
import com.renrirex.networking.models.request.GbnIdentityLinkSocialAccountRequest
import com.renrirex.networking.models.request.GbnIdentityLoginRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetConfirmRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetRequest
import com.renrirex.networking.models.request.GbnIdentityRegisterRequest
import com.renrirex.networking.models.request.GbnIdentityUpdateProfileRequest
import com.renrirex.networking.models.request.GbnKratosLoginRequest
import com.renrirex.networking.models.request.GbnLoginRequest
import com.renrirex.networking.models.request.GbnRefreshTokenRequest
import com.renrirex.networking.models.request.LikeArticleRequest
import com.renrirex.networking.models.request.UserPreferencesRequest
import com.renrirex.networking.models.response.GbnIdentityFlowLoginResponse
import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityLoginResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityRegisterResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import com.renrirex.networking.models.response.GbnLoginResponseWrapper
import com.renrirex.networking.models.response.GbnMembershipResponseWrapper
import com.renrirex.networking.models.response.GbnPreferencesResponseWrapper
import com.renrirex.networking.models.response.GbnRefreshTokenResponseWrapper
import com.renrirex.networking.models.response.GbnUserMeResponseWrapper
import com.renrirex.networking.models.response.IsMemberResponse
import com.renrirex.networking.models.response.ViafouraSessionResponseWrapper
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface AuthEndpoint {
    /**
     * Kotlin fills in the default URL at the call site, so callers normally pass only the request.
     * Supplying url sends the same body to another address.
     */
    @POST
    suspend fun gbnLogin(
        @Url url: String = "https://api.rewards.example/api/v1/user/auth/brand-login",
        @Body request: GbnLoginRequest,
    ): Response<GbnLoginResponseWrapper>

    @POST
    suspend fun nativeLogin(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/login",
        @Body request: GbnIdentityLoginRequest,
    ): Response<GbnIdentityLoginResponseWrapper>

    @POST
    suspend fun nativeRegister(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/register",
        @Body request: GbnIdentityRegisterRequest,
    ): Response<GbnIdentityRegisterResponseWrapper>

    /**
     * Response<Unit> discards any body, so callers learn the outcome only from the status code.
     */
    @POST
    suspend fun resetPassword(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/password/reset",
        @Body request: GbnIdentityPasswordResetRequest,
    ): Response<Unit>

    @POST
    suspend fun confirmPasswordReset(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/password/reset/confirm",
        @Body request: GbnIdentityPasswordResetConfirmRequest,
    ): Response<Unit>

    @POST
    suspend fun refreshToken(
        @Url url: String = "https://api.rewards.example/api/v1/user/auth/refresh",
        @Body request: GbnRefreshTokenRequest,
    ): Response<GbnRefreshTokenResponseWrapper>

    /**
     * The Authorization value is sent exactly as given, so any scheme prefix must already be in
     * the string.
     */
    @GET
    suspend fun getMe(
        @Url url: String = "https://api.rewards.example/api/v1/user/me",
        @Header("Authorization") authorization: String,
    ): Response<GbnUserMeResponseWrapper>

    @GET
    suspend fun nativeWhoAmI(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/userinfo",
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<GbnIdentityUserInfoResponse>

    /**
     * There is no default URL here. Both tokens travel as query parameters on a POST without a
     * body, and accessToken defaults to null, which leaves the access_token parameter out
     * entirely.
     */
    @POST
    suspend fun nativeRefresh(
        @Url url: String,
        @retrofit2.http.Query("refresh_token") refreshToken: String,
        @retrofit2.http.Query("access_token") accessToken: String? = null,
    ): Response<GbnIdentityLoginResponseWrapper>

    @POST
    suspend fun viafouraSession(
        @Url url: String = "https://api.identity.example/accounts/api/v1/viafoura/session",
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<ViafouraSessionResponseWrapper>

    /**
     * Combines the session header, the optional access_token query and a password body in one
     * POST.
     */
    @POST
    suspend fun nativeUpdatePassword(
        @Url url: String = "https://api.identity.example/accounts/api/v1/brand/identity/password",
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
        @Body request: GbnIdentityPasswordRequest,
    ): Response<GbnIdentityPasswordResponse>

    /**
     * Sends the consent body as a PATCH to the same host as getMe and the preference calls, with
     * the same Authorization header.
     */
    @PATCH
    suspend fun updateConsent(
        @Url url: String = "https://api.rewards.example/api/v1/user/me/consent",
        @Header("Authorization") authorization: String,
        @Body request: ConsentUpdateRequest,
    ): Response<Unit>

    @POST
    suspend fun likeArticle(
        @Url url: String = "https://api.rewards.example/api/v1/user/profile/like-articles",
        @Header("Authorization") authorization: String,
        @Body request: LikeArticleRequest,
    ): Response<Unit>

    /**
     * Carries no body; the Authorization header is the only input the caller supplies.
     */
    @POST
    suspend fun syncPushwooshRegistrationMembership(
        @Url url: String = "https://api.rewards.example/api/v1/user/pushwoosh/sync",
        @Header("Authorization") authorization: String,
    ): Response<Unit>

    /**
     * Shares its URL with getPreferences and differs only in method: PATCH writes the request
     * body, and GET reads back the wrapper.
     */
    @PATCH
    suspend fun updatePreferences(
        @Url url: String = "https://api.rewards.example/api/v1/user/preferences",
        @Header("Authorization") authorization: String,
        @Body request: UserPreferencesRequest,
    ): Response<Unit>

    @GET
    suspend fun getPreferences(
        @Url url: String = "https://api.rewards.example/api/v1/user/preferences",
        @Header("Authorization") authorization: String,
    ): Response<GbnPreferencesResponseWrapper>

    /**
     * refresh defaults to null and is then omitted; passing true sends ?refresh=true and passing
     * false sends ?refresh=false.
     */
    @GET
    suspend fun createLoginFlow(
        @Url url: String = "https://api.identity.example/kratos/self-service/login/api",
        @retrofit2.http.Query("refresh") refresh: Boolean? = null,
    ): Response<GbnIdentityFlowResponseWrapper>

    @GET
    suspend fun createSettingsFlow(
        @Url url: String = "https://api.identity.example/kratos/self-service/settings/api",
        @Header("X-Session-Token") sessionToken: String,
    ): Response<GbnIdentityFlowResponseWrapper>

    /**
     * Sends app version, platform and device name as headers alongside the session credentials.
     * Only the status code is usable because the body type is Unit.
     */
    @GET
    suspend fun checkSession(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
        @Header("X-App-Version") appVersion: String,
        @Header("X-Platform") platform: String,
        @Header("X-Device") deviceName: String,
    ): Response<Unit>

    @GET
    suspend fun getMembership(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<GbnMembershipResponseWrapper>

    /**
     * Returns the undecoded ResponseBody, so the caller must parse it and close it after reading
     * to release the connection.
     */
    @GET
    suspend fun getUsersMe(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<ResponseBody>

    /**
     * This call sends no session header, and neither do googleRegister, linkSocialAccount and
     * submitLoginFlow; the request body is all they carry.
     */
    @POST
    suspend fun googleLogin(
        @Url url: String,
        @Body request: GbnIdentityGoogleLoginRequest,
    ): Response<GbnIdentityLoginResponseWrapper>

    @POST
    suspend fun googleRegister(
        @Url url: String,
        @Body request: GbnIdentityGoogleRegisterRequest,
    ): Response<GbnIdentityRegisterResponseWrapper>

    /**
     * Decodes into the same wrapper type as gbnLogin, but sends an X-Session-Token header
     * alongside its body.
     */
    @POST
    suspend fun kratosLogin(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Body request: GbnKratosLoginRequest,
    ): Response<GbnLoginResponseWrapper>

    @POST
    suspend fun kratosLogout(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
    ): Response<Unit>

    /**
     * Uses DELETE with the same token pair as the membership calls; a null accessToken drops the
     * query parameter.
     */
    @DELETE
    suspend fun deleteAccount(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<Unit>

    @POST
    suspend fun linkSocialAccount(
        @Url url: String,
        @Body request: GbnIdentityLinkSocialAccountRequest,
    ): Response<GbnIdentityLoginResponseWrapper>

    /**
     * Takes the same inputs as getMembership but decodes into IsMemberResponse instead of the
     * membership wrapper.
     */
    @GET
    suspend fun nativeIsMember(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
    ): Response<IsMemberResponse>

    @POST
    suspend fun nativeUpdateProfile(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Query("access_token") accessToken: String?,
        @Body request: GbnIdentityUpdateProfileRequest,
    ): Response<GbnIdentityUpdateProfileResponse>

    /**
     * A GET with only the session header; the raw body is returned undecoded, as with
     * saveCustomFields below.
     */
    @GET
    suspend fun registerPasskeyChallenge(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
    ): Response<ResponseBody>

    @POST
    suspend fun saveCustomFields(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Body request: GbnIdentityCustomFieldsRequest,
    ): Response<ResponseBody>

    /**
     * Uses the same request type as submitSettingsFlow but decodes into a different response type.
     * The settings submission also needs the session token.
     */
    @POST
    suspend fun submitLoginFlow(
        @Url url: String,
        @Body request: GbnIdentityFlowSubmitRequest,
    ): Response<GbnIdentityFlowLoginResponse>

    @POST
    suspend fun submitSettingsFlow(
        @Url url: String,
        @Header("X-Session-Token") sessionToken: String,
        @Body request: GbnIdentityFlowSubmitRequest,
    ): Response<GbnIdentityFlowResponseWrapper>

    /**
     * These paths equal the tails of the createLoginFlow and createSettingsFlow default URLs, so
     * they can be joined to another host to reach the same flow routes.
     */
    companion object {
        const val LOGIN_FLOW_PATH = "kratos/self-service/login/api"
        const val SETTINGS_FLOW_PATH = "kratos/self-service/settings/api"
    }
}
