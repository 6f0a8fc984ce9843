package com.galvanex.authentication.infrastructure.repository

import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.PasskeyEnrollmentStatus
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.models.wrappers.map
import com.renrirex.domain.repositories.UserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val gbnAuthService: GbnAuthService,
) : UserRepository {
    /**
     * Both states start with a success value (Idle, empty list), so collectors get a value before
     * any call.
     */
    private val _passkeyEnrollmentState = MutableStateFlow<Result<PasskeyEnrollmentStatus>>(Result.Success(PasskeyEnrollmentStatus.Idle))
    private val _passkeyManagementState = MutableStateFlow<Result<List<PasskeyCredential>>>(Result.Success(emptyList()))

    override suspend fun createSettingsFlow(): Result<AuthFlow> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        // Only the current stored token is read; a null or blank token counts as logged out.
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        return gbnAuthService.createSettingsFlow(sessionToken).map { identityFlow ->
            val authFlow = identityFlow.toDomain()
            // Opening the settings flow also refreshes the passkey list that observers of the
            // management state see.
            _passkeyManagementState.emit(Result.Success(authFlow.toPasskeyCredentials()))
            Result.Success(authFlow)
        }
    }
    override suspend fun createPasskeyRegistrationChallenge(): Result<AuthFlow> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        return gbnAuthService.createPasskeyRegistrationChallenge(sessionToken).map { identityFlow ->
            Result.Success(identityFlow.toDomain())
        }
    }
    override suspend fun submitPasskeyRegistration(flow: AuthFlow, credentialJson: String): Result<Unit> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        // Loading is set only after the flag and session checks pass, so those early errors leave
        // the enrollment state untouched.
        _passkeyEnrollmentState.emit(Result.Loading)
        val result = gbnAuthService.submitSettingsFlow(
            flowActionUrl = flow.actionUrl,
            sessionToken = sessionToken,
            submission = GbnIdentityFlowSubmission(
                method = "passkey",
                passkeyRegisterJson = credentialJson,
            ),
        ).map { identityFlow ->
            val authFlow = identityFlow.toDomain()
            // The passkey list is updated before Registered is emitted, so observers reacting to
            // Registered see the new credentials.
            _passkeyManagementState.emit(Result.Success(authFlow.toPasskeyCredentials()))
            _passkeyEnrollmentState.emit(Result.Success(PasskeyEnrollmentStatus.Registered))
            Result.Success(Unit)
        }
        // Failures are copied into the enrollment state here, because the success branch above
        // sets Registered itself.
        if (result is Result.Error) {
            _passkeyEnrollmentState.emit(Result.Error(result.error))
        }
        return result
    }

}
