package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityPasswordResponse
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.data.service.GbnIdentityWhoAmIResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException

// Identity account calls; each request runs through the token recovery manager,
// which retries with fresh tokens when the server answers unauthorized.
class GbnAuthServiceImpl(
    httpWrapper: HttpWrapper,
    private val baseUrl: String,
    private val identityApiBaseUrl: String,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler
) : NetworkingService(httpWrapper), GbnAuthService {

    override suspend fun whoAmI(
        sessionToken: String,
        pianoAccessToken: String
    ): Result<GbnIdentityWhoAmIResponse> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            // The request uses the tokens handed to the lambda, not the sessionToken parameter, so
            // a retry can run with whatever tokens the recovery manager supplies.
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { bearerToken, identityToken ->
                requestWrapper<GbnIdentityUserInfoResponse> {
                    WhoAmIRequest(url, bearerToken, identityToken, pianoAccessToken).execute()
                }
            }
            Result.Success(response.toUserInfoDomain())
        } catch (e: Exception) {
            // Catching Exception would also catch coroutine cancellation, so it is rethrown here
            // to keep cancellation reaching the caller instead of turning it into a Result.Error.
            if (e is CancellationException) throw e
            // Every other failure, including one that remains after the retry, is returned as a
            // Result.Error and not thrown.
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun getUserData(sessionToken: String, pianoAccessToken: String): Result<GbnIdentityUpdateProfileResponse> {
        return try {
            // This is the same endpoint as whoAmI; the two functions differ only in how the
            // response is mapped.
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { bearerToken, identityToken ->
                requestWrapper<GbnIdentityUserInfoResponse> {
                    GetUserDataRequest(url, bearerToken, identityToken, pianoAccessToken).execute()
                }
            }
            Result.Success(response.toUpdateProfileDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun updatePassword(
        uid: String,
        sessionToken: String,
        accessToken: String,
        email: String,
        firstName: String,
        lastName: String,
        currentPassword: String,
        newPassword: String
    ): Result<GbnIdentityPasswordResponse> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/password"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { bearerToken, identityToken ->
                requestWrapper<GbnIdentityPasswordResponse> {
                    // The bearer token from the recovery manager goes in as sessionToken, and the
                    // caller's accessToken goes in as pianoAccessToken.
                    UpdatePasswordRequest(
                        url = url,
                        sessionToken = bearerToken,
                        identityToken = identityToken,
                        pianoAccessToken = accessToken,
                        currentPassword = currentPassword,
                        email = email,
                        firstName = firstName,
                        newPassword = newPassword,
                        lastName = lastName,
                        uid = uid
                    ).execute()
                }
            }
            // This response is returned as-is because its type already matches the declared
            // result.
            Result.Success(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

}
