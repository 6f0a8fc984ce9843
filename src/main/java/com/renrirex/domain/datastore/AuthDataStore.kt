/*
 * Keeps authentication, purchase, subscription and per-user UI state. Each suspend setter writes a
 * value, and a matching Flow property exposes it to readers as it changes. Token sets come in
 * separate groups: plain tokens, native session tokens and gbn tokens with their user metadata.
 * Beside them sit one-time UI flags, a passkey prompt timestamp and liked article ids.
 */
package com.renrirex.domain.datastore

import kotlinx.coroutines.flow.Flow

interface AuthDataStore {

    /**
     * Writes access token, refresh token and expiry in one call, so readers of the three flows can
     * see them as one set.
     */
    suspend fun saveTokens(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
    )

    suspend fun clearData()
    suspend fun saveAccessToken(accessToken: String)

    suspend fun saveReceipt(receipt: String)

    suspend fun removeReceipt()

    suspend fun savePurchaseToken(purchaseToken: String)

    suspend fun removePurchaseToken()

    val accessToken: Flow<String?>

    val isLoggedIn: Flow<Boolean>

    val refreshToken: Flow<String?>

    val expiresIn: Flow<Long?>

    val recipe: Flow<String?>

    val purchaseToken: Flow<String?>

    suspend fun saveSubscriptionPlan(planId: String)
    suspend fun removeSubscriptionPlan()
    val subscriptionPlan: Flow<String?>

    /**
     * Only sessionToken is required; the Piano fields and expiry default to null when the caller
     * omits them.
     */
    suspend fun saveNativeTokens(
        sessionToken: String,
        accessToken: String?,
        pianoUserId: String? = null,
        pianoRefreshToken: String? = null,
        sessionTokenExpiresAt: String? = null,
    )

    suspend fun clearNativeTokens()

    suspend fun saveGbnTokens(
        accessToken: String,
        refreshToken: String,
        expiresIn: Long,
    )

    /**
     * Stores all gbn user metadata at once; setGbnLoyaltyPoints and setGbnGamificationConsent
     * change single fields later without resending the rest.
     */
    suspend fun saveGbnUserMeta(
        coins: Long,
        loyaltyPoints: Long,
        tierLabel: String?,
        activeMembershipName: String?,
        gamificationConsent: Boolean,
        leaderboardConsent: Boolean,
    )

    suspend fun setGbnLoyaltyPoints(loyaltyPoints: Long)

    suspend fun setGbnGamificationConsent(gamificationConsent: Boolean)

    suspend fun setHasOpenedLoyaltyPoints(hasOpened: Boolean)

    suspend fun setHasDismissedHomeLoyaltyTermsBanner(hasDismissed: Boolean)

    suspend fun setHasDismissedLoyaltyWebViewTermsBanner(hasDismissed: Boolean)

    suspend fun setHasShownRemovePasskeyInstructions(shown: Boolean)

    suspend fun setHasShownRemovePasskeyConfirmation(shown: Boolean)

    suspend fun setPasskeyPromptDismissedAt(timestampMillis: Long)

    /**
     * Accepts null as well as a mode string.
     */
    suspend fun setPendingIdentityContinuationMode(mode: String?)

    /**
     * Adds or removes one article id according to liked; likedArticleIds reflects the resulting
     * set.
     */
    suspend fun setLikedArticle(articleId: String, liked: Boolean)

    val sessionToken: Flow<String?>

    val pianoUserId: Flow<String?>

    val pianoRefreshToken: Flow<String?>

    val sessionTokenExpiresAt: Flow<String?>

    val gbnAccessToken: Flow<String?>

    val gbnRefreshToken: Flow<String?>

    val gbnExpiresIn: Flow<Long?>

    val gbnCoins: Flow<Long?>

    val gbnLoyaltyPoints: Flow<Long?>

    val gbnTierLabel: Flow<String?>

    val gbnActiveMembershipName: Flow<String?>

    /**
     * These Boolean flows are non-null, so an implementation must emit a value even when nothing
     * has been stored.
     */
    val gbnGamificationConsent: Flow<Boolean>

    val gbnLeaderboardConsent: Flow<Boolean>

    val hasOpenedLoyaltyPoints: Flow<Boolean>

    val hasDismissedHomeLoyaltyTermsBanner: Flow<Boolean>

    val hasDismissedLoyaltyWebViewTermsBanner: Flow<Boolean>

    val hasShownRemovePasskeyInstructions: Flow<Boolean>

    val hasShownRemovePasskeyConfirmation: Flow<Boolean>

    /**
     * Non-null millisecond timestamp, written by setPasskeyPromptDismissedAt.
     */
    val passkeyPromptDismissedAt: Flow<Long>

    val pendingIdentityContinuationMode: Flow<String?>

    val likedArticleIds: Flow<Set<String>>
}
