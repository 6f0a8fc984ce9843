package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnIdentityLinkSocialAccountRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetConfirmRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException

/**
 * Service implementation for the GBN identity API.
 */
class GbnAuthServiceImpl(
    private val identityApiBaseUrl: String,
    private val endpoint: AuthEndpoint,
    private val errorHandler: ErrorHandler,
) : NetworkingService(),
    GbnAuthService {
    override suspend fun linkSocialAccount(
        linkFlowId: String,
        password: String,
    ): Result<GbnIdentityAuthResponse> =
        try {
            // The base URL is joined with no separator, so identityApiBaseUrl must end with "/" or
            // the path fuses onto its last segment.
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login/link"
            Result.Success(
                requestWrapper {
                    endpoint.linkSocialAccount(
                        endpoint = url,
                        request =
                            GbnIdentityLinkSocialAccountRequest(
                                linkFlowId = linkFlowId,
                                password = password,
                            ),
                    )
                }.toDomain(),
            )
        } catch (error: Exception) {
            // Cancellation must keep propagating to the calling coroutine.
            if (error is CancellationException) throw error
            // Every failure except cancellation is turned into a domain error, so callers only
            // need to handle the Result.
            Result.Error(errorHandler.getError(error))
        }

    override suspend fun resetPassword(email: String): Result<Unit> =
        try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/password/reset"
            requestWrapper {
                endpoint.resetPassword(
                    endpoint = url,
                    request = GbnIdentityPasswordResetRequest(email),
                )
            }
            // Success means only that the request finished without throwing. Any response body is
            // discarded.
            Result.Success(Unit)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    override suspend fun confirmPasswordReset(
        email: String,
        password: String,
        resetPasswordToken: String,
    ): Result<Unit> =
        try {
            // The password argument is sent as newPassword, alongside the reset token.
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/password/reset/confirm"
            requestWrapper {
                endpoint.confirmPasswordReset(
                    endpoint = url,
                    request =
                        GbnIdentityPasswordResetConfirmRequest(
                            email = email,
                            newPassword = password,
                            token = resetPasswordToken,
                        ),
                )
            }
            Result.Success(Unit)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }
}
