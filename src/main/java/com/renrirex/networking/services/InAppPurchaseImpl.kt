/*
 * Sends a purchase receipt to the identity API and builds the authentication URL. sendReceipt runs
 * its request inside NativeTokenRecoveryManager, which hands the session and access tokens to the
 * block. Any non-cancellation exception is folded into Result.Error through ErrorHandler. Success
 * carries Unit because the response is not read. getAuthenticationUrl only builds a string from
 * hostUrl and the companion constants, and varies only with the entry point.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.InAppPurchaseEndpoint
import com.renrirex.networking.models.request.InAppPurchaseRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrl

class InAppPurchaseImpl @Inject constructor(
    private val endpoint: InAppPurchaseEndpoint,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String,
    private val errorHandler: ErrorHandler,
) : NetworkingService(),
    InAppPurchaseService {

    private var hostUrl = "https://buy-eu.piano.io".toHttpUrl()

    override suspend fun sendReceipt(
        receipt: String,
        productId: String,
        plan: String,
        purchaseToken: String?,
    ): Result<Unit> {
        return try {
            // PURCHASES_PATH has no leading slash, so identityApiBaseUrl must end with one; a base
            // ending in "/" yields that base followed by
            // "brandid/api/v1/newsbrand/iap/purchases/verify".
            val fullUrl = identityApiBaseUrl + PURCHASES_PATH
            // The request is built inside the block so it uses the tokens passed to that
            // invocation rather than any captured earlier.
            nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(null) { sessionToken, accessToken ->
                requestWrapper {
                    endpoint.sendReceipt(
                        fullUrl,
                        sessionToken,
                        accessToken.orEmpty(),
                        InAppPurchaseRequest(
                            receipt,
                            productId,
                            plan,
                            "google",
                            purchaseToken,
                        ),
                    )
                }
            }
            // The response is not inspected; reaching here only means no exception was thrown.
            Result.Success(Unit)
        } catch (exception: Exception) {
            // Rethrown so coroutine cancellation propagates instead of being reported as a
            // Result.Error.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Error(errorHandler.getError(exception))
        }
    }

    override fun getAuthenticationUrl(entryPoint: AuthenticationEntryPoint): String {
        // encodedPath replaces any path on hostUrl. Parameters keep the order they are added in,
        // and addQueryParameter encodes each value.
        return (
            hostUrl
                .newBuilder()
                .encodedPath(AUTH_PATH)
                .addQueryParameter(PARAM_RESPONSE_TYPE, VALUE_RESPONSE_TYPE_TOKEN)
                .addQueryParameter(PARAM_CLIENT_ID, "YOUR_PIANO_CLIENT_ID")
                .addQueryParameter(PARAM_FORCE_REDIRECT, VALUE_FORCE_REDIRECT)
                .addQueryParameter(PARAM_DISABLE_SIGN_UP, PARAM_DISABLE_SIGN_UP_VALUE)
                .addQueryParameter(PARAM_REDIRECT_URI, "${LINK_SCHEME_PREFIX}YOUR_PIANO_CLIENT_ID://$LINK_AUTHORITY")
                .addQueryParameter(PARAM_SDK_FLAG, VALUE_SDK_FLAG)
                .addQueryParameter(PARAM_SCREEN, entryPoint.paramName)
                .addQueryParameter(PARAM_STAGE_VALUE, VALUE_STAGE_VALUE)
                .build()
                .toString()
        )
    }

    private companion object PianoAuthorizationUrlParam {
        const val AUTH_PATH = "/id/api/v1/identity/vxauth/authorize"

        const val PARAM_RESPONSE_TYPE = "response_type"
        const val PARAM_CLIENT_ID = "client_id"
        const val PARAM_FORCE_REDIRECT = "force_redirect"
        const val PARAM_DISABLE_SIGN_UP = "disable_sign_up"
        const val PARAM_REDIRECT_URI = "redirect_uri"
        const val PARAM_SDK_FLAG = "is_sdk"
        const val PARAM_SCREEN = "screen"
        const val PARAM_STAGE_VALUE = "stage"

        const val VALUE_RESPONSE_TYPE_TOKEN = "token"
        const val VALUE_FORCE_REDIRECT = "1"
        const val PARAM_DISABLE_SIGN_UP_VALUE = "false"
        const val VALUE_SDK_FLAG = "true"
        const val VALUE_STAGE_VALUE = "androidApp"

        const val LINK_SCHEME_PREFIX = "piano.id.oauth."
        const val LINK_AUTHORITY = "success"

        /**
         * A relative path appended to identityApiBaseUrl, unlike AUTH_PATH, which is an absolute
         * path set on hostUrl.
         */
        const val PURCHASES_PATH = "brandid/api/v1/newsbrand/iap/purchases/verify"
    }
}
