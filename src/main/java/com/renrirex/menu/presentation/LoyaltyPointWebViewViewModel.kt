/*
 * Backs the loyalty point web view: it turns the stored loyalty tokens into the `tokens` flow for
 * the page, shows a terms banner until the reader dismisses it, and runs the login that exchanges
 * a session token or access token for new tokens. A login sets `showLoading`, saves the new tokens
 * and user details, reloads `tokens`, then raises `pendingLoyaltyPointReload`; the view ends that
 * cycle by calling `onLoyaltyPointReloadHandled`. `pendingDeepLink` links
 * `redirectToLoginAfterUnauthorized` or `setPendingDeepLink` to `clearLoadingIfShortLinkTarget`,
 * which clears the loading flag when that URL loads again. Every coroutine here runs in the
 * injected `viewModelScope`.
 */
package com.renrirex.menu.presentation

import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.presentation.BaseViewModel
import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.UiState
import com.renrirex.core.presentation.webview.GbnWebViewMessageBridge
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnLoginResponse
import com.renrirex.data.service.GbnUserService
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.usecases.UpdateRefreshTokenIfNeededUseCase
import com.renrirex.navigation.Navigator

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class LoyaltyPointWebViewViewModel @Inject constructor(
    override val viewModelScope: CoroutineScope,
    private val authDataStore: AuthDataStore,
    private val navigator: Navigator,
    private val gbnAuthService: GbnAuthService,
    private val gbnUserService: GbnUserService,
    private val updateRefreshTokenIfNeeded: UpdateRefreshTokenIfNeededUseCase,
) : BaseViewModel<UiState>() {

    /**
     * Built with the same navigator and scope as the view model and exposed so the web view can
     * hand its messages to it.
     */
    val gbnWebViewMessageBridge =
        GbnWebViewMessageBridge(navigator, viewModelScope)

    /**
     * Stays null until `loadTokens` finds an access token, a refresh token and an expiry together;
     * `clearTokens` sets it back to null.
     */
    private val _tokens = MutableStateFlow<LoyaltyPointTokenData?>(null)
    val tokens: StateFlow<LoyaltyPointTokenData?> = _tokens.asStateFlow()

    /**
     * Also serves as the re-entry guard for `onLoyaltyPointLoginIntentDetected`, so every path
     * that sets it must clear it again, or later login taps are ignored.
     */
    private val _showLoading = MutableStateFlow(false)
    val showLoading: StateFlow<Boolean> = _showLoading.asStateFlow()

    /**
     * Goes true only after a successful login and stays true until `onLoyaltyPointReloadHandled`
     * is called.
     */
    private val _pendingLoyaltyPointReload = MutableStateFlow(false)
    val pendingLoyaltyPointReload: StateFlow<Boolean> = _pendingLoyaltyPointReload.asStateFlow()

    /** Banner shown above the WebView until the user dismisses it. */
    private val _showNativeTermsBanner = MutableStateFlow(false)
    val showNativeTermsBanner: StateFlow<Boolean> = _showNativeTermsBanner.asStateFlow()

    /**
     * Fixed at `LoyaltyPointWebViewState` and never updated; the screen's changing state lives in
     * the separate flows above.
     */
    override val viewState: StateFlow<UiState> = MutableStateFlow(LoyaltyPointWebViewState).asStateFlow()

    /**
     * Tokens are loaded before the banner flag is read, in one coroutine, so the banner stays
     * hidden until the stored tokens have been read.
     */
    init {
        viewModelScope.launch {
            loadTokens()
            _showNativeTermsBanner.value =
                !authDataStore.hasDismissedLoyaltyWebViewTermsBanner.first()
        }
    }

    fun navigateBack() {
        viewModelScope.launch {
            navigator.setDestination(SharedDestinations.BackDestination)
        }
    }

    fun navigateToMyAccount() {
        viewModelScope.launch {
            navigator.setDestination(SharedDestinations.MyAccountDestination)
        }
    }

    fun onLoyaltyPointLoginIntentDetected() {
        viewModelScope.launch {
            // Ignore the call while a login is already in flight.
            if (_showLoading.value) return@launch
            _showLoading.value = true

            // Awaited to completion before the session token is read, so that read comes after
            // whatever the use case stores.
            updateRefreshTokenIfNeeded.invoke()

            val sessionToken = authDataStore.sessionToken.first()

            // With a session token, log in through Kratos; otherwise log in with the
            // resolved access token, or send the user to authentication if there is none.
            val grant: GbnLoginResponse
            // Each of the three failure exits below clears `_showLoading` before navigating;
            // without that, the guard above would block every later attempt.
            if (sessionToken.isNullOrBlank()) {
                val accessToken = authDataStore.resolveAuthAccessToken()
                if (accessToken.isNullOrBlank()) {
                    _showLoading.value = false
                    navigator.setDestination(
                        SharedDestinations.AuthenticationDestination(
                            entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON,
                        ),
                    )
                    return@launch
                }
                val result = gbnAuthService.gbnLogin(accessToken)
                grant = when (result) {
                    is Result.Success -> result.data
                    else -> {
                        _showLoading.value = false
                        navigator.setDestination(
                            SharedDestinations.AuthenticationDestination(
                                entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON,
                            ),
                        )
                        return@launch
                    }
                }
            } else {
                val result = gbnAuthService.kratosLogin(sessionToken)
                grant = when (result) {
                    is Result.Success -> result.data
                    else -> {
                        _showLoading.value = false
                        navigator.setDestination(
                            SharedDestinations.AuthenticationDestination(
                                entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON,
                            ),
                        )
                        return@launch
                    }
                }
            }

            // `expiresIn` is treated as seconds and stored as an absolute epoch-ms time, e.g. 3600
            // at now = 1_700_000_000_000 gives 1_700_003_600_000, a value `loadTokens` then keeps
            // as is.
            val expiresAt = System.currentTimeMillis() + grant.expiresIn * 1000
            authDataStore.saveGbnTokens(
                accessToken = grant.accessToken,
                refreshToken = grant.refreshToken,
                expiresIn = expiresAt,
            )
            // A failed profile fetch is ignored: the tokens stay saved and the reload still goes
            // ahead. A missing wallet saves 0 coins and points, and missing consents save false.
            val meResult = gbnUserService.getMe(grant.accessToken)
            if (meResult is Result.Success) {
                authDataStore.saveGbnUserMeta(
                    coins = meResult.data.user.wallet?.coins ?: 0L,
                    loyaltyPoints = meResult.data.user.wallet?.loyaltyPoints ?: 0L,
                    tierLabel = meResult.data.user.tier?.label,
                    activeMembershipName = meResult.data.user.activeMembership?.name,
                    gamificationConsent = meResult.data.user.gamificationConsent ?: false,
                    leaderboardConsent = meResult.data.user.leaderboardConsent ?: false,
                )
            }
            // Reads back the tokens just saved so `tokens` carries the new grant to the web view.
            loadTokens()
            // The loading indicator is cleared once the WebView reports the reload
            // through [onLoyaltyPointReloadHandled].
            _pendingLoyaltyPointReload.value = true
        }
    }

    /**
     * Ends the login cycle started by `onLoyaltyPointLoginIntentDetected` by lowering both flags
     * at once.
     */
    fun onLoyaltyPointReloadHandled() {
        _pendingLoyaltyPointReload.value = false
        _showLoading.value = false
    }

    /**
     * The dismissal is persisted before the banner is hidden; `init` reads the stored flag, so the
     * banner stays hidden for later instances too.
     */
    fun onDismissNativeTermsBanner() {
        viewModelScope.launch {
            authDataStore.setHasDismissedLoyaltyWebViewTermsBanner(true)
            _showNativeTermsBanner.value = false
        }
    }

    private var webUrl: String? = null
    private var pendingDeepLink: String? = null

    /** The page the web view shows now. */
    fun setWebUrl(url: String) {
        webUrl = url
    }

    /** The page a login was started from has loaded again: the loading indicator goes. */
    fun clearLoadingIfShortLinkTarget(url: String) {
        // Only an exact string match with the remembered URL counts; any other URL leaves the
        // loading indicator on.
        if (url != pendingDeepLink) return
        pendingDeepLink = null
        _showLoading.value = false
    }

    fun clearTokens() {
        _tokens.value = null
    }

    /**
     * Unlike `redirectToLoginAfterUnauthorized`, this only remembers the URL and does not turn on
     * the loading indicator.
     */
    fun setPendingDeepLink(url: String) {
        pendingDeepLink = url
    }

    /** The page asked for a login: the reader signs in and comes back to [url]. */
    fun redirectToLoginAfterUnauthorized(url: String) {
        // The loading flag and URL are set synchronously, before the navigation coroutine starts,
        // so a load that arrives first already matches.
        _showLoading.value = true
        pendingDeepLink = url
        viewModelScope.launch {
            navigator.setDestination(
                SharedDestinations.AuthenticationDestination(entryPoint = AuthenticationEntryPoint.LOGIN_BUTTON),
            )
        }
    }

    /** Each page the web view opens may have changed the reader's points: they are read again. */
    fun updateLoyaltyPointPointsOnUrl(url: String) {
        // Uses the token held at call time; with no loaded tokens it returns without any request.
        val accessToken = _tokens.value?.accessToken ?: return
        viewModelScope.launch {
            val meResult = gbnUserService.getMe(accessToken)
            if (meResult is Result.Success) {
                authDataStore.saveGbnUserMeta(
                    coins = meResult.data.user.wallet?.coins ?: 0L,
                    loyaltyPoints = meResult.data.user.wallet?.loyaltyPoints ?: 0L,
                    tierLabel = meResult.data.user.tier?.label,
                    activeMembershipName = meResult.data.user.activeMembership?.name,
                    gamificationConsent = meResult.data.user.gamificationConsent ?: false,
                    leaderboardConsent = meResult.data.user.leaderboardConsent ?: false,
                )
            }
        }
    }

    /**
     * Each value is read once with `first()`, so this is a snapshot rather than a subscription;
     * callers run it again after the store changes.
     */
    private suspend fun loadTokens() {
        val accessToken = authDataStore.gbnAccessToken.first()
        val refreshToken = authDataStore.gbnRefreshToken.first()
        val expiresInRaw = authDataStore.gbnExpiresIn.first()
        // A stored value below `1_000_000_000_000` is treated as a TTL in seconds and
        // turned into an absolute epoch-ms expiry; larger values are already epoch-ms.
        val expiresAt = expiresInRaw?.let { value ->
            if (value < 1_000_000_000_000L) System.currentTimeMillis() + value * 1000 else value
        }
        // If any of the three values is missing, the tokens become null. The type is always
        // "Bearer" and does not come from the store.
        _tokens.value = if (accessToken != null && refreshToken != null && expiresAt != null) {
            LoyaltyPointTokenData(
                accessToken = accessToken,
                refreshToken = refreshToken,
                expiresAt = expiresAt,
                tokenType = "Bearer",
            )
        } else {
            null
        }
    }

    /**
     * Events are ignored; the view calls the public methods above directly.
     */
    override fun onEvent(event: Event) = Unit
}
