package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnIdentityPasskeyRegistrationChallenge
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import okhttp3.ResponseBody
import org.json.JSONObject

/**
 * Wraps each identity call so that failures come back as Result.Error instead of being thrown,
 * except coroutine cancellation.
 */
internal class GbnAuthServiceImpl(
    private val identityApiBaseUrl: String,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler
) : NetworkingService(), GbnAuthService {

    override suspend fun createSettingsFlow(
        sessionToken: String
    ): Result<GbnIdentityFlow> {
        return try {
            // identityApiBaseUrl is joined without a separator, so it must end with "/".
            val url = "${identityApiBaseUrl}kratos/self-service/settings/api"
            // The request sends the token handed to the block, not sessionToken, so whatever token
            // the manager resolves is the one used.
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<GbnIdentityFlowResponseWrapper> {
                    identityApi.createSettingsFlow(url, resolvedToken)
                }
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            // Rethrown so cancelling the caller's coroutine still stops it rather than being
            // reported as an error Result.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun submitSettingsFlow(
        actionUrl: String,
        sessionToken: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityFlow> {
        return try {
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<GbnIdentityFlowResponseWrapper> {
                    // actionUrl is used as a complete URL and is not prefixed with
                    // identityApiBaseUrl.
                    identityApi.submitSettingsFlow(actionUrl, resolvedToken, request)
                }
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    override suspend fun createPasskeyRegistrationChallenge(
        sessionToken: String
    ): Result<GbnIdentityPasskeyRegistrationChallenge> {
        return try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/passkey/register"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<ResponseBody> {
                    identityApi.createPasskeyRegistrationChallenge(url, resolvedToken)
                }
            }
            // string() consumes the body once. A missing "data", "flowId" or "passkeyCreateData"
            // throws a JSONException, which the catch below turns into Result.Error.
            val body = JSONObject(response.string()).getJSONObject("data")
            val flowId = body.getString("flowId")
            Result.Success(
                GbnIdentityPasskeyRegistrationChallenge(
                    flowId = flowId,
                    // The settings flow is submitted back to Kratos under the returned flow id
                    actionUrl = "${identityApiBaseUrl}kratos/self-service/settings?flow=$flowId",
                    registrationDataJson = body.getJSONObject("passkeyCreateData").toString(),
                )
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

}
