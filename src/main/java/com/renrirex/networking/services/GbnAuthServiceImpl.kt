/*
 * Implements the app's authentication and account service over HTTP against two hosts: a loyalty
 * API for token login and refresh, and an identity API for native, social and passkey sign-in,
 * sessions, passwords, profile data and membership. Most methods build a full URL from an injected
 * base URL, send the request through an AuthEndpoint method wrapped in requestWrapper, and convert
 * the network model to a domain model with the private mappers at the bottom. Calls that need a
 * live session go through NativeTokenRecoveryManager.executeWithRetryOnUnauthorized, whose lambda
 * receives a resolved session token and a second token to send. In every override except
 * fetchViafouraAccessToken, exceptions other than cancellation become Result.Error through
 * ErrorHandler instead of being thrown.
 */
package com.renrirex.networking.services

import com.renrirex.networking.di.RetrofitModule.LoyaltyApiBaseUrl
import com.renrirex.networking.di.RetrofitModule.IdentityApiBaseUrl
import android.os.Build
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityAuthResponse
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowNode
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnIdentityPasskeyRegistrationChallenge
import com.renrirex.data.service.GbnIdentityPasswordResponse
import com.renrirex.data.service.GbnIdentityUpdateProfileCustomFieldValue
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.data.service.GbnIdentityUser
import com.renrirex.data.service.GbnIdentityWhoAmIResponse
import com.renrirex.data.service.GbnLoginResponse
import com.renrirex.data.service.GbnLoginUser
import com.renrirex.data.service.GbnTokenResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.CustomFields
import com.renrirex.domain.models.PianoUser
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.AppConfigurationProvider
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.models.request.GbnIdentityFlowSubmitRequest
import com.renrirex.networking.models.request.GbnIdentityGoogleLoginRequest
import com.renrirex.networking.models.request.GbnIdentityGoogleRegisterRequest
import com.renrirex.networking.models.request.GbnIdentityLinkSocialAccountRequest
import com.renrirex.networking.models.request.GbnIdentityLoginRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetConfirmRequest
import com.renrirex.networking.models.request.GbnIdentityPasswordResetRequest
import com.renrirex.networking.models.request.GbnIdentityRegisterRequest
import com.renrirex.networking.models.request.GbnKratosLoginRequest
import com.renrirex.networking.models.request.GbnLoginRequest
import com.renrirex.networking.models.request.GbnRefreshTokenRequest
import com.renrirex.networking.models.response.GbnIdentityFlowLoginResponse
import com.renrirex.networking.models.response.GbnIdentityFlowResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityLoginResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityLoginUserResponse
import com.renrirex.networking.models.response.GbnIdentityRegisterResponseWrapper
import com.renrirex.networking.models.response.GbnIdentityRegisterUserResponse
import com.renrirex.networking.models.response.GbnIdentityUserInfoResponse
import com.renrirex.networking.models.response.GbnLoginResponseData
import com.renrirex.networking.models.response.GbnLoginResponseWrapper
import com.renrirex.networking.models.response.GbnRefreshTokenResponseData
import com.renrirex.networking.models.response.IsMemberResponse
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject
import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Both base URLs are joined to relative paths by plain concatenation with no separator, so each
 * must end in a slash: a base of X/ plus gbnid/api/v1/selrivik/identity/login gives
 * X/gbnid/api/v1/selrivik/identity/login, while a base of X would run the host and path together.
 * The class extends NetworkingService to get requestWrapper and implements the GbnAuthService
 * contract.
 */
class GbnAuthServiceImpl @Inject constructor(
    @LoyaltyApiBaseUrl private val loyaltyApiBaseUrl: String,
    @IdentityApiBaseUrl private val identityApiBaseUrl: String,
    internal val endpoint: AuthEndpoint,
    private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
    private val errorHandler: ErrorHandler,
    private val appConfigurationProvider: AppConfigurationProvider,
) : NetworkingService(), GbnAuthService {

    /**
     * Trades an existing auth token for loyalty API tokens. The token travels in the body as
     * accessToken, and only response.data is mapped, so any fields on the wrapper itself are
     * dropped.
     */
    override suspend fun gbnLogin(authToken: String): Result<GbnLoginResponse> {
        return try {
            val url = loyaltyApiBaseUrl + "api/v1/user/auth/gbn-login"
            val response: GbnLoginResponseWrapper = requestWrapper {
                endpoint.gbnLogin(
                    url = url,
                    request = GbnLoginRequest(accessToken = authToken)
                )
            }
            Result.Success(response.data.toDomain())
        } catch (e: Exception) {
            // Rethrown before the catch-all mapping, because turning a cancellation into
            // Result.Error would let a cancelled caller carry on as if an ordinary failure had
            // happened.
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Same loyalty login result as gbnLogin, but the session token is passed to the endpoint on
     * its own and the body is an empty GbnKratosLoginRequest. Both methods share the
     * GbnLoginResponseData mapper, so their results have the same shape.
     */
    override suspend fun kratosLogin(sessionToken: String): Result<GbnLoginResponse> {
        return try {
            val url = loyaltyApiBaseUrl + "api/v1/user/auth/kratos-login"
            val response: GbnLoginResponseWrapper = requestWrapper {
                endpoint.kratosLogin(
                    url = url,
                    sessionToken = sessionToken,
                    request = GbnKratosLoginRequest(),
                )
            }
            Result.Success(response.data.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Logs the session out on the identity host. No response body is read, so Success only means
     * requestWrapper returned without throwing.
     */
    override suspend fun kratosLogout(sessionToken: String): Result<Unit> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/logout"
            requestWrapper<Unit> {
                endpoint.kratosLogout(
                    url = url,
                    sessionToken = sessionToken,
                )
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * The request uses the token pair supplied by the recovery manager, not the caller's token as
     * given. The URL is the same userinfo path used by whoAmI, getUserData, updateProfile and
     * updateUser, so only the endpoint method separates deletion from a read or an update.
     */
    override suspend fun deleteAccount(sessionToken: String): Result<Unit> =
        try {
            nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { validToken, accessToken ->
                requestWrapper<Unit> {
                    endpoint.deleteAccount(identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo", validToken, accessToken)
                }
            }
            Result.Success(Unit)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    /**
     * Returns the HTTP status code itself as the success value. The call skips requestWrapper, so
     * a non-success status is still Result.Success holding that code and the caller must inspect
     * it; only a thrown exception becomes Result.Error.
     */
    override suspend fun checkSession(
        sessionToken: String,
        pianoAccessToken: String?,
    ): Result<Int> =
        try {
            // The piano access token is chosen in this order: the one resolved by the recovery
            // manager, then the caller's pianoAccessToken, then an empty string. With both null,
            // an empty string is sent rather than nothing. The device name is Build.MANUFACTURER
            // and Build.MODEL joined by one space.
            Result.Success(
                nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(
                    providedSessionToken = sessionToken,
                ) { validToken, resolvedPianoAccessToken ->
                    endpoint
                        .checkSession(
                            url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/check-session",
                            sessionToken = validToken,
                            accessToken = resolvedPianoAccessToken
                                ?: pianoAccessToken.orEmpty(),
                            appVersion = appConfigurationProvider.getVersionName(),
                            platform = "Android",
                            deviceName = "${Build.MANUFACTURER} ${Build.MODEL}",
                        ).code()
                },
            )
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    /**
     * Delegates without a try/catch, unlike the other overrides, so any exception from the
     * recovery manager reaches the caller. A null result is passed on unchanged.
     */
    override suspend fun fetchViafouraAccessToken(
        sessionToken: String,
        accessToken: String?,
    ): String? =
        nativeTokenRecoveryManager.fetchViafouraAccessToken(
            sessionToken = sessionToken,
            accessToken = accessToken,
        )

    /**
     * Sends the refresh token to the loyalty host and maps only the token fields of response.data.
     * Unlike gbnLogin, no user data is returned.
     */
    override suspend fun refreshGbnToken(refreshToken: String): Result<GbnTokenResponse> =
        try {
            val response =
                requestWrapper {
                    endpoint.refreshToken(
                        url = loyaltyApiBaseUrl + "api/v1/user/auth/refresh",
                        request = GbnRefreshTokenRequest(refreshToken = refreshToken),
                    )
                }

            Result.Success(response.data.toDomainToken())
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    /**
     * The email is sent in the username field of the request.
     */
    override suspend fun nativeLogin(
        email: String,
        password: String,
    ): Result<GbnIdentityAuthResponse> =
        try {
            val response =
                requestWrapper {
                    endpoint.nativeLogin(
                        url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/login",
                        request =
                        GbnIdentityLoginRequest(
                            username = email,
                            password = password,
                        ),
                    )
                }

            Result.Success(response.toDomain())
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }


  /**
   * Registers on the v2 path, while every other gbnid call in this class uses v1. The request
   * carries turnstileToken along with both consent flags, and marketingConsent is sent as
   * marketingAccepted.
   */
  override suspend fun nativeRegister(
    email: String,
    firstName: String,
    lastName: String,
    password: String,
    marketingConsent: Boolean,
    initialGamificationConsent: Boolean,
    turnstileToken: String
  ): Result<GbnIdentityAuthResponse> {
    return try {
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
      if (thrown is CancellationException) throw thrown
      Result.Error(errorHandler.getError(thrown))
    }
  }

  /**
   * Signs in with a social ID token, with the provider fixed as "google". It posts to the same
   * social-login URL as googleRegister, which adds profile and consent fields to the body.
   */
  override suspend fun googleLogin(idToken: String): Result<GbnIdentityAuthResponse> {
    return try {
      val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login"
      val request = requestWrapper {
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
      val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login"
      val request = requestWrapper {
        // Arguments are positional, so their order must match the GbnIdentityGoogleRegisterRequest
        // constructor. Swapping firstName and lastName, or the two consent flags, would still
        // compile because the swapped values share a type.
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

    override suspend fun linkSocialAccount(
        linkFlowId: String,
        password: String,
    ): Result<GbnIdentityAuthResponse> =
        try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/social-login/link"
            Result.Success(
                requestWrapper {
                    endpoint.linkSocialAccount(
                        url = url,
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
            Result.Error(errorHandler.getError(error))
        }

    /**
     * Requests a reset for the email. The reply is not read, so Success carries no detail.
     */
    override suspend fun resetPassword(email: String): Result<Unit> =
        try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/password/reset"
            requestWrapper {
                endpoint.resetPassword(
                    url = url,
                    request = GbnIdentityPasswordResetRequest(email),
                )
            }
            Result.Success(Unit)
        } catch (error: Exception) {
            if (error is CancellationException) throw error
            Result.Error(errorHandler.getError(error))
        }

    /**
     * The new password is sent as newPassword and resetPasswordToken as token, alongside the
     * email.
     */
    override suspend fun confirmPasswordReset(
        email: String,
        password: String,
        resetPasswordToken: String,
    ): Result<Unit> =
        try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/password/reset/confirm"
            requestWrapper {
                endpoint.confirmPasswordReset(
                    url = url,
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

    /**
     * Reads userinfo through the recovery manager. The caller's pianoAccessToken, which may be
     * null, is passed to whoAmICall next to the two resolved tokens. toUserInfoDomain then keeps
     * only the identity fields: ids, email and names.
     */
    override suspend fun whoAmI(
        sessionToken: String,
        pianoAccessToken: String?
    ): Result<GbnIdentityWhoAmIResponse> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { bearerToken, identityToken ->
                requestWrapper<GbnIdentityUserInfoResponse> {
                    whoAmICall(url, bearerToken, identityToken, pianoAccessToken)
                }
            }
            Result.Success(response.toUserInfoDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Reads the same userinfo resource as whoAmI but keeps the full profile, custom field values
     * included, through toUpdateProfileDomain. UserDataCall is built and then invoked at once.
     */
    override suspend fun getUserData(sessionToken: String, pianoAccessToken: String): Result<GbnIdentityUpdateProfileResponse> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { bearerToken, identityToken ->
                requestWrapper<GbnIdentityUserInfoResponse> {
                    UserDataCall(this, url, bearerToken, identityToken, pianoAccessToken)()
                }
            }
            Result.Success(response.toUpdateProfileDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Changes the password using both the current and the new one, plus the profile fields. The
     * response is returned as received, with no mapping.
     */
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
                    UpdatePasswordCall(
                        service = this,
                        url = url,
                        resolvedSessionToken = bearerToken,
                        resolvedAccessToken = identityToken,
                        accessToken = accessToken,
                        currentPassword = currentPassword,
                        email = email,
                        firstName = firstName,
                        newPassword = newPassword,
                        lastName = lastName,
                        uid = uid
                    )()
                }
            }
            Result.Success(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * currentPassword may be null and is passed on unchanged. The result comes straight from
     * UpdateProfileCall, with no conversion here.
     */
    override suspend fun updateProfile(
        accessToken: String,
        sessionToken: String,
        uid: String,
        email: String,
        firstName: String,
        lastName: String,
        currentPassword: String?
    ): Result<GbnIdentityUpdateProfileResponse> {
        return try {
            val url = identityApiBaseUrl + "gbnid/api/v1/selrivik/identity/userinfo"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { currentSessionToken, currentAccessToken ->
                requestWrapper {
                    UpdateProfileCall(
                        service = this,
                        url = url,
                        resolvedSessionToken = currentSessionToken,
                        resolvedAccessToken = currentAccessToken,
                        accessToken = accessToken,
                        currentPassword = currentPassword,
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        uid = uid
                    )()
                }
            }

            Result.Success(response)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Starts a login flow on the kratos path without any session token. submitLoginFlow takes an
     * action URL such as the one in the returned flow.
     */
    override suspend fun createLoginFlow(refresh: Boolean): Result<GbnIdentityFlow> {
        return try {
            val url = identityApiBaseUrl + "kratos/self-service/login/api"
            val response = requestWrapper {
                endpoint.createLoginFlow(
                    url = url,
                    // The refresh flag is only sent when a refresh is requested
                    refresh = if (refresh) true else null
                )
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * actionUrl is used as the whole URL, and no base URL is added here. The domain submission is
     * converted with toNetwork before sending.
     */
    override suspend fun submitLoginFlow(
        actionUrl: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityAuthResponse> {
        return try {
            val response = requestWrapper {
                endpoint.submitLoginFlow(
                    url = actionUrl,
                    request = request.toNetwork()
                )
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }


    /**
     * Only the resolved session token is sent; the second token from the recovery manager is
     * ignored.
     */
    override suspend fun createSettingsFlow(
        sessionToken: String
    ): Result<GbnIdentityFlow> {
        return try {
            val url = "${identityApiBaseUrl}kratos/self-service/settings/api"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<GbnIdentityFlowResponseWrapper> {
                    endpoint.createSettingsFlow(url, resolvedToken)
                }
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * Submits to the caller's actionUrl with the resolved session token. The reply is another flow
     * and is mapped the same way as in createSettingsFlow.
     */
    override suspend fun submitSettingsFlow(
        actionUrl: String,
        sessionToken: String,
        request: GbnIdentityFlowSubmission
    ): Result<GbnIdentityFlow> {
        return try {
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<GbnIdentityFlowResponseWrapper> {
                    SubmitSettingsFlowCall(this, actionUrl, resolvedToken, request)()
                }
            }
            Result.Success(response.toDomain())
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }

    /**
     * The challenge body is read raw and parsed with org.json, which expects data.flowId and
     * data.passkeyCreateData. A missing key makes getJSONObject or getString throw JSONException,
     * and the catch below turns that into Result.Error. For data {flowId: f1, passkeyCreateData:
     * {...}}, the result holds f1, an actionUrl ending in settings?flow=f1, and the options object
     * as JSON text.
     */
    override suspend fun createPasskeyRegistrationChallenge(
        sessionToken: String
    ): Result<GbnIdentityPasskeyRegistrationChallenge> {
        return try {
            val url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/passkey/register"
            val response = nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(sessionToken) { resolvedToken, _ ->
                requestWrapper<ResponseBody> {
                    PasskeyRegistrationChallengeCall(this, url, resolvedToken)()
                }
            }
            // response.string() consumes the body, so it is read once and only the parsed object
            // is used afterwards.
            val body = JSONObject(response.string()).getJSONObject("data")
            val flowId = body.getString("flowId")
            Result.Success(
                GbnIdentityPasskeyRegistrationChallenge(
                    flowId = flowId,
                    // The settings flow is submitted back to Kratos under the returned flow id
                    actionUrl = "${identityApiBaseUrl}kratos/self-service/settings?flow=$flowId",
                    createOptionsJson = body.getJSONObject("passkeyCreateData").toString(),
                )
            )
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(errorHandler.getError(e))
        }
    }


  /**
   * Arguments go to updateUserProfileCall by position, so their order there matters. The response
   * is copied field by field into GbnIdentityUpdateProfileResponse and then converted into
   * PianoUserData.
   */
  override suspend fun updateUser(
    userId: String,
    firstName: String,
    lastName: String,
    email: String,
    savedArticles: String,
    accessToken: String,
    sessionToken: String,
  ): Result<PianoUserData> {
    return try {
      val response =
        nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(providedSessionToken = sessionToken) { freshToken, previousToken ->
          requestWrapper {
            updateUserProfileCall(
              "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/userinfo",
              freshToken,
              previousToken,
              accessToken,
              savedArticles,
              email,
              firstName,
              lastName,
              userId,
            )
          }
        }
      // A null customFieldValues list becomes an empty list here, while toUpdateProfileDomain
      // keeps it null. The PianoUserData mapper below treats both cases as no custom fields and no
      // saved articles.
      Result.Success(
        mapIdentityUpdateProfileToPianoUserData(
          GbnIdentityUpdateProfileResponse(
            aid = response.aid,
            aliases = response.aliases,
            changedEmail = response.changedEmail,
            customFieldValues =
              response.customFieldValues?.map { value ->
                GbnIdentityUpdateProfileCustomFieldValue(
                  created = value.created,
                  emailCreator = value.emailCreator,
                  fieldDefinitionId = value.fieldDefinitionId,
                  fieldName = value.fieldName,
                  identityId = value.identityId,
                  sortOrder = value.sortOrder,
                  value = value.value,
                )
              } ?: emptyList(),
            email = response.email,
            firstName = response.firstName,
            hasAllCustomFieldValuesFilled = response.hasAllCustomFieldValuesFilled,
            lastName = response.lastName,
            linkedSocialAccounts = response.linkedSocialAccounts,
            needResendConfirmationEmail = response.needResendConfirmationEmail,
            passwordAvailable = response.passwordAvailable,
            passwordless = response.passwordless,
            personalName = response.personalName,
            token = response.token,
            uid = response.uid,
            updated = response.updated,
          ),
        )
      )
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.Error(error = errorHandler.getError(e))
    }
  }

  /**
   * The accessToken argument is handed to the recovery manager as the session token, and
   * pianoAccessToken goes to IsMemberCall separately. The mapping to Boolean runs inside the retry
   * lambda, so the manager already returns the final value.
   */
  override suspend fun isMember(accessToken: String, pianoAccessToken: String): Result<Boolean> {
    return try {
      val isMemberResponse =
        nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(providedSessionToken = accessToken) { token, previousAccessToken ->
          requestWrapper {
              IsMemberCall(
                service = this,
                url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/is-member",
                resolvedSessionToken = token,
                resolvedAccessToken = previousAccessToken,
                pianoAccessToken = pianoAccessToken,
              )()
            }
            .let(::mapIsMemberToDomainModel)
        }
      Result.Success(data = isMemberResponse)
    } catch (e: Exception) {
      if (e is CancellationException) throw e
      Result.Error(error = errorHandler.getError(e))
    }
  }
}

/*
 * Suspending session check, token refresh and native login, each wrapping
 * its errors into a Result. Cancellation is always rethrown.
 */

// Suspending sign-in and registration calls (native register, Google login and Google
// register). Each one builds its request, sends it through the shared wrapper and maps
// the response to a domain result, or to an error result when the call fails.

// Identity account calls; each request runs through the token recovery manager,
// which retries with fresh tokens when the server answers unauthorized.

fun mapIsMemberToDomainModel(response: IsMemberResponse): Boolean {
    // A missing isMember flag counts as not a member, so null gives false.
    return response.isMember ?: false
}

/**
 * Builds PianoUserData from the identity profile. Null strings become empty strings, and updated
 * is converted with toInt and used in both places that take it, or 0 when absent. Saved article
 * ids come only from the first custom field named saved_articles, and every custom field, that one
 * included, is also kept in the custom field list.
 */
private fun mapIdentityUpdateProfileToPianoUserData(response: GbnIdentityUpdateProfileResponse): PianoUserData {
    val savedArticleIds = response.customFieldValues
        ?.firstOrNull { it.fieldName == "saved_articles" }
        ?.getSavedArticleIds()
        ?: emptyList()
    val updatedFlag = response.updated?.toInt() ?: 0

    return PianoUserData(
        0,
        updatedFlag,
        PianoUser(
            response.firstName ?: "",
            response.lastName ?: "",
            response.personalName ?: "",
            response.email ?: "",
            response.uid ?: "",
            null,
            updatedFlag,
            false,
            response.customFieldValues?.map { it.toDomainCustomField() }.orEmpty(),
            savedArticleIds
        )
    )
}

/**
 * Maps by position into CustomFields. A null name becomes an empty string, created and
 * fieldDefinitionId become text, sortOrder is narrowed with toInt, and all trailing parameters are
 * passed null.
 */
private fun GbnIdentityUpdateProfileCustomFieldValue.toDomainCustomField(): CustomFields {
    return CustomFields(
        fieldName ?: "",
        value,
        created?.toString(),
        emailCreator,
        sortOrder?.toInt(),
        fieldDefinitionId?.toString(),
        identityId,
        null, null, null, null, null, null, null, null, null, null, null
    )
}

// The value is a JSON array whose first element holds the comma-separated article ids.
fun GbnIdentityUpdateProfileCustomFieldValue.getSavedArticleIds(): List<String> {
    // A null or blank value gives an empty list before any parsing.
    val rawValue = value?.takeIf { it.isNotBlank() } ?: return emptyList()

    return try {
        // Text that is not a JSON array, such as 12,34, throws JSONException here and yields an
        // empty list through the catch.
        val outerArray = JSONArray(rawValue)

        if (outerArray.length() == 0) return emptyList()

        // optString falls back to an empty string when there is no first element, and takeIf then
        // drops it. Example: ["12, 34,,56"] splits into 12, " 34", an empty piece and 56, and
        // trimming and dropping empty pieces gives [12, 34, 56].
        val idsList = outerArray.optString(0, "")!!
            .takeIf { it.isNotBlank() }
            ?.split(",")
            ?.map { it.trim() }
            ?.filter { it.isNotEmpty() }

        idsList ?: emptyList()

    } catch (e: JSONException) {
        emptyList()
    }
}

/**
 * Copies the loyalty login data into the domain model, including the nested user as GbnLoginUser.
 */
private fun GbnLoginResponseData.toDomain(): GbnLoginResponse =
    GbnLoginResponse(
        message = this.message,
        accessToken = this.accessToken,
        refreshToken = this.refreshToken,
        tokenType = this.tokenType,
        expiresIn = this.expiresIn,
        user = GbnLoginUser(
            id = this.user.id,
            email = this.user.email,
            firstName = this.user.firstName,
            lastName = this.user.lastName,
            gbnUserId = this.user.gbnUserId,
            createdAt = this.user.createdAt,
            permissions = this.user.permissions
        )
    )

private fun GbnRefreshTokenResponseData.toDomainToken(): GbnTokenResponse = GbnTokenResponse(
    accessToken = accessToken,
    refreshToken = refreshToken,
    tokenType = tokenType,
    expiresIn = expiresIn
)

/**
 * Reads the nested data payload first and falls back to the top-level fields, so this mapper
 * accepts the values in either place. The user and the piano uid are resolved separately: a
 * data.user with a blank pianoUid and a top-level user with p1 gives data.user as the user but p1
 * as its pianoUserId. Link fields and availableMethods come only from the payload, and a session
 * token missing in both places becomes an empty string.
 */
private fun GbnIdentityLoginResponseWrapper.toDomain(): GbnIdentityAuthResponse {
    val payload = data
    val identityUser = payload?.user ?: user
    val pianoUserId = payload?.user?.pianoUid?.takeIf { it.isNotBlank() }
        ?: user?.pianoUid?.takeIf { it.isNotBlank() }
    return GbnIdentityAuthResponse(
        sessionToken = payload?.sessionToken ?: sessionToken ?: "",
        pianoAccessToken = payload?.pianoAccessToken ?: pianoAccessToken,
        pianoRefreshToken = payload?.pianoRefreshToken ?: pianoRefreshToken,
        sessionTokenExpiresAt = payload?.sessionTokenExpiresAt ?: sessionTokenExpiresAt,
        pianoUserId = pianoUserId,
        user = identityUser.toDomainUser(pianoUserId),
        linkFlowId = payload?.linkFlowId ?: "",
        linkingEmail = payload?.linkingEmail ?: "",
        availableMethods = payload?.availableMethods ?: emptyList()
    )
}

/**
 * Maps a Kratos-style session reply. The identity id fills both id and gbn_id, names come from
 * traits.name, and both piano tokens are set to null. Unlike the wrapper mappers, this one keeps a
 * blank pianoUid as it is.
 */
private fun GbnIdentityFlowLoginResponse.toDomain(): GbnIdentityAuthResponse {
    val identity = session?.identity
    val pianoUserId = identity?.metadataPublic?.pianoUid
    val user = GbnIdentityUser(
        id = identity?.id,
        gbn_id = identity?.id,
        email = identity?.traits?.email ?: "",
        firstName = identity?.traits?.name?.first,
        lastName = identity?.traits?.name?.last,
        personalName = null,
        pianoUserId = pianoUserId
    )
    return GbnIdentityAuthResponse(
        sessionToken = sessionToken ?: "",
        pianoAccessToken = null,
        pianoRefreshToken = null,
        sessionTokenExpiresAt = session?.expiresAt,
        pianoUserId = pianoUserId,
        user = user,
        linkFlowId = "",
        linkingEmail = "",
        availableMethods = emptyList()
    )
}

/**
 * Uses the same payload-first rule as the login wrapper mapper. Only the user type differs, and
 * its names are flat firstName and lastName fields.
 */
private fun GbnIdentityRegisterResponseWrapper.toDomain(): GbnIdentityAuthResponse {
    val payload = data
    val identityUser = payload?.user ?: user
    val pianoUserId = payload?.user?.pianoUid?.takeIf { it.isNotBlank() }
        ?: user?.pianoUid?.takeIf { it.isNotBlank() }
    return GbnIdentityAuthResponse(
        sessionToken = payload?.sessionToken ?: sessionToken ?: "",
        pianoAccessToken = payload?.pianoAccessToken ?: pianoAccessToken,
        pianoRefreshToken = payload?.pianoRefreshToken ?: pianoRefreshToken,
        sessionTokenExpiresAt = payload?.sessionTokenExpiresAt ?: sessionTokenExpiresAt,
        pianoUserId = pianoUserId,
        user = identityUser.toDomainUser(pianoUserId),
        linkFlowId = payload?.linkFlowId ?: "",
        linkingEmail = payload?.linkingEmail ?: "",
        availableMethods = payload?.availableMethods ?: emptyList()
    )
}

/**
 * Keeps only the identity part of userinfo. pianoUserId is not set here, and a null email becomes
 * an empty string.
 */
private fun GbnIdentityUserInfoResponse.toUserInfoDomain(): GbnIdentityWhoAmIResponse {
    val identityUser = GbnIdentityUser(
        id = this.uid,
        gbn_id = this.gbn_id,
        email = this.email ?: "",
        firstName = this.firstName,
        lastName = this.lastName,
        personalName = this.personalName
    )
    return GbnIdentityWhoAmIResponse(user = identityUser)
}

/**
 * Copies each field across, and customFieldValues stays null when absent.
 */
private fun GbnIdentityUserInfoResponse.toUpdateProfileDomain(): GbnIdentityUpdateProfileResponse {
    return GbnIdentityUpdateProfileResponse(
        aid = this.aid,
        aliases = this.aliases,
        changedEmail = this.changedEmail,
        customFieldValues = this.customFieldValues?.map { field ->
            GbnIdentityUpdateProfileCustomFieldValue(
                created = field.created,
                emailCreator = field.emailCreator,
                fieldDefinitionId = field.fieldDefinitionId,
                fieldName = field.fieldName,
                identityId = field.identityId,
                sortOrder = field.sortOrder,
                value = field.value
            )
        },
        email = this.email,
        firstName = this.firstName,
        hasAllCustomFieldValuesFilled = this.hasAllCustomFieldValuesFilled,
        lastName = this.lastName,
        linkedSocialAccounts = this.linkedSocialAccounts,
        needResendConfirmationEmail = this.needResendConfirmationEmail,
        passwordAvailable = this.passwordAvailable,
        passwordless = this.passwordless,
        personalName = this.personalName,
        token = this.token,
        uid = this.uid,
        updated = this.updated
    )
}

/**
 * Accepts a null user and then yields a user with null ids and names and an empty email, so an
 * auth reply without a user still maps. The id fills both id and gbn_id.
 */
private fun GbnIdentityRegisterUserResponse?.toDomainUser(pianoUserId: String?): GbnIdentityUser =
    GbnIdentityUser(
        id = this?.id,
        gbn_id = this?.id,
        email = this?.email ?: "",
        firstName = this?.firstName,
        lastName = this?.lastName,
        personalName = null,
        pianoUserId = pianoUserId
    )

/**
 * Works like the register overload, except that names come from the nested name object.
 */
private fun GbnIdentityLoginUserResponse?.toDomainUser(pianoUserId: String?): GbnIdentityUser =
    GbnIdentityUser(
        id = this?.id,
        gbn_id = this?.id,
        email = this?.email ?: "",
        firstName = this?.name?.first,
        lastName = this?.name?.last,
        personalName = null,
        pianoUserId = pianoUserId
    )

/**
 * Missing id, action, group or name become empty strings, and a null node list gives no nodes.
 * value is kept only when it is a String, so a boolean or number attribute value becomes null.
 */
private fun GbnIdentityFlowResponseWrapper.toDomain(): GbnIdentityFlow =
    GbnIdentityFlow(
        flowId = id ?: "",
        actionUrl = ui?.action ?: "",
        nodes = ui?.nodes.orEmpty().map { node ->
            GbnIdentityFlowNode(
                group = node.group ?: "",
                name = node.attributes?.name ?: "",
                value = node.attributes?.value as? String,
                displayName = node.meta?.label?.context?.displayName,
                addedAt = node.meta?.label?.context?.addedAt
            )
        }
    )

/**
 * Copies the domain submission into the request model that submitLoginFlow sends.
 */
internal fun GbnIdentityFlowSubmission.toNetwork() = GbnIdentityFlowSubmitRequest(
    method = method,
    identifier = identifier,
    password = password,
    passkeyLogin = passkeyLogin,
    passkeySettingsRegister = passkeySettingsRegister,
    passkeyRemove = passkeyRemove
)
