/*
 * Wraps a remote account and subscription API behind the PianoService interface. Every suspending
 * method follows the same path: safeApiCall, then the base class's requestWrapper, then one
 * endpoint call, then a mapper conversion to a domain model. Any non-cancellation exception
 * becomes a Result.Error built by errorHandler. The client id and private API token constants are
 * sent on every call except getAccessListForUser, which sends the client id and the user's access
 * token. getAuthenticationUrl is the only non-suspending method and builds a sign-in URL from
 * hostUrl.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.PianoService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccessMembership
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.PianoEndpoint
import com.renrirex.networking.mappers.PianoMapper
import com.renrirex.networking.models.request.ChangePasswordRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class PianoServiceImpl @Inject constructor(
    private val mapper: PianoMapper,
    private val endpoint: PianoEndpoint,
    private val errorHandler: ErrorHandler,
) : NetworkingService(), PianoService {
    /**
     * Parsed once when the service is constructed. toHttpUrl throws on a malformed constant, so a
     * bad value fails at injection rather than at first use.
     */
    private var hostUrl: HttpUrl = PIANO_URL.toHttpUrl()

    override suspend fun sendReceipt(
        userId: String,
        receipt: String,
        termId: String,
    ): Result<Unit> = safeApiCall {
        requestWrapper {
            endpoint.sendReceipt(PIANO_SDK_API_TOKEN, PIANO_CLIENT_ID, userId, termId, receipt)
        }
    }

    /**
     * Authenticates with the caller's access token instead of the private API token.
     */
    override suspend fun getAccessListForUser(accessToken: String): Result<List<UserAccessMembership>> {
        return safeApiCall {
            val response = requestWrapper {
                endpoint.getAccessListForUser(PIANO_CLIENT_ID, accessToken)
            }
            mapper.mapAccessListToDomainModel(response)
        }
    }

    override suspend fun getUser(accessToken: String): Result<User> {
        return safeApiCall {
            val response = requestWrapper {
                endpoint.getUserInfo(
                    userProvider = PIANO_CLIENT_ID,
                    privateApiToken = PIANO_SDK_API_TOKEN,
                    providerName = PIANO_PROVIDER_NAME,
                    accessToken = accessToken,
                )
            }
            mapper.mapUserToDomainModel(response)
        }
    }

    /**
     * encodedPath replaces any path on hostUrl. addQueryParameter percent-encodes each value, so
     * the redirect URI is sent escaped. That URI is the scheme prefix, the client id, "://" and
     * the authority joined in that order. Only the screen parameter varies, taking
     * entryPoint.paramName.
     */
    override fun getAuthenticationUrl(entryPoint: AuthenticationEntryPoint): String {
        return hostUrl
            .newBuilder()
            .encodedPath(AUTH_PATH)
            .addQueryParameter(PARAM_RESPONSE_TYPE, VALUE_RESPONSE_TYPE_TOKEN)
            .addQueryParameter(PARAM_CLIENT_ID, PIANO_CLIENT_ID)
            .addQueryParameter(PARAM_FORCE_REDIRECT, VALUE_FORCE_REDIRECT)
            .addQueryParameter(
                PARAM_DISABLE_SIGN_UP,
                PARAM_DISABLE_SIGN_UP_VALUE,
            )
            .addQueryParameter(PARAM_REDIRECT_URI, LINK_SCHEME_PREFIX + PIANO_CLIENT_ID + "://" + LINK_AUTHORITY)
            .addQueryParameter(PARAM_SDK_FLAG, VALUE_SDK_FLAG)
            .addQueryParameter(PARAM_SCREEN, entryPoint.paramName)
            .addQueryParameter(PARAM_STAGE_VALUE, VALUE_STAGE_VALUE)
            .build()
            .toString()
    }

    override suspend fun getPianoUserData(userId: String): Result<PianoUserData> {
        return safeApiCall {
            val response = requestWrapper {
                endpoint.getPianoUserData(PIANO_CLIENT_ID, userId, privateApiToken = PIANO_SDK_API_TOKEN)
            }
            mapper.mapPianoUserDataToDomainModel(response)
        }
    }

    /**
     * This overload sends savedArticles as one string, exactly as given. It returns the refreshed
     * user data mapped like getPianoUserData.
     */
    override suspend fun updateUser(userId: String, savedArticles: String): Result<PianoUserData> {
        return safeApiCall {
            val response = requestWrapper {
                endpoint.updateUser(PIANO_CLIENT_ID, privateApiToken = PIANO_SDK_API_TOKEN, userId, savedArticles)
            }
            mapper.mapPianoUserDataToDomainModel(response)
        }
    }

    override suspend fun updateUser(userId: String, firstName: String, lastName: String, email: String): Result<User> {
        return safeApiCall {
            val response = requestWrapper {
                // The arguments are positional and in a different order from the other endpoint
                // calls, so reordering them would silently send fields under the wrong names.
                endpoint.updateUser(firstName, lastName, email, PIANO_CLIENT_ID, PIANO_SDK_API_TOKEN, userId)
            }
            mapper.mapUserToDomainModel(response)
        }
    }

    override suspend fun updatePassword(userId: String, newPassword: String, currentPassword: String): Result<Unit> {
        return safeApiCall {
            val request =
                ChangePasswordRequest(
                    PIANO_CLIENT_ID,
                    userId,
                    newPassword,
                    currentPassword,
                    isChangeMail = false,
                )
            requestWrapper {
                endpoint.updatePassword(PIANO_SDK_API_TOKEN, request)
            }
        }
    }

    override suspend fun deleteAccount(userId: String): Result<Unit> {
        return safeApiCall {
            val response = requestWrapper {
                endpoint.deleteAccount(PIANO_CLIENT_ID, userId, privateApiToken = PIANO_SDK_API_TOKEN)
            }
            // The mapper's return value is dropped, but any exception it throws still becomes a
            // Result.Error.
            mapper.mapDeleteAccountResponse(response)
            // Makes the lambda yield Unit so the Result type is Result<Unit>.
            Unit
        }
    }

    /**
     * Runs apiCall and wraps its value in Result.Success, or wraps a caught Exception in
     * Result.Error via errorHandler. Errors are not thrown, so callers must check the Result.
     */
    private suspend fun <T: Any?> safeApiCall(apiCall: suspend () -> T): Result<T> {
        return try {
            Result.Success(apiCall())
        } catch (exception: Exception) {
            // Coroutine cancellation is rethrown so the surrounding scope stops as expected.
            // Without this check, cancellation would be swallowed and reported as an ordinary
            // Result.Error.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Error(errorHandler.getError(exception))
        }
    }

    /**
     * Holds the fixed host, credentials and query-string names and values used by the request and
     * URL-building methods above.
     */
    private companion object PianoAuthorizationUrlParam {
        private const val PIANO_URL = "https://buy-eu.piano.io"
        private const val PIANO_CLIENT_ID = "YOUR_PIANO_CLIENT_ID"
        private const val PIANO_SDK_API_TOKEN = "YOUR_PIANO_API_TOKEN"
        private const val PIANO_PROVIDER_NAME = "piano_id"

        private const val AUTH_PATH = "/id/api/v1/identity/vxauth/authorize"
        private const val LINK_SCHEME_PREFIX = "piano.id.oauth."
        private const val LINK_AUTHORITY = "success"

        private const val PARAM_RESPONSE_TYPE = "response_type"
        private const val VALUE_RESPONSE_TYPE_TOKEN = "token"

        private const val PARAM_CLIENT_ID = "client_id"

        private const val PARAM_FORCE_REDIRECT = "force_redirect"
        private const val VALUE_FORCE_REDIRECT = "1"

        private const val PARAM_DISABLE_SIGN_UP = "disable_sign_up"
        private const val PARAM_DISABLE_SIGN_UP_VALUE = "false"

        private const val PARAM_REDIRECT_URI = "redirect_uri"

        private const val PARAM_SDK_FLAG = "is_sdk"
        private const val VALUE_SDK_FLAG = "true"

        private const val PARAM_SCREEN = "screen"

        /**
         * The value sent under the stage parameter is fixed for every entry point.
         */
        private const val PARAM_STAGE_VALUE = "stage"
        private const val VALUE_STAGE_VALUE = "androidApp"
    }
}
