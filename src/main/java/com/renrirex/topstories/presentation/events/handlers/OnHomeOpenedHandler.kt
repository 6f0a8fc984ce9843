/*
 * Runs when the home screen opens: it starts three independent coroutines in the injected scope,
 * one syncing schedule teasers, one syncing weekly highlights and one signing the user in to GBN.
 * The sign-in first reads the login state and session token from AuthDataStore. A non-blank
 * session token is exchanged through kratosLogin; otherwise an auth access token is resolved and
 * exchanged through gbnLogin. A successful exchange stores the returned tokens with an absolute
 * expiry, then fetches the user profile with the new access token and stores its wallet, tier,
 * membership and consent values. Failures are only logged and are neither retried nor reported to
 * the caller.
 */
package com.renrirex.topstories.presentation.events.handlers

import com.renrirex.core.presentation.Event
import com.renrirex.core.presentation.EventHandler
import com.renrirex.core.utils.resolveAuthAccessToken
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository
import com.renrirex.domain.usecases.SyncScheduleTeasersUseCase
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnUserService
import com.renrirex.topstories.presentation.events.OnHomeOpened

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import timber.log.Timber

class OnHomeOpenedHandler @Inject constructor(
  private val viewModelScope: CoroutineScope,
  private val syncScheduleTeasers: SyncScheduleTeasersUseCase,
  private val authDataStore: AuthDataStore,
  private val gbnAuthService: GbnAuthService,
  private val gbnUserService: GbnUserService,
  private val highlightsOfTheWeekRepository: HighlightsOfTheWeekRepository,
) : EventHandler {
    override fun handle(event: Event) {
        // Any event other than OnHomeOpened matches no branch and is ignored.
        when (event) {
            is OnHomeOpened -> {
                // The three launches are not awaited, so handle returns at once and the jobs run
                // in no fixed order relative to each other; the sign-in does not wait for either
                // sync.
                viewModelScope.launch {
                    syncScheduleTeasers()
                }
                viewModelScope.launch {
                    highlightsOfTheWeekRepository.sync()
                }

                viewModelScope.launch {
                    // first() reads the current value and stops collecting, so this is a one-time
                    // snapshot; a later login does not restart this coroutine.
                    val isLoggedIn = authDataStore.isLoggedIn.first()
                    if (!isLoggedIn) {
                        Timber.d("User is not logged in")
                        return@launch
                    }

                    // Without a session token, fall back to the auth access token for the GBN login
                    val sessionToken = authDataStore.sessionToken.first()
                    // A null, empty or whitespace-only session token all choose the
                    // auth-access-token path.
                    if (sessionToken.isNullOrBlank()) {
                        val authAccessToken = authDataStore.resolveAuthAccessToken()
                        // With no access token there is nothing to exchange, so the sign-in ends
                        // here and the stored GBN tokens are left as they were.
                        if (authAccessToken == null) {
                            Timber.w("Auth access token is null")
                            return@launch
                        }
                        Timber.d("Auth Access Token resolved")
                        when (val result = gbnAuthService.gbnLogin(authAccessToken)) {
                            is Result.Success -> {
                                val response = result.data
                                Timber.d("GBN Login Success: message=${response.message}, user=${response.user}")
                                // expiresIn is taken as seconds and turned into an absolute epoch
                                // time in milliseconds, e.g. expiresIn 3600 at now 1,000,000 ms
                                // gives expiresAt 4,600,000.
                                val expiresAt = System.currentTimeMillis() + (response.expiresIn * 1000)
                                // Tokens are saved before the profile fetch, so they stay stored
                                // even if getMe fails.
                                authDataStore.saveGbnTokens(
                                    response.accessToken,
                                    response.refreshToken,
                                    expiresAt,
                                )
                                // The profile call uses the token just returned instead of reading
                                // it back from the data store.
                                when (val meResult = gbnUserService.getMe(response.accessToken)) {
                                    is Result.Success -> {
                                        val meData = meResult.data
                                        // A missing wallet stores 0 coins and 0 loyalty points,
                                        // and missing consents store false, while a missing tier
                                        // or membership stores null.
                                        authDataStore.saveGbnUserMeta(
                                            meData.user.wallet?.coins ?: 0L,
                                            meData.user.wallet?.loyaltyPoints ?: 0L,
                                            meData.user.tier?.label,
                                            meData.user.activeMembership?.name,
                                            meData.user.gamificationConsent ?: false,
                                            meData.user.leaderboardConsent ?: false,
                                        )
                                    }
                                    is Result.Error -> {
                                        Timber.e("GBN getMe failed: ${meResult.error.message}")
                                    }
                                    Result.Loading -> Unit
                                }
                                // Logged after every successful login, even when getMe failed and
                                // no user meta was saved.
                                Timber.d("GBN tokens saved successfully")
                            }
                            is Result.Error -> {
                                Timber.e("GBN Login failed: ${result.error.message}")
                            }
                            // Loading carries no data for this one-shot call, so it is ignored.
                            Result.Loading -> Unit
                        }
                    } else {
                        Timber.d("Session Token found")
                        // Same flow as the gbnLogin branch, but the session token is exchanged
                        // directly with no resolution step.
                        when (val result = gbnAuthService.kratosLogin(sessionToken)) {
                            is Result.Success -> {
                                val response = result.data
                                Timber.d("GBN Login Success: message=${response.message}, user=${response.user}")
                                // Same seconds-to-milliseconds expiry as the gbnLogin branch.
                                val expiresAt = System.currentTimeMillis() + (response.expiresIn * 1000)
                                authDataStore.saveGbnTokens(
                                    response.accessToken,
                                    response.refreshToken,
                                    expiresAt,
                                )
                                when (val meResult = gbnUserService.getMe(response.accessToken)) {
                                    is Result.Success -> {
                                        val meData = meResult.data
                                        authDataStore.saveGbnUserMeta(
                                            meData.user.wallet?.coins ?: 0L,
                                            meData.user.wallet?.loyaltyPoints ?: 0L,
                                            meData.user.tier?.label,
                                            meData.user.activeMembership?.name,
                                            meData.user.gamificationConsent ?: false,
                                            meData.user.leaderboardConsent ?: false,
                                        )
                                    }
                                    is Result.Error -> {
                                        Timber.e("GBN getMe failed: ${meResult.error.message}")
                                    }
                                    Result.Loading -> Unit
                                }
                                Timber.d("GBN tokens saved successfully")
                            }
                            is Result.Error -> {
                                // A failed exchange leaves any previously stored GBN tokens and
                                // user meta unchanged.
                                Timber.e("Kratos Login failed: ${result.error.message}")
                            }
                            Result.Loading -> Unit
                        }
                    }
                }
            }
        }
    }
}
