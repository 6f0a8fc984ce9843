package com.renrirex.networking.services

import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityUpdateProfileCustomFieldValue
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

/**
 * Calls the identity API; each public method returns a Result and never throws, except on
 * cancellation.
 */
internal class GbnAuthServiceImpl(
  // Expected to end with a slash; request paths are appended directly.
  private val identityApiBaseUrl: String,
  private val nativeTokenRecoveryManager: NativeTokenRecoveryManager,
  private val errorHandler: ErrorHandler,
) : NetworkingService(), GbnAuthService {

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
      // The recovery manager tracks sessionToken, not accessToken; the block receives the token to
      // send and the one it replaces.
      val response =
        nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(currentAccessToken = sessionToken) { freshToken, previousToken ->
          requestWrapper {
            // Every argument after url is positional, so this order must match updateUserRequest's
            // parameter order exactly.
            updateUserRequest(
              url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/identity/userinfo",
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
      // Rethrown so cancelling the calling coroutine stops it instead of being reported as a
      // Result.Error; every other exception becomes one.
      if (e is CancellationException) throw e
      Result.Error(error = errorHandler.getError(e))
    }
  }

  /**
   * Only accessToken goes through token recovery; pianoAccessToken is forwarded unchanged.
   */
  override suspend fun isMember(accessToken: String, pianoAccessToken: String): Result<Boolean> {
    return try {
      val isMemberResponse =
        nativeTokenRecoveryManager.executeWithRetryOnUnauthorized(currentAccessToken = accessToken) { token, previousAccessToken ->
          requestWrapper {
              isMemberRequest(
                url = "${identityApiBaseUrl}gbnid/api/v1/selrivik/is-member",
                token = token,
                previousAccessToken = previousAccessToken,
                pianoAccessToken = pianoAccessToken,
              )
            }
            .mapIsMemberToDomainModel()
        }
      Result.Success(data = isMemberResponse)
    } catch (e: Exception) {
      // Rethrown so coroutine cancellation propagates rather than becoming a Result.Error.
      if (e is CancellationException) throw e
      Result.Error(error = errorHandler.getError(e))
    }
  }
}
