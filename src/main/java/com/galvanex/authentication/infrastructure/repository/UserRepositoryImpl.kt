/*
 * Serves the signed-in user: it reads tokens from the auth data store, calls the GBN auth and user
 * services, and writes results into the user cache and its own state flows. user, userData,
 * savedArticlesIds and isPremium come straight from the cache. Change-password, passkey and
 * account-update state live in private MutableStateFlows that methods move through Loading to
 * Success or Error. syncUser is the main refresh; it rebuilds the cached User, then starts a
 * Viafoura login and a premium check. Saved-article edits run under one mutex and always re-read
 * the server list first.
 */
package com.galvanex.authentication.infrastructure.repository

import android.content.Context
import android.util.Log
import android.webkit.CookieManager
import android.webkit.WebStorage
import com.galvanex.authentication.infrastructure.di.qualifiers.PianoResources
import com.galvanex.authentication.infrastructure.mapper.PianoIdTokenMapper
import com.pushwoosh.Pushwoosh
import com.renrirex.core.onboarding.AuthFeatureFlags
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnIdentityFlow
import com.renrirex.data.service.GbnIdentityFlowSubmission
import com.renrirex.data.service.GbnIdentityUpdateProfileCustomFieldValue
import com.renrirex.data.service.GbnIdentityUpdateProfileResponse
import com.renrirex.data.service.GbnMembershipPlan
import com.renrirex.data.service.GbnUserService
import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.CustomFields
import com.renrirex.domain.models.GbnUserPreferences
import com.renrirex.domain.models.Membership
import com.renrirex.domain.models.MembershipPlan
import com.renrirex.domain.models.PasskeyEnrollmentStatus
import com.renrirex.domain.models.PianoUser
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccount
import com.renrirex.domain.models.UserName
import com.renrirex.domain.models.authflow.AuthFlow
import com.renrirex.domain.models.authflow.AuthFlowNode
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.models.wrappers.map
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.FollowedTopicsSyncState
import com.renrirex.domain.utils.PictureInPictureState
import com.renrirex.uicomponents.ReelsSwipeHint
import com.selrivik.analytics.AnalyticsEvent
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONException
import timber.log.Timber

/**
 * Dependencies are injected. analyticsLogger is a dagger Lazy, so the logger is created only when
 * logLogoutIssue first calls get().
 */
class UserRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val dataStore: AuthDataStore,
    private val usersCacheService: UserCacheService,
    private val gbnAuthService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val pianoService: InAppPurchaseService,
    private val viafouraService: ViafouraService,
    private val pianoIdTokenMapper: PianoIdTokenMapper,
    private val myFeedDatabaseRepository: MyFeedDatabaseRepository,
    private val followedTopicsSyncState: FollowedTopicsSyncState,
    private val analyticsLogger: Lazy<AnalyticsLogger>,
    private val pictureInPictureState: PictureInPictureState,
    @Dispatcher(DispatcherType.IO) private val ioDispatcher: CoroutineDispatcher,
    @PianoResources private val resources: Array<String>,
) : UserRepository {
    /**
     * Scope on the IO dispatcher that this class never cancels. It hosts the shared account flow,
     * the background Viafoura logins and the remote part of manualLogout, so that work outlives
     * the calling coroutine.
     */
    private val scope = CoroutineScope(ioDispatcher)

    /**
     * Serializes refreshSavedArticles and editSavedArticles, so a fetch and a read-modify-write of
     * the saved list never interleave. Mutex is not reentrant, so code holding it calls only
     * unlocked helpers (fetchSavedArticles, syncUserData, updateUser) and must never call either
     * locked method.
     */
    private val savedArticlesMutex = Mutex()


    /**
     * The four flows here are read-only views of the cache service. This class changes them only
     * through usersCacheService save, clear and setPremiumStatus calls.
     */
    override val user: StateFlow<Result<User>> = usersCacheService.user

    override val userData: StateFlow<Result<PianoUserData>> = usersCacheService.userData

    override val savedArticlesIds: StateFlow<Result<List<String>>> =
        usersCacheService.savedArticlesIds

    override val isPremium: StateFlow<Boolean> = usersCacheService.isPremium

    /**
     * Starts at Success(Initial). updatePassword moves it to Loading and then to Changed or an
     * Error, and clearPasswordState puts it back to Initial.
     */
    private val _changePasswordState = MutableStateFlow<Result<ChangePasswordStatus>>(
        Result.Success(ChangePasswordStatus.Initial),
    )

    override val changePasswordState: StateFlow<Result<ChangePasswordStatus>> =
        _changePasswordState.asStateFlow()

    /**
     * Changed only by submitPasskeyRegistration, which sets Loading and then Registered or Error,
     * and by clearPasskeyState, which resets it to Initial.
     */
    private val _passkeyEnrollmentState = MutableStateFlow<Result<PasskeyEnrollmentStatus>>(
        Result.Success(PasskeyEnrollmentStatus.Initial),
    )

    override val passkeyEnrollmentState: StateFlow<Result<PasskeyEnrollmentStatus>> =
        _passkeyEnrollmentState.asStateFlow()

    /**
     * Latest passkey list. Each successful settings-flow creation, registration or removal
     * replaces the whole list with the credentials parsed from the returned flow.
     */
    private val _passkeyManagementState =
        MutableStateFlow<Result<List<PasskeyCredential>>>(Result.Success(emptyList()))

    override val passkeyManagementState: StateFlow<Result<List<PasskeyCredential>>> =
        _passkeyManagementState.asStateFlow()


    /**
     * Outcome of the last profile update; it starts at Success(Unit) so account can show the
     * cached user at once. combine waits for both sources, and user is filtered to Success, so
     * account stays at its Loading initial value until a user is cached. WhileSubscribed(5_000)
     * keeps the combination running five seconds after the last collector leaves.
     */
    private val _accountUpdateResult = MutableStateFlow<Result<Unit>>(Result.Success(Unit))

    // One shared state flow is built once, in the repository scope.
    override val account: StateFlow<Result<UserAccount>> =
        combine(
            _accountUpdateResult,
            user.filterIsInstance<Result.Success<User>>(),
        ) { updateResult, userResult ->
            val accountResult: Result<UserAccount> = when (updateResult) {
                is Result.Error -> Result.Error(updateResult.error)
                is Result.Success -> userResult.map { user -> Result.Success(UserAccount(user = user)) }
                else -> Result.Loading
            }
            // Example: an Error(e) update gives Error(e) even while a user is cached, Loading
            // gives Loading, and Success(Unit) wraps the cached user in a UserAccount.
            accountResult
        }.stateIn(
            scope = scope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Result.Loading,
        )

    /**
     * Sends a name and email change to the GBN auth service and reports the outcome through
     * _accountUpdateResult, which account mirrors. Nothing is thrown or returned.
     */
    override suspend fun updateUserAccount(
        firstName: String,
        lastName: String,
        email: String,
        currentPassword: String?,
    ) {
        // Set before any check, so account shows Loading for the whole update. Each early return
        // below either replaces it with an Error or leaves it at Loading.
        _accountUpdateResult.value = Result.Loading

        // A blank stored token counts as absent. The update goes ahead as long as at least one of
        // the two tokens is present.
        val accessToken = dataStore.accessToken.firstOrNull().orEmpty().takeIf { it.isNotBlank() }
        val sessionToken = dataStore.sessionToken.firstOrNull().orEmpty().takeIf { it.isNotBlank() }

        if (accessToken == null && sessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE,
            )
            _accountUpdateResult.value = Result.Error(ErrorEntity.NotLoggedIn)
            return
        }

        // A cached Error is copied into the update result. A user that is still Loading returns
        // with the state left at Loading.
        val currentUser = user.value
        if (currentUser !is Result.Success) {
            if (currentUser is Result.Error) {
                _accountUpdateResult.value = Result.Error(currentUser.error)
            }
            return
        }

        // Changing the email address needs the current password.
        val currentEmail = currentUser.data.email?.takeIf { it.isNotBlank() }
        val isEmailChanged = currentEmail != null && currentEmail != email
        val requiresPassword = isEmailChanged
        // The password is sent only when the email differs from a non-blank cached email. When the
        // cached email is null, blank or equal to the new one, null is sent even if the caller
        // supplied a password.
        val password = if (requiresPassword) currentPassword else null

        // An email change without a password fails locally with NotLoggedIn and makes no request.
        if (requiresPassword && currentPassword.isNullOrBlank()) {
            _accountUpdateResult.value = Result.Error(ErrorEntity.NotLoggedIn)
            return
        }

        // A missing token or user id is sent as an empty string, so the service receives whichever
        // token is present.
        val result = gbnAuthService.updateProfile(
            accessToken = accessToken.orEmpty(),
            sessionToken = sessionToken.orEmpty(),
            uid = currentUser.data.userId.orEmpty(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            currentPassword = password,
        )

        // A Loading result falls to the else branch and leaves the update state at Loading.
        when (result) {
            is Result.Success -> {
                // A non-blank token in the response replaces the stored access token before
                // syncUser runs, so the refresh uses the new token.
                val responseToken = result.data.token.takeIf { !it.isNullOrBlank() }
                if (responseToken != null) {
                    dataStore.saveAccessToken(accessToken = responseToken)
                }
                _accountUpdateResult.value = Result.Success(Unit)
                // Refreshes the cached user so account reflects the new name and email. syncUser
                // sets Success again only if its own fetch succeeds.
                syncUser()
            }

            is Result.Error -> {
                _accountUpdateResult.value = Result.Error(result.error)
            }

            else -> Unit
        }
    }

    /**
     * Changes the password and reports through _changePasswordState instead of returning a value.
     * Every exit sets an Error except two, which both leave the state at Loading: a cached user
     * that is still Loading, and a Loading service result.
     */
    override suspend fun updatePassword(newPassword: String, currentPassword: String) {
        _changePasswordState.emit(Result.Loading)
        val piano = dataStore.accessToken.firstOrNull()
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (piano.isNullOrBlank() && sessionToken.isNullOrBlank()) {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE,
            )
            _changePasswordState.emit(
                Result.Error(
                    ErrorEntity.NotLoggedIn,
                ),
            )
            return
        }

        val userResult = user.value
        if (userResult is Result.Error) {
            _changePasswordState.emit(Result.Error(userResult.error))
            return
        }
        if (userResult !is Result.Success) return

        // The service call needs the account email, so a null or blank cached email ends with
        // NotLoggedIn before any request.
        val email = userResult.data.email.takeIf { !it.isNullOrBlank() } ?: run {
            _changePasswordState.emit(Result.Error(ErrorEntity.NotLoggedIn))
            return
        }

        // The access token is read again here. A blank value, like a blank session token, is sent
        // as an empty string.
        val userAuth = dataStore.accessToken.firstOrNull()
        val firstName = userResult.data.userName?.firstName.orEmpty()
        val lastName = userResult.data.userName?.lastName.orEmpty()

        when (val result = gbnAuthService.updatePassword(
            uid = userResult.data.userId.orEmpty(),
            sessionToken = sessionToken.takeIf { !it.isNullOrBlank() }.orEmpty(),
            accessToken = userAuth.takeIf { !it.isNullOrBlank() }.orEmpty(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            currentPassword = currentPassword,
            newPassword = newPassword,
        )) {
            is Result.Error -> _changePasswordState.emit(Result.Error(result.error))
            is Result.Success -> {
                // A non-blank token in the response replaces the stored access token; otherwise
                // the stored one is kept.
                result.data.token.takeIf { !it.isNullOrBlank() }?.let { token ->
                    dataStore.saveAccessToken(token)
                }

                _changePasswordState.emit(Result.Success(ChangePasswordStatus.Changed))
            }

            else -> return
        }
    }



    /**
     * Resets the change-password state to Initial and the account update result to Success, so
     * account shows the cached user again after an error.
     */
    override suspend fun clearPasswordState() {
        _changePasswordState.emit(Result.Success(ChangePasswordStatus.Initial))
        _accountUpdateResult.value = Result.Success(Unit)
    }

    /**
     * Passkey settings calls first check the feature flag and then need a non-blank session token;
     * the access token is not used. On success the passkey list is republished from the returned
     * flow before the flow is handed back.
     */
    override suspend fun createSettingsFlow(): Result<AuthFlow> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        return gbnAuthService.createSettingsFlow(sessionToken).map { identityFlow ->
            val authFlow = identityFlow.toDomain()
            _passkeyManagementState.emit(Result.Success(authFlow.toPasskeyCredentials()))
            Result.Success(authFlow)
        }
    }

    /**
     * Returns the registration challenge as a one-node AuthFlow and leaves all passkey state flows
     * unchanged.
     */
    override suspend fun createPasskeyRegistrationChallenge(): Result<AuthFlow> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        return gbnAuthService.createPasskeyRegistrationChallenge(sessionToken).map { challenge ->
            challenge.toPasskeyRegistrationFlow()
        }
    }

    /**
     * Submits a new passkey credential JSON to the flow's action URL. Flag and token failures
     * return before Loading is emitted, so in those cases the enrollment state is untouched.
     */
    override suspend fun submitPasskeyRegistration(flow: AuthFlow, credentialJson: String): Result<Unit> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) {
            return Result.Error(ErrorEntity.NotLoggedIn)
        }
        _passkeyEnrollmentState.emit(Result.Loading)
        val result = gbnAuthService.submitSettingsFlow(
            actionUrl = flow.actionUrl,
            sessionToken = sessionToken,
            request = GbnIdentityFlowSubmission(
                method = "passkey",
                passkeySettingsRegister = credentialJson,
            ),
        ).map { identityFlow ->
            val authFlow = identityFlow.toDomain()
            // The list is replaced before Registered is emitted, so observers reacting to
            // Registered can already read the new credential list.
            _passkeyManagementState.emit(Result.Success(authFlow.toPasskeyCredentials()))
            _passkeyEnrollmentState.emit(Result.Success(PasskeyEnrollmentStatus.Registered))
            Result.Success(Unit)
        }
        // Only an Error is mirrored into the enrollment state; a Loading result leaves it at
        // Loading.
        if (result is Result.Error) {
            _passkeyEnrollmentState.emit(Result.Error(result.error))
        }
        return result
    }

    /**
     * Removes a passkey by credential id through the settings flow. It leaves the enrollment state
     * alone and, on success, replaces the passkey list with the one in the returned flow.
     */
    override suspend fun submitPasskeyRemoval(
        flow: AuthFlow, credentialId: String
    ): Result<Unit> {
        if (!AuthFeatureFlags.isPasskeyAuthEnabled()) {
            return Result.Error(ErrorEntity.Unknown("Passkeys are not enabled."))
        }
        val token = dataStore.sessionToken.firstOrNull()
        if (token.isNullOrBlank()) return Result.Error(ErrorEntity.NotLoggedIn)

        val submission = GbnIdentityFlowSubmission(
            method = "passkey",
            passkeyRemove = credentialId
        )
        return gbnAuthService.submitSettingsFlow(flow.actionUrl, token, submission).map { gbnFlow ->
            val data = gbnFlow.toDomain()
            _passkeyManagementState.emit(Result.Success(data.toPasskeyCredentials()))
            Result.Success(Unit)
        }
    }

    /**
     * Resets only the enrollment state; the passkey list keeps its last value.
     */
    override suspend fun clearPasskeyState() {
        _passkeyEnrollmentState.emit(Result.Success(PasskeyEnrollmentStatus.Initial))
    }

    /**
     * Refreshes the premium flag. It does nothing unless a user is cached, and a missing or blank
     * resolved auth token logs a logout issue and returns.
     */
    override suspend fun syncUserAccessDetails() {
        if (user.value !is Result.Success) {
            Result.Error(ErrorEntity.NotLoggedIn)
            return
        }
        val authToken = dataStore.resolveAuthAccessToken()
            ?.takeIf { it.isNotBlank() }
            ?: run {
                logLogoutIssue(
                    source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                    reason = LogoutIssueReason.ACCESS_TOKEN_UNAVAILABLE
                )
                return
            }

        val gbnAccessToken = dataStore.accessToken.firstOrNull()
        // The resolved token and the stored access token (sent empty when missing) go to isMember.
        // On success its data becomes the premium status; any other result keeps the previous
        // value.
        when (val result = gbnAuthService.isMember(authToken, gbnAccessToken.orEmpty())) {
            is Result.Success -> usersCacheService.setPremiumStatus(result.data)
            else -> Timber.w("Membership check failed; keeping premium=${isPremium.value}")
        }
    }

    // ── GBN Membership ───────────────────────────────────────────────────────

    override suspend fun getMembership(): Result<Membership> {
        // Uses the separate GBN access token that saveToken stores. Only a null token gives
        // NotLoggedIn, so an empty stored value is still sent.
        val gbnToken = dataStore.gbnAccessToken.firstOrNull()
            ?: return Result.Error(ErrorEntity.NotLoggedIn)

        // A null active plan stays null, and null entries in otherSubscriptions are dropped. The
        // other fields are copied as they are.
        return gbnUserService.getMembership(gbnToken).map { res ->
            Result.Success(
                Membership(
                    activePlan = res.activePlan?.mapToDomainPlan(),
                    allPlans = res.allPlans.map { it.mapToDomainPlan() },
                    otherSubscriptions = res.otherSubscriptions.filterNotNull(),
                    isMember = res.isMember,
                    planTier = res.planTier
                )
            )
        }
    }

    /**
     * Copies each GbnMembershipPlan field into MembershipPlan one to one.
     */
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

    /**
     * Stores a Piano ID token and then logs in to the GBN backend with it. A null argument, or
     * JSON that the mapper reads as null, returns before anything is stored. Once the Piano tokens
     * are saved, GBN failures are swallowed and the Piano tokens stay.
     */
    override suspend fun saveToken(token: String?) {
        val pianoToken = token?.let { pianoIdTokenMapper.mapToPianoIdToken(it) } ?: return
        // Replace any stored native tokens with the Piano ones.
        dataStore.clearNativeTokens()
        dataStore.saveTokens(
            accessToken = pianoToken.accessToken,
            refreshToken = pianoToken.refreshToken,
            expiresIn = pianoToken.expiresIn.time
        )

        // Sync with the GBN backend. Non-fatal — failures are ignored.
        when (val gbnResult = gbnAuthService.gbnLogin(pianoToken.accessToken)) {
            is Result.Success -> {
                // GBN expiresIn is a lifetime in seconds, turned here into an absolute time in
                // epoch milliseconds: 3600 becomes now plus 3_600_000.
                dataStore.saveGbnTokens(
                    accessToken  = gbnResult.data.accessToken,
                    refreshToken = gbnResult.data.refreshToken,
                    expiresIn    = System.currentTimeMillis() + gbnResult.data.expiresIn * 1_000
                )
                // Persist GBN wallet/tier/membership meta. Non-fatal — failures are ignored.
                when (val meResult = gbnUserService.getMe(gbnResult.data.accessToken)) {
                    is Result.Success -> {
                        // A missing wallet stores 0 coins and 0 points, and missing consents store
                        // false. Absent tier or membership names are stored as null.
                        dataStore.saveGbnUserMeta(
                            coins               = meResult.data.user.wallet?.coins ?: 0L,
                            loyaltyPoints       = meResult.data.user.wallet?.loyaltyPoints ?: 0L,
                            tierLabel           = meResult.data.user.tier?.label,
                            activeMembershipName = meResult.data.user.activeMembership?.name,
                            gamificationConsent = meResult.data.user.gamificationConsent ?: false,
                            leaderboardConsent  = meResult.data.user.leaderboardConsent ?: false
                        )
                    }
                    is Result.Error -> { /* non-fatal */ }
                    Result.Loading -> Unit
                }
            }
            is Result.Error -> { /* non-fatal */ }
            Result.Loading -> Unit
        }
    }

    override suspend fun refreshToken(refreshToken: String) {}

    /**
     * Logs out and calls onLogout on the main thread. Without a session token it clears local data
     * and calls back in the caller's coroutine. Otherwise it launches the remote logout in scope
     * and returns at once; local data is cleared and the callback runs only after that logout
     * succeeds.
     */
    override suspend fun manualLogout(onLogout: () -> Unit) {
        val sessionToken = dataStore.sessionToken.firstOrNull()
        // With no session token there is no remote logout, so only local data is cleared.
        if(sessionToken.isNullOrBlank()){
            logout()
            withContext(Dispatchers.Main) { onLogout() }
            return
        }
        scope.launch {
            val sessionTokenResult = gbnAuthService.kratosLogout(sessionToken)
            if(sessionTokenResult is Result.Success ) {
                logout()
               withContext(Dispatchers.Main) { onLogout() }
                Log.e("sdvhdbvsbkvjbdsjvbsdjkvbjsdbvkdsvdsdvdsvds","success")
            }
            if(sessionTokenResult is Result.Error){
                val error = sessionTokenResult.error
                Log.e("sdvhdbvsbkvjbdsjvbsdjkvbjsdbvkdsvdsdvdsvds","failed")
            }
        }
    }

    /**
     * Deletes the account remotely. Local data is cleared only when the service reports Success,
     * and the result is returned either way.
     */
    override suspend fun deleteAccount(): Result<Unit> {
        val sessionToken = dataStore.sessionToken.firstOrNull()
        if (sessionToken.isNullOrBlank()) return Result.Error(ErrorEntity.NotLoggedIn)
        return gbnAuthService.deleteAccount(sessionToken).also { if (it is Result.Success) logout() }
    }

    /**
     * Clears local state only and makes no remote call. manualLogout and deleteAccount both call
     * it; deleteAccount does so only after a successful remote deletion.
     */
    override suspend fun logout() {
        // Close any picture-in-picture player.
        pictureInPictureState.requestClose()
        // Clear the cached user, user data, stored auth data and cached feeds.
        usersCacheService.clearUser()
        usersCacheService.clearUserData()
        dataStore.clearData()
        myFeedDatabaseRepository.deleteAllFeeds()
        // Reset the followed-topics sync state.
        followedTopicsSyncState.syncedFor = null
        viafouraService.logout()

        // Detach the Pushwoosh identity from this user.
        resetPushwooshIdentity()

        // Reset the swipe hint.
        ReelsSwipeHint.reset(context)

        // Clear web storage left by web views; failures are ignored.
        runCatching { WebStorage.getInstance().deleteAllData() }
        // Also drop any HTTP cookies set by web views; failures are ignored.
        runCatching {
            // removeAllCookies(null) runs asynchronously without a callback, and flush writes the
            // cookie store to persistent storage.
            CookieManager.getInstance().removeAllCookies(null)
            CookieManager.getInstance().flush()
        }
    }

    /**
     * Fetches the current user with whichever tokens are stored, sending missing ones as empty
     * strings, and rebuilds the cached User. On success it also tags Pushwoosh, starts a
     * background Viafoura login, refreshes premium status and marks the account update as Success.
     * On failure it only logs and leaves the cache as it was.
     */
    override suspend fun syncUser() {
        val sessionToken = dataStore.sessionToken.firstOrNull()
        val accessToken = dataStore.accessToken.firstOrNull()
        val result = gbnAuthService.whoAmI(sessionToken.orEmpty(), accessToken.orEmpty())
        when (result) {
            is Result.Success -> {
                val response = result.data

                // Null names become empty strings, while email, id and gbn_id stay nullable.
                val userName = UserName(
                    firstName = response.user.firstName ?: "",
                    lastName = response.user.lastName ?: ""
                )

                val email = response.user.email
                val userId = response.user.id
                val gbnId = response.user.gbn_id

                // Preserve the current Piano user id when syncing the local cache.
                val pianoId = dataStore.pianoUserId.firstOrNull()

                val newUser = User(
                    userName = userName,
                    email = email,
                    userId = userId,
                    gbn_id = gbnId,
                    pianoUserId = pianoId
                )

                // Saved before the calls below, because syncUserAccessDetails returns early unless
                // user.value is a Success.
                usersCacheService.saveUser(newUser)

                // Pushwoosh gets the user id and email only when they are non-blank, so a blank
                // field leaves the earlier Pushwoosh value in place.
                newUser.userId?.takeIf { it.isNotBlank() }?.let { Pushwoosh.getInstance().setUserId(it) }
                newUser.email?.takeIf { it.isNotBlank() }?.let { Pushwoosh.getInstance().setEmail(it) }

                // Launches in scope and does not wait; syncUserAccessDetails then runs in this
                // coroutine.
                triggerViafouraLogin()
                syncUserAccessDetails()

                _accountUpdateResult.value = Result.Success(Unit)
            }

            is Result.Error -> {
                val error = result.error
                // The reason comes from a text match. An ApiException whose message contains 401
                // is UNAUTHORIZED; every other error, including other exception types, is
                // USER_DATA_UNAVAILABLE.
                logLogoutIssue(
                    source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                    reason = if (error is ErrorEntity.ApiException && error.errorMessage.contains("401")) {
                        LogoutIssueReason.UNAUTHORIZED
                    } else {
                        LogoutIssueReason.USER_DATA_UNAVAILABLE
                    }
                )
                Timber.w("Native syncUser failed: ${error.message}")
            }

            Result.Loading -> Unit
        }
    }


    /**
     * Logs in to Viafoura in two steps: the session token is exchanged for a Viafoura token, which
     * is then used for the cookie login. A missing session token or a failed exchange logs a
     * logout issue and stops. The access token is optional and is passed as null when blank.
     */
    private suspend fun loginViafouraWithSessionToken() {
        val sessionToken = dataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
        if (sessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )
            Timber.tag("ViafouraAuth").d("sessionToken unavailable")
            return
        }

        val accessToken = dataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }
        val viafouraSessionToken =
            gbnAuthService.fetchViafouraAccessToken(sessionToken, accessToken)?.takeIf { it.isNotBlank() }

        if (viafouraSessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.VAULT_REFRESH_FAILED
            )
            Timber.tag("ViafouraAuth").d("viafoura session token unavailable")
            return
        }

        // Only the token lengths are logged, never the tokens.
        Timber.tag("ViafouraAuth").d(
            "attempt sessionToken len=%d viafouraSessionToken len=%d",
            sessionToken.length,
            viafouraSessionToken.length
        )

        // Each cookie login gets at most 3 seconds. A timeout yields null, and the == true
        // comparison turns both null and false into a failure.
        val success = withTimeoutOrNull(VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS) {
            viafouraService.cookieLogin(viafouraSessionToken)
        } == true

        if (success) {
            Timber.tag("ViafouraAuth").d("success viafouraSessionToken")
        } else {
            logLogoutIssue(
                source = LogoutIssueSource.AUTHENTICATOR,
                reason = LogoutIssueReason.VAULT_REFRESH_FAILED
            )
            Timber.tag("ViafouraAuth").d("viafoura cookieLogin failed")
        }
    }

    /**
     * VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS bounds each cookie login attempt. SAVED_ARTICLES_FIELD is
     * the custom field that holds saved article ids.
     */
    private companion object {
        const val VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS = 3_000L
        const val SAVED_ARTICLES_FIELD = "saved_articles"
    }

    /**
     * Tries each candidate id in order and stops at the first successful cookie login. Every
     * failed attempt logs VAULT_REFRESH_FAILED, so three failing candidates take up to about 9
     * seconds and log three issues. An empty list also logs VAULT_TOKEN_UNAVAILABLE.
     */
    private suspend fun loginViafouraWithFallback(user: User) {
        val candidates = resolveViafouraUserIds(user)
        // Only the candidate sources and value lengths are logged, not the values.
        Timber.tag("ViafouraAuth").d("candidate_count=%d candidates=%s", candidates.size, candidates.map { "${it.first}(len=${it.second.length})" })

        for ((source, userId) in candidates) {
            Timber.tag("ViafouraAuth").d("attempt source=%s", source)
            val success = withTimeoutOrNull(VIAFOURA_LOGIN_ATTEMPT_TIMEOUT_MS) {
                viafouraService.cookieLogin(userId)
            } == true
            if (success) {
                Timber.tag("ViafouraAuth").d("success source=%s", source)
                return
            } else {
                logLogoutIssue(
                    source = LogoutIssueSource.AUTHENTICATOR,
                    reason = LogoutIssueReason.VAULT_REFRESH_FAILED
                )
                Timber.tag("ViafouraAuth").d("fallback after source=%s", source)
                when (source) {
                    "sessionToken" -> Timber.tag("ViafouraAuth").d("sessionToken failed; trying pianoUserId next")
                    "pianoUserId" -> Timber.tag("ViafouraAuth").d("pianoUserId failed; trying user.id next")
                }
            }
        }

        Timber.tag("ViafouraAuth").d("all candidates exhausted")
        if (candidates.isEmpty()) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )
        }
    }

    /**
     * Starts the session-token Viafoura login in scope without waiting; failures are only logged.
     */
    private fun triggerViafouraLogin() {
        scope.launch { loginViafouraWithSessionToken() }
    }


    /**
     * Starts the fallback Viafoura login for the given user in scope without waiting.
     */
    private fun triggerViafouraLogin(user: User) {
        scope.launch { loginViafouraWithFallback(user) }
    }

    // Candidates in login order: session token, Piano user id, then the user's own id.
    private suspend fun resolveViafouraUserIds(user: User): List<Pair<String, String>> {
        val ordered = mutableListOf<Pair<String, String>>()

        // ordered += returns Unit, so let yields a non-null value and the elvis branch runs only
        // when the value is null or blank. Each missing value logs its own reason.
        dataStore.sessionToken.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "sessionToken" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.VAULT_TOKEN_UNAVAILABLE
            )

        dataStore.pianoUserId.firstOrNull()
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "pianoUserId" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE
            )

        user.userId
            ?.takeIf { it.isNotBlank() }
            ?.let { ordered += "user.id" to it }
            ?: logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.USER_ID_UNAVAILABLE
            )
        return ordered
    }

    /**
     * Runs only when a GBN access token is stored. A service error is logged and otherwise
     * ignored.
     */
    override suspend fun syncPushwooshRegistrationMembership() {
        val gbnToken = dataStore.gbnAccessToken.firstOrNull() ?: return
        val result = gbnUserService.syncPushwooshRegistrationMembership(gbnToken)
        if (result is Result.Error) {
            Timber.w("Pushwoosh registration/membership sync failed")
        }
    }

    /**
     * Sends the preference map with the GBN access token and returns the service result unchanged.
     * With no token it returns NotLoggedIn.
     */
    override suspend fun updateUserPreferences(preferences: Map<String, String>): Result<Unit> {
        val gbnToken = dataStore.gbnAccessToken.firstOrNull()
            ?: return Result.Error(ErrorEntity.NotLoggedIn)
        return gbnUserService.updatePreferences(gbnToken, preferences)
    }

    /**
     * Same token rule as updateUserPreferences: a null GBN token gives NotLoggedIn, otherwise the
     * service result is returned.
     */
    override suspend fun getUserPreferences(): Result<GbnUserPreferences> {
        val token = dataStore.gbnAccessToken.firstOrNull() ?: return Result.Error(ErrorEntity.NotLoggedIn)
        return gbnUserService.getPreferences(token)
    }

    /**
     * Refetches the user's profile and caches it as user data, with its saved article ids as the
     * saved list. It needs a cached Success user. On a fetch error it logs a logout issue and
     * stores the Error as user data, leaving the saved list as it was.
     */
    override suspend fun syncUserData(): Result<PianoUserData> {
        val cachedUser = user.value
        if (cachedUser !is Result.Success) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.USER_DATA_UNAVAILABLE,
            )
            return Result.Error(ErrorEntity.NotLoggedIn)
        }

        val sessionToken = dataStore.sessionToken.firstOrNull()
        val accessToken = dataStore.accessToken.firstOrNull()

        val userDataResult = gbnAuthService.getUserData(sessionToken.orEmpty(), accessToken.orEmpty())
        if (userDataResult is Result.Error) {
            val error = userDataResult.error
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = when {
                    // An API error mentioning 401 means the session is no longer authorized
                    error is ErrorEntity.ApiException &&
                        error.errorMessage.contains("401") -> {
                        LogoutIssueReason.UNAUTHORIZED
                    }

                    else -> LogoutIssueReason.USER_DATA_UNAVAILABLE
                },
            )
            usersCacheService.saveUserData(userData = Result.Error(error))
        }

        // On success the saved list is stored deduplicated, and a response without a
        // saved_articles field stores an empty list.
        return userDataResult.map { updateProfileResponse ->
            val value = updateProfileResponse.customFieldValues?.firstOrNull {
                // Same field name as SAVED_ARTICLES_FIELD.
                it.fieldName == "saved_articles"
            }
            val ids = value?.getSavedArticleIds()
            val pianoUserData = mapIdentityUpdateProfileToPianoUserData(updateProfileResponse)

            usersCacheService.saveUserData(userData = Result.Success(pianoUserData))
            usersCacheService.saveSavedArticlesIds(savedArticlesIds = (ids ?: emptyList()).distinct())

            Result.Success(pianoUserData)
        }
    }

    /**
     * Takes the saved-articles lock so the refetch cannot run in the middle of an edit. Whether
     * the fetch succeeded is not reported.
     */
    override suspend fun refreshSavedArticles() {
        savedArticlesMutex.withLock {
            fetchSavedArticles()
        }
    }

    /**
     * Updates loyalty points only for users who gave gamification consent and have a GBN token.
     * first() suspends until the consent flow emits and throws NoSuchElementException if the flow
     * completes empty. A missing wallet or a failed call changes nothing.
     */
    override suspend fun refreshLoyaltyPoints() {
        val hasConsent = dataStore.gbnGamificationConsent.first()
        if (!hasConsent) return
        val token = dataStore.gbnAccessToken.firstOrNull() ?: return
        val result = gbnUserService.getMe(token)
        if (result is Result.Success) {
            result.data.user.wallet?.let { wallet ->
                dataStore.setGbnLoyaltyPoints(wallet.loyaltyPoints)
            }
        }
    }

    /**
     * Scope with a SupervisorJob on Dispatchers.IO, so a failing child does not cancel its
     * siblings.
     */
    private val userSavedArticlesScope =
        CoroutineScope(
            SupervisorJob() +
                Dispatchers.IO,
        )

    /**
     * Refetches the saved ids and replaces the cached list; callers hold savedArticlesMutex. It
     * returns true only when the fetch succeeds. It returns false, leaving the cache unchanged,
     * when no user is cached or the request fails. A successful response without the field stores
     * an empty list.
     */
    private suspend fun fetchSavedArticles(): Boolean {
        if (user.value !is Result.Success) {
            return false
        }

        val sessionToken = dataStore.sessionToken.firstOrNull()
        val accessToken = dataStore.accessToken.firstOrNull()

        when (val response = gbnAuthService.getUserData(sessionToken.orEmpty(), accessToken.orEmpty())) {
            is Result.Success -> {
                val value = response.data.customFieldValues
                val userValue =
                    value
                        ?.firstOrNull { it.fieldName == SAVED_ARTICLES_FIELD }
                        ?.getSavedArticleIds()

                usersCacheService.saveSavedArticlesIds((userValue ?: emptyList()).distinct())
                return true
            }
            else -> Unit
        }
        return false
    }

    /**
     * Builds PianoUserData from the identity profile response. code is always 0, and ts and
     * createDate both take updated converted with toInt, or 0 when it is null. Missing text fields
     * become empty strings, and the saved list comes from the saved_articles field.
     */
    private fun mapIdentityUpdateProfileToPianoUserData(response: GbnIdentityUpdateProfileResponse): PianoUserData {
        val value = response.customFieldValues
        val userValue =
            value?.firstOrNull { it.fieldName == SAVED_ARTICLES_FIELD }?.getSavedArticleIds()
                ?: emptyList()

        return PianoUserData(
            code = 0,
            ts = response.updated?.toInt() ?: 0,
            user =
                PianoUser(
                    firstName = response.firstName.orEmpty(),
                    lastName = response.lastName.orEmpty(),
                    personalName = response.personalName.orEmpty(),
                    email = response.email.orEmpty(),
                    uid = response.uid.orEmpty(),
                    image1 = null,
                    createDate = response.updated?.toInt() ?: 0,
                    resetPasswordEmailSent = false,
                    customFields = response.customFieldValues?.map { it.toDomainCustomField() } ?: emptyList(),
                    savedArticles = userValue,
                ),
        )
    }

    /**
     * Named and positional arguments can be mixed only while the named ones stay at their own
     * positions. So the seven named fields must remain the first seven parameters of CustomFields,
     * in this order, and the eleven trailing nulls fill the rest.
     */
    private fun GbnIdentityUpdateProfileCustomFieldValue.toDomainCustomField(): CustomFields =
        CustomFields(
            fieldName = fieldName.orEmpty(),
            value = value,
            created = created?.toString(),
            emailCreator = emailCreator,
            sortOrder = sortOrder?.toInt(),
            fieldDefinitionId = fieldDefinitionId?.toString(),
            identityId = identityId,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
        )


    /**
     * Reads the field value as a JSON array whose items may each hold several comma-separated ids,
     * then trims them, drops empties and deduplicates. Example: ["a,b", " c", "a"] gives a, b, c.
     * A null, blank or empty-array value gives an empty list. Text that is not a JSON array throws
     * JSONException, which is caught and also gives an empty list.
     */
    fun GbnIdentityUpdateProfileCustomFieldValue.getSavedArticleIds(): List<String> {
        val rawValue = value ?: return emptyList()
        if (rawValue.isBlank()) return emptyList()

        return try {
            val jsonArray = JSONArray(rawValue)
            if (jsonArray.length() == 0) return emptyList()

            buildList {
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.optString(i, "")
                    addAll(item.split(","))
                }
            }.map { it.trim() }
                .filter { it.isNotEmpty() }
                .distinct()
        } catch (_: JSONException) {
            emptyList()
        }
    }

    /**
     * Writes a debug log and an analytics LogoutIssue event; it does not log the user out.
     */
    private fun logLogoutIssue(
        source: LogoutIssueSource,
        reason: LogoutIssueReason,
    ) {
        Timber.tag("LogoutAnalytics").d("source=%s reason=%s", source.value, reason.value)
        analyticsLogger.get().log(
            AnalyticsEvent.LogoutIssue(
                source = source,
                reason = reason,
            ),
        )
    }

    /**
     * List minus drops only the first equal entry. This class only ever caches deduplicated lists,
     * so that removes the id entirely.
     */
    override suspend fun removeSavedItem(id: String) {
        editSavedArticles { it - id }
    }

    /**
     * The id is put first. If it was already saved, the distinct in editSavedArticles keeps this
     * front copy, so [x, y] with y saved again becomes [y, x].
     */
    override suspend fun saveItem(id: String) {
        editSavedArticles { listOf(id) + it }
    }

    // Runs under NonCancellable so an edit that has started always finishes and releases the lock.
    private suspend fun editSavedArticles(edit: (List<String>) -> List<String>) {
        withContext(NonCancellable) {
            savedArticlesMutex.withLock {
                // The list is refetched under the lock so the edit applies to the server's current
                // list. Only when that fails and no Success list is cached is a full syncUserData
                // tried.
                val fetchSucceeded = fetchSavedArticles()
                if (fetchSucceeded.not() && savedArticlesIds.value !is Result.Success) {
                    syncUserData()
                }
                // Example: a failed refetch with a cached Success list [a] still edits [a]; with
                // no Success list the edit is dropped.
                val baseline = (savedArticlesIds.value as? Result.Success)?.data
                if (baseline == null) {
                    Timber.w("Saved articles unavailable; skipping edit so the server list isn't overwritten")
                    return@withLock
                }
                updateUser(edit(baseline).distinct())
            }
        }
    }

    /**
     * Writes the given saved ids to the user's profile together with the cached names and email.
     * It does nothing unless a user is cached. With neither token it stores NotLoggedIn as user
     * data, and a failed request leaves both caches unchanged.
     */
    override suspend fun updateUser(savedArticlesIds: List<String>) {
        val user = user.value
        if (user is Result.Success) {
            val newSavedArticlesIds = savedArticlesIds
            val accessToken = dataStore.accessToken.firstOrNull()?.takeIf { it.isNotBlank() }
            val sessionToken = dataStore.sessionToken.firstOrNull()?.takeIf { it.isNotBlank() }
            if (accessToken == null && sessionToken == null) {
                logLogoutIssue(
                    LogoutIssueSource.AUTHENTICATOR,
                    LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE
                )
                // With no token, failure is reported through the cached user data rather than thrown.
                usersCacheService.saveUserData(Result.Error(ErrorEntity.NotLoggedIn))
                return
            }
            user.data?.let {
                val result = gbnAuthService.updateUser(
                    userId = it.userId.orEmpty(),
                    firstName = it.userName?.firstName.orEmpty(),
                    lastName = it.userName?.lastName.orEmpty(),
                    email = it.email.orEmpty(),
                    savedArticles = createSavedArticlesField(newSavedArticlesIds),
                    accessToken = accessToken.orEmpty(),
                    sessionToken = sessionToken.orEmpty()
                )
                if (result is Result.Success) {
                    // On success the response becomes the cached user data, and the sent ids
                    // become the cached saved list.
                    usersCacheService.saveUserData(Result.Success(result.data))
                    usersCacheService.saveSavedArticlesIds(newSavedArticlesIds.distinct())
                }
            }
        }
    }

    /**
     * prefix and postfix wrap the whole joined string, not each id, so [a, b, a] becomes ["a,b"],
     * a one-item array that getSavedArticleIds splits back on commas. An empty list becomes [""],
     * which reads back as empty.
     */
    private fun createSavedArticlesField(savedIds: List<String>): String {
        return "[${
            savedIds.distinct().joinToString(
                prefix = "\"", postfix = "\"", separator = ","
            )
        }]"
    }

    /**
     * Detaches the push identity by setting the email to an empty string. The user id is replaced
     * by the device hwid when one can be read; otherwise it stays as it was.
     */
    private fun resetPushwooshIdentity() {
        val pushwoosh = Pushwoosh.getInstance()
        resolvePushwooshHwid(pushwoosh)?.let(pushwoosh::setUserId)
        pushwoosh.setEmail("")
    }

    // Looks up getHwid reflectively: first on the instance, then as a static call if that yields nothing.
    private fun resolvePushwooshHwid(pushwoosh: Pushwoosh): String? {
        // runCatching turns any reflection failure into null, and a non-String or blank result
        // also gives null. In those cases resetPushwooshIdentity leaves the user id unchanged.
        return runCatching {
            val instanceMethod = pushwoosh.javaClass.methods.firstOrNull { method ->
                method.name.equals("getHwid", ignoreCase = true) && method.parameterCount == 0
            }
            val staticMethod = Pushwoosh::class.java.methods.firstOrNull { method ->
                method.name.equals("getHwid", ignoreCase = true) && method.parameterCount == 0
            }
            (instanceMethod?.invoke(pushwoosh) ?: staticMethod?.invoke(null)) as? String
        }.getOrNull()
            ?.takeIf(String::isNotBlank)
    }
}

/**
 * Copies the flow id, the action URL and each node's group, name, value, display name and added-at
 * time into the domain AuthFlow.
 */
fun GbnIdentityFlow.toDomain() =
    AuthFlow(
        flowId = flowId,
        actionUrl = actionUrl,
        nodes = nodes.map { node ->
            AuthFlowNode(node.group, node.name, node.value, node.displayName, node.addedAt)
        },
    )

/**
 * Keeps only nodes in group passkey named passkey_remove and drops those with a null value. Each
 * remaining node's value, display name and added-at time fill a PasskeyCredential, in that order.
 */
internal fun AuthFlow.toPasskeyCredentials(): List<PasskeyCredential> =
    nodes
        .filter { node -> node.group == "passkey" && node.name == "passkey_remove" }
        .mapNotNull { node ->
            node.value?.let { value ->
                PasskeyCredential(value, node.displayName, node.addedAt)
            }
        }
