package com.galvanex.authentication.infrastructure.repository

import android.content.Context
import com.galvanex.authentication.infrastructure.di.qualifiers.PianoResources
import com.galvanex.authentication.infrastructure.mapper.PianoIdTokenMapper
import com.renrirex.data.cachesservices.UserCacheService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnUserService
import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.data.service.ViafouraService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.di.Dispatcher
import com.renrirex.domain.di.DispatcherType
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.models.ChangePasswordStatus
import com.renrirex.domain.models.PasskeyEnrollmentStatus
import com.renrirex.domain.models.PianoUserData
import com.renrirex.domain.models.User
import com.renrirex.domain.models.UserAccount
import com.renrirex.domain.models.passkey.PasskeyCredential
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.MyFeedDatabaseRepository
import com.renrirex.domain.repositories.UserRepository
import com.renrirex.domain.usecases.FollowedTopicsSyncState
import com.renrirex.domain.utils.PictureInPictureState
import com.selrivik.analytics.AnalyticsLogger
import com.selrivik.analytics.LogoutIssueReason
import com.selrivik.analytics.LogoutIssueSource
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.sync.Mutex

/**
 * Exposes user state from the cache service and sends profile updates through the auth service,
 * keyed by the stored tokens.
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
    @Dispatcher(DispatcherType.IO) private val defaultDispatcher: CoroutineDispatcher,
    @PianoResources private val resources: Array<String>,
) : UserRepository {

    /**
     * This scope runs on the dispatcher injected with the IO qualifier.
     */
    private val scope = CoroutineScope(defaultDispatcher)
    private val savedArticlesMutex = Mutex()

    /**
     * These point straight at the flows of usersCacheService. This class keeps no state of its own
     * for them.
     */
    override val user: StateFlow<Result<User>> = usersCacheService.user

    override val userData: StateFlow<Result<PianoUserData>> = usersCacheService.userData

    override val savedArticlesIds: StateFlow<Result<List<String>>> =
        usersCacheService.savedArticlesIds

    override val isPremium: StateFlow<Boolean> = usersCacheService.isPremium

    private val _changePasswordState = MutableStateFlow<Result<ChangePasswordStatus>>(
        Result.Success(ChangePasswordStatus.Initial),
    )

    override val changePasswordState: StateFlow<Result<ChangePasswordStatus>> =
        _changePasswordState.asStateFlow()

    private val _passkeyEnrollmentState = MutableStateFlow<Result<PasskeyEnrollmentStatus>>(
        Result.Success(PasskeyEnrollmentStatus.Initial),
    )

    override val passkeyEnrollmentState: StateFlow<Result<PasskeyEnrollmentStatus>> =
        _passkeyEnrollmentState.asStateFlow()

    private val _passkeyManagementState =
        MutableStateFlow<Result<List<PasskeyCredential>>>(Result.Success(emptyList()))

    override val passkeyManagementState: StateFlow<Result<List<PasskeyCredential>>> =
        _passkeyManagementState.asStateFlow()

    /**
     * This starts as Success(Unit), so account shows no pending update until updateUserAccount
     * runs.
     */
    private val _accountUpdateResult = MutableStateFlow<Result<Unit>>(Result.Success(Unit))

    // A new shared state flow is built on each access.
    override val account: StateFlow<Result<UserAccount>>
        get() = combine(
            _accountUpdateResult,
            user.filterIsInstance<Result.Success<User>>(),
        ) { updateResult, userResult ->
            userResult.map { user ->
                UserAccount(
                    firstName = user.firstName.orEmpty(),
                    lastName = user.lastName.orEmpty(),
                    email = user.email.orEmpty(),
                    updateResult = updateResult,
                )
            }
        }.stateIn(
            scope = CoroutineScope(defaultDispatcher),
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = Result.Loading,
        )

    override suspend fun updateUserAccount(
        firstName: String?,
        lastName: String?,
        email: String?,
        currentPassword: String?,
    ) {
        // This is set before the first suspension, so account observers see the update as in
        // progress.
        _accountUpdateResult.value = Result.Loading

        // firstOrNull reads only the first value the stored flow gives. An empty or blank token
        // becomes null, the same as a missing one.
        val accessToken = dataStore.getAccessToken().firstOrNull().orEmpty().takeIf { it.isNotBlank() }
        val sessionToken = dataStore.getSessionToken().firstOrNull().orEmpty().takeIf { it.isNotBlank() }

        // Either token on its own is enough to go on. The absent one is sent as an empty string.
        if (accessToken == null && sessionToken == null) {
            logLogoutIssue(
                source = LogoutIssueSource.USER_DATA_ACCESS_MANAGER,
                reason = LogoutIssueReason.PIANO_TOKEN_UNAVAILABLE,
            )
            _accountUpdateResult.value = Result.Error(ErrorEntity.NotLoggedIn)
            return
        }

        val currentUser = user.value
        // Only an Error user result is passed on to the account state. Any other non-Success value
        // ends the call without setting a new state.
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
        // The password is sent only for an email change. Otherwise it goes out as null, even if
        // the caller passed one.
        val password = if (requiresPassword) currentPassword else null

        // A missing or blank password ends the call before any network request is made.
        if (requiresPassword && currentPassword.isNullOrBlank()) {
            _accountUpdateResult.value = Result.Error(ErrorEntity.NotLoggedIn)
            return
        }

        val result = gbnAuthService.updateProfile(
            accessToken = accessToken.orEmpty(),
            sessionToken = sessionToken.orEmpty(),
            userId = currentUser.data.userId.orEmpty(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            password = password,
        )

        when (result) {
            is Result.Success -> {
                // A non-blank token in the response replaces the stored access token. Otherwise
                // the stored one is kept.
                val responseToken = result.data.token.takeIf { !it.isNullOrBlank() }
                if (responseToken != null) {
                    dataStore.saveAccessToken(token = responseToken)
                }
                syncUser()
            }

            is Result.Error -> {
                _accountUpdateResult.value = Result.Error(result.error)
            }

            else -> Unit
        }
    }

}
