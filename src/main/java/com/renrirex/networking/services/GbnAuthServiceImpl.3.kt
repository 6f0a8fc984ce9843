package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnIdentityGoogleLoginRequest
import com.renrirex.networking.models.request.GbnIdentityGoogleRegisterRequest
import com.renrirex.networking.models.request.GbnIdentityRegisterRequest
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException

// Suspending sign-in and registration calls (native register, Google login and Google
// register). Each one builds its request, sends it through the shared wrapper and maps
// the response to a domain result, or to an error result when the call fails.
class GbnAuthServiceImpl(
  private val identityApiBaseUrl: String,
  private val endpoint: AuthEndpoint,
  private val errorHandler: ErrorHandler
) : NetworkingService(), GbnAuthService {

  override suspend fun nativeRegister(
    email: String,
    firstName: String,
    lastName: String,
    password: String,
    marketingConsent: Boolean,
    initialGamificationConsent: Boolean,
    turnstileToken: String?
  ): Result<GbnIdentityAuthResponse> {
    return try {
      // The path is appended with no separator, so identityApiBaseUrl must end with a slash.
      // Native register uses v2, while both Google calls use v1.
      val url = "${identityApiBaseUrl}gbnid/api/v2/selrivik/identity/register"
      val request = requestWrapper {
        endpoint.nativeRegister(
          url,
          GbnIdentityRegisterRequest(
            email = email,
            firstName = firstName,
            lastName = lastName,
            password = password,
            marketingAccepted = marketingConsent,
            initialGamificationConsent = initialGamificationConsent,
            turnstileToken = turnstileToken
          )
        )
      }
      Result.Success(request.toDomain())
    } catch (thrown: Exception) {
      // Catching Exception also catches coroutine cancellation, so it is rethrown here; otherwise
      // a cancelled call would come back as Result.Error and the coroutine would keep running.
      if (thrown is CancellationException) throw thrown
      Result.Error(errorHandler.getError(thrown))
    }
  }

  override suspend fun googleLogin(idToken: String): Result<GbnIdentityAuthResponse> {
    return try {
      val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login"
      val request = requestWrapper {
        // The provider is always "google" for this request.
        endpoint.googleLogin(url, GbnIdentityGoogleLoginRequest(idToken, "google"))
      }
      Result.Success(request.toDomain())
    } catch (thrown: Exception) {
      if (thrown is CancellationException) throw thrown
      Result.Error(errorHandler.getError(thrown))
    }
  }

  override suspend fun googleRegister(
    idToken: String,
    email: String,
    firstName: String,
    lastName: String,
    marketingConsent: Boolean,
    initialGamificationConsent: Boolean
  ): Result<GbnIdentityAuthResponse> {
    return try {
      // This is the same social-login URL as googleLogin. The two calls differ only by the request
      // body, which here also carries profile fields and consents.
      val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login"
      val request = requestWrapper {
        endpoint.googleRegister(
          url,
          GbnIdentityGoogleRegisterRequest(
            idToken,
            "google",
            email,
            firstName,
            lastName,
            marketingConsent,
            initialGamificationConsent
          )
        )
      }
      Result.Success(request.toDomain())
    } catch (thrown: Exception) {
      if (thrown is CancellationException) throw thrown
      Result.Error(errorHandler.getError(thrown))
    }
  }

}
