package com.galvanex.authentication.infrastructure.repository

import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnMembershipPlan
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.Membership
import com.renrirex.domain.models.MembershipPlan
import com.renrirex.domain.models.PasskeyEnrollmentStatus
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.models.wrappers.map
import com.renrirex.domain.repositories.UserRepository
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class UserRepositoryImpl(
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private val gbnAuthService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val _passkeyEnrollmentState: MutableStateFlow<Result<PasskeyEnrollmentStatus>>,
    private val _passkeyManagementState: MutableStateFlow<Result<List<PasskeyCredential>>>,
) : UserRepository {

    override suspend fun submitPasskeyRemoval(
        flow: AuthFlow, credentialId: String
    ): Result<Unit> {
        // The feature flag is checked before any token read, so disabled passkeys never reach the
        // network.
        if (!AuthFeatureFlags.isPasskeyAuthEnabled) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val token = dataStore.getSessionToken().firstOrNull()
        if (token.isNullOrBlank()) return Result.Error(ErrorEntity.NotLoggedIn)

        val submission = GbnIdentityFlowSubmission(
            method = "passkey",
            passkeyRemove = credentialId
        )
        // Only a successful submission replaces the passkey list in the management state; an error
        // result is returned as is and leaves that state unchanged.
        return gbnAuthService.submitSettingsFlow(flow.actionUrl, token, submission).map { gbnFlow ->
            val data = gbnFlow.toDomain()
            _passkeyManagementState.emit(Result.Success(data.toPasskeyCredentials()))
            Result.Success(Unit)
        }
    }

    override suspend fun clearPasskeyState() {
        // Only enrollment state is reset to Initial; the management list keeps its last value.
        _passkeyEnrollmentState.emit(Result.Success(PasskeyEnrollmentStatus.Initial))
    }

    override suspend fun syncUserAccessDetails() {
        // Sync runs only when the current user value is a success; otherwise it returns without
        // touching premium status.
        if (getUser().value !is Result.Success) {
            Result.Error(ErrorEntity.NotLoggedIn)
            return
        }
        // A blank access token counts as missing; it is logged as a logout issue and the sync
        // stops before any membership call.
        val authToken = resolveAuthAccessToken(dataStore)
            ?.takeIf { it.isNotBlank() }
            ?: run {
                logLogoutIssue(
                    source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                    reason = LogoutIssueReason.ACCESS_TOKEN_UNAVAILABLE
                )
                return
            }

        // This token may be null and is passed through to the membership check as is.
        val gbnAccessToken = dataStore.getAccessToken().firstOrNull()
        // A failed membership check never clears premium status: the cached value stays as it was
        // and only a warning is logged.
        when (val result = gbnAuthService.isMember(authToken, gbnAccessToken)) {
            is Result.Success -> usersCacheService.setPremiumStatus(result.data)
            else -> Timber.w("Membership check failed; keeping premium=${isPremium.value}")
        }
    }

    // ── GBN Membership ───────────────────────────────────────────────────────

    override suspend fun getMembership(): Result<Membership> {
        // A missing GBN token returns NotLoggedIn without a network call.
        val gbnToken = dataStore.getGbnAccessToken().firstOrNull()
            ?: return Result.Error(ErrorEntity.NotLoggedIn)

        return gbnUserService.getMembership(gbnToken).map { res ->
            Result.Success(
                Membership(
                    activePlan = res.activePlan?.mapToDomainPlan(),
                    allPlans = res.allPlans.map { it.mapToDomainPlan() },
                    otherSubscriptions = res.otherSubscriptions,
                    isMember = res.isMember,
                    planTier = res.planTier
                )
            )
        }
    }

    private fun GbnMembershipPlan.mapToDomainPlan() = MembershipPlan(
        subscriptionId = subscriptionId,
        rid = rid,
        planCode = planCode,
        tier = tier,
        name = name,
        category = category,
        platform = platform,
        source = source,
        status = status,
        cancelAtPeriodEnd = cancelAtPeriodEnd,
        startedAt = startedAt,
        renewalDate = renewalDate,
        cancelledAt = cancelledAt,
        accessEndsAt = accessEndsAt,
        updatedAt = updatedAt
    )
}
