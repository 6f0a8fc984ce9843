/*
 * Persists login tokens, subscription purchase data, GBN account data and several one-off UI flags
 * in a single Preferences DataStore file, and exposes each value as a Flow. Each read property
 * maps the same underlying data flow, and most fall back to an empty string, 0, false or an empty
 * set when their key is absent. isLoggedIn combines three token keys and reports true when any of
 * them is present, whatever its content, emitting only when that answer changes. Every write is a
 * suspending edit transaction. Numbers and booleans are written as text and parsed back by the
 * readers, so each writer and its reader must agree on that format.
 */
package com.renrirex.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.renrirex.domain.datastore.AuthDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/***
 * Key-value store for authentication, subscription and GBN user data, implemented as a wrapper
 * around the Jetpack Preferences DataStore API.
 * Every save/edit call writes its changes to disk storage when it is called.
 */
class AuthDataStoreImpl
    /**
     * Hilt supplies the application Context, so the DataStore delegate below is resolved against
     * the application rather than against a single screen.
     */
    @Inject
    constructor(
        @ApplicationContext private val context: Context,
    ) : AuthDataStore {

        // Creates the DataStore lazily on first access, backed by the preferences file named
        // AUTH_DATA_STORE. Every reader and writer in this class goes through this property, so
        // they share one file and each reader sees the changes made by every writer.
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = AUTH_DATA_STORE)

        ////////////////////////////////
        //////// DATA MAPPERS //////////
        ////////////////////////////////
        override val isLoggedIn =
            context.dataStore.data
                .map { dataStore ->
                    dataStore[ACCESS_TOKEN_KEY] != null
                            || dataStore[GBN_ACCESS_TOKEN_KEY] != null
                            || dataStore[SESSION_TOKEN_KEY] != null
                }.distinctUntilChanged() // emits only distinct values, so unchanged states are not emitted again
        // Emits an empty string when no access token is stored. It has no distinctUntilChanged, so
        // it emits the same value again after any edit to this file, including edits to unrelated
        // keys.
        override val accessToken =
            context.dataStore.data
                .map {
                    it[ACCESS_TOKEN_KEY].orEmpty()
                }
        override val refreshToken =
            context.dataStore.data
                .map {
                    it[REFRESH_TOKEN_KEY].orEmpty()
                }
        // Parses the decimal text that saveTokens writes, so "3600" is read as 3600L. A missing
        // key yields 0L.
        override val expiresIn =
            context.dataStore.data
                .map {
                    it[EXPIRES_IN]?.toLong() ?: 0L
                }
        override val sessionToken =
            context.dataStore.data
                .map {
                    it[SESSION_TOKEN_KEY].orEmpty()
                }
        override val pianoRefreshToken =
            context.dataStore.data
                .map {
                    it[PIANO_REFRESH_TOKEN_KEY].orEmpty()
                }
        // Returns the raw string given to saveNativeTokens without parsing it, so its format is
        // whatever the caller stored.
        override val sessionTokenExpiresAt =
            context.dataStore.data
                .map {
                    it[SESSION_TOKEN_EXPIRES_AT_KEY].orEmpty()
                }

        override val pianoUserId =
            context.dataStore.data
                .map {
                    it[PIANO_USER_ID_KEY].orEmpty()
                }

        ////////////////////////////////
        //////// GBN API DATA //////////
        ////////////////////////////////

        override val recipe =
            context.dataStore.data
                .map {
                    // Reads the RECEIPT key written by saveReceipt. After removeReceipt this emits
                    // an empty string, the same value an empty stored receipt would give.
                    it[RECEIPT].orEmpty()
                }

        override val subscriptionPlan =
            context.dataStore.data
                .map {
                    it[SUB_PLAN_ID].orEmpty()
                }

        override val purchaseToken =
            context.dataStore.data
                .map {
                    it[PURCHASE_TOKEN].orEmpty()
                }

        // This key is enough on its own to make isLoggedIn report true, even when no other token
        // keys are stored.
        override val gbnAccessToken =
            context.dataStore.data
                .map {
                    it[GBN_ACCESS_TOKEN_KEY].orEmpty()
                }

        override val gbnRefreshToken =
            context.dataStore.data
                .map {
                    it[GBN_REFRESH_TOKEN_KEY].orEmpty()
                }

        override val gbnExpiresIn =
            context.dataStore.data
                .map {
                    it[GBN_EXPIRES_IN]?.toLong() ?: 0L
                }

        // saveGbnUserMeta writes coins and loyalty points as text. For example, 250 is stored as
        // "250" and read back as 250L, and an absent key reads as 0.
        override val gbnCoins =
            context.dataStore.data
                .map {
                    it[GBN_COINS]?.toLong() ?: 0L
                }

        // setGbnLoyaltyPoints can also update this value on its own, so it may change while the
        // coin balance stays the same.
        override val gbnLoyaltyPoints =
            context.dataStore.data
                .map {
                    it[GBN_LOYALTY_POINTS]?.toLong() ?: 0L
                }

        override val gbnTierLabel =
            context.dataStore.data
                .map {
                    it[GBN_TIER_LABEL].orEmpty()
                }

        override val gbnActiveMembershipName =
            context.dataStore.data
                .map {
                    it[GBN_ACTIVE_MEMBERSHIP_NAME].orEmpty()
                }

        // String.toBoolean() returns true only for the text "true" in any letter case, so a
        // missing key or any other text reads as false. distinctUntilChanged suppresses repeated
        // values caused by edits to other keys.
        override val gbnGamificationConsent =
            context.dataStore.data
                .map {
                    it[GBN_GAMIFICATION_CONSENT]?.toBoolean() ?: false
                }.distinctUntilChanged()

        override val gbnLeaderboardConsent =
            context.dataStore.data
                .map {
                    it[GBN_LEADERBOARD_CONSENT]?.toBoolean() ?: false
                }.distinctUntilChanged()

        // An absent key reads as an empty set rather than null, so collectors can test membership
        // directly.
        override val likedArticleIds =
            context.dataStore.data
                .map {
                    it[LIKED_ARTICLE_IDS] ?: emptySet()
                }.distinctUntilChanged()

        override val hasOpenedLoyaltyPoints =
            context.dataStore.data
                .map {
                    it[HAS_OPENED_LOYALTY_POINTS]?.toBoolean() ?: false
                }.distinctUntilChanged()

        override val hasDismissedHomeLoyaltyTermsBanner =
            context.dataStore.data
                .map {
                    it[HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER]?.toBoolean() ?: false
                }.distinctUntilChanged()

        override val hasDismissedLoyaltyWebViewTermsBanner =
            context.dataStore.data
                .map {
                    it[HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER]?.toBoolean() ?: false
                }.distinctUntilChanged()

        // Uses toLongOrNull, so text that cannot be parsed falls back to 0L instead of throwing.
        // An absent key also gives 0L, so callers cannot tell the two cases apart.
        override val passkeyPromptDismissedAt =
            context.dataStore.data
                .map {
                    it[PASSKEY_PROMPT_DISMISSED_AT_KEY]?.toLongOrNull() ?: 0L
                }.distinctUntilChanged()

        // Unlike the other readers, this one substitutes no default and emits null when no mode is
        // stored.
        override val pendingIdentityContinuationMode =
            context.dataStore.data
                .map {
                    it[PENDING_IDENTITY_CONTINUATION_MODE_KEY]
                }.distinctUntilChanged()

        override val hasShownRemovePasskeyInstructions =
            context.dataStore.data
                .map {
                    it[HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY]?.toBoolean() ?: false
                }.distinctUntilChanged()

        override val hasShownRemovePasskeyConfirmation =
            context.dataStore.data
                .map {
                    it[HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY]?.toBoolean() ?: false
                }.distinctUntilChanged()

        /////////////////////////////////
        //////// DATA STORER MANAGER //////////
        ////////////////////////////////

        /**
         * Save access and refresh tokens
         * @param accessToken the access token to be saved
         * @param refreshToken the refresh token to be saved
         * @param expiresIn the expiration time of the access token
         */
        override suspend fun saveTokens(
            accessToken: String,
            refreshToken: String,
            expiresIn: Long,
        ) {
            // Writes all three keys in one transaction, so a collector never sees a new access
            // token paired with the previous refresh token or expiry.
            context.dataStore.edit { dataStore ->
                dataStore[ACCESS_TOKEN_KEY] = accessToken
                dataStore[REFRESH_TOKEN_KEY] = refreshToken
                // Stored as text; for example, 3600L becomes "3600", which the expiresIn reader
                // parses back.
                dataStore[EXPIRES_IN] = expiresIn.toString()
            }
        }

        // Replaces only the access token and leaves the refresh token and expiry from saveTokens
        // as they were.
        override suspend fun saveAccessToken(accessToken: String) {
            context.dataStore.edit { dataStore ->
                dataStore[ACCESS_TOKEN_KEY] = accessToken
            }
        }

        override suspend fun saveNativeTokens(
            sessionToken: String,
            accessToken: String?,
            pianoUserId: String?,
            pianoRefreshToken: String?,
            sessionTokenExpiresAt: String?,
        ) {
            // Only sessionToken is required. Each null argument removes its key instead of keeping
            // an older value, so after this call the stored values describe exactly this sign-in.
            context.dataStore.edit { dataStore ->
                dataStore[SESSION_TOKEN_KEY] = sessionToken
                if (accessToken != null) dataStore[ACCESS_TOKEN_KEY] = accessToken else dataStore.remove(ACCESS_TOKEN_KEY)
                if (pianoUserId != null) dataStore[PIANO_USER_ID_KEY] = pianoUserId else dataStore.remove(PIANO_USER_ID_KEY)
                if (pianoRefreshToken != null) dataStore[PIANO_REFRESH_TOKEN_KEY] = pianoRefreshToken else dataStore.remove(PIANO_REFRESH_TOKEN_KEY)
                if (sessionTokenExpiresAt != null) dataStore[SESSION_TOKEN_EXPIRES_AT_KEY] = sessionTokenExpiresAt else dataStore.remove(SESSION_TOKEN_EXPIRES_AT_KEY)
            }
        }

        override suspend fun saveGbnTokens(
            accessToken: String,
            refreshToken: String,
            expiresIn: Long,
        ) {
            // Follows the same pattern as saveTokens but writes the GBN keys, in one transaction.
            context.dataStore.edit { dataStore ->
                dataStore[GBN_ACCESS_TOKEN_KEY] = accessToken
                dataStore[GBN_REFRESH_TOKEN_KEY] = refreshToken
                dataStore[GBN_EXPIRES_IN] = expiresIn.toString()
            }
        }

        override suspend fun saveGbnUserMeta(
            coins: Long,
            loyaltyPoints: Long,
            tierLabel: String?,
            activeMembershipName: String?,
            gamificationConsent: Boolean,
            leaderboardConsent: Boolean,
        ) {
            // Coins, points and both consents are overwritten on every call. A null tier label or
            // membership name removes its key, and the matching reader then emits an empty string.
            context.dataStore.edit { dataStore ->
                dataStore[GBN_COINS] = coins.toString()
                dataStore[GBN_LOYALTY_POINTS] = loyaltyPoints.toString()
                if (tierLabel != null) dataStore[GBN_TIER_LABEL] = tierLabel else dataStore.remove(GBN_TIER_LABEL)
                if (activeMembershipName != null) dataStore[GBN_ACTIVE_MEMBERSHIP_NAME] = activeMembershipName else dataStore.remove(GBN_ACTIVE_MEMBERSHIP_NAME)
                dataStore[GBN_GAMIFICATION_CONSENT] = gamificationConsent.toString()
                dataStore[GBN_LEADERBOARD_CONSENT] = leaderboardConsent.toString()
            }
        }

        override suspend fun setGbnGamificationConsent(gamificationConsent: Boolean) {
            context.dataStore.edit { dataStore ->
                dataStore[GBN_GAMIFICATION_CONSENT] = gamificationConsent.toString()
            }
        }

        override suspend fun setGbnLoyaltyPoints(loyaltyPoints: Long) {
            // Overwrites only the points and leaves the coins and other values from
            // saveGbnUserMeta unchanged.
            context.dataStore.edit { dataStore ->
                dataStore[GBN_LOYALTY_POINTS] = loyaltyPoints.toString()
            }
        }

        override suspend fun setLikedArticle(
            articleId: String,
            liked: Boolean,
        ) {
            context.dataStore.edit { dataStore ->
                val likedArticles = (dataStore[LIKED_ARTICLE_IDS] ?: emptySet()).toMutableSet()
                if (liked) {
                    // Adding an id that is already present, or removing one that is absent, leaves
                    // the set unchanged. For example, {"a"} with liked=true for "a" stays {"a"}.
                    likedArticles += articleId
                } else {
                    likedArticles -= articleId
                }
                dataStore[LIKED_ARTICLE_IDS] = likedArticles
            }
        }

        // Overwrites any earlier receipt. clearData does not remove this key, so only
        // removeReceipt deletes it.
        override suspend fun saveReceipt(receipt: String) {
            context.dataStore.edit { dataStore ->
                dataStore[RECEIPT] = receipt
            }
        }

        override suspend fun removeReceipt() {
            context.dataStore.edit { dataStore ->
                dataStore.remove(RECEIPT)
            }
        }

        // Like the receipt, the plan id survives clearData and is deleted only by
        // removeSubscriptionPlan.
        override suspend fun saveSubscriptionPlan(planId: String) {
            context.dataStore.edit { dataStore ->
                dataStore[SUB_PLAN_ID] = planId
            }
        }

        override suspend fun removeSubscriptionPlan() {
            context.dataStore.edit { dataStore ->
                dataStore.remove(SUB_PLAN_ID)
            }
        }

        // The purchase token is also kept by clearData and is deleted only by removePurchaseToken.
        override suspend fun savePurchaseToken(purchaseToken: String) {
            context.dataStore.edit { dataStore ->
                dataStore[PURCHASE_TOKEN] = purchaseToken
            }
        }

        override suspend fun removePurchaseToken() {
            context.dataStore.edit { dataStore ->
                dataStore.remove(PURCHASE_TOKEN)
            }
        }

        // Removes the five keys that saveNativeTokens writes. REFRESH_TOKEN_KEY, EXPIRES_IN and
        // all GBN keys stay, so isLoggedIn remains true while a GBN access token is stored.
        override suspend fun clearNativeTokens() {
            context.dataStore.edit { dataStore ->
                dataStore.remove(SESSION_TOKEN_KEY)
                dataStore.remove(ACCESS_TOKEN_KEY)
                dataStore.remove(PIANO_USER_ID_KEY)
                dataStore.remove(PIANO_REFRESH_TOKEN_KEY)
                dataStore.remove(SESSION_TOKEN_EXPIRES_AT_KEY)
            }
        }

        override suspend fun setHasOpenedLoyaltyPoints(hasOpened: Boolean) {
            // Booleans are stored as the text "true" or "false", which the matching reader turns
            // back into a Boolean.
            context.dataStore.edit { dataStore ->
                dataStore[HAS_OPENED_LOYALTY_POINTS] = hasOpened.toString()
            }
        }

        override suspend fun setHasDismissedHomeLoyaltyTermsBanner(hasDismissed: Boolean) {
            context.dataStore.edit { dataStore ->
                dataStore[HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER] = hasDismissed.toString()
            }
        }

        override suspend fun setHasDismissedLoyaltyWebViewTermsBanner(hasDismissed: Boolean) {
            context.dataStore.edit { dataStore ->
                dataStore[HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER] = hasDismissed.toString()
            }
        }

        // Stores the given milliseconds as decimal text, which passkeyPromptDismissedAt parses
        // back.
        override suspend fun setPasskeyPromptDismissedAt(timestampMillis: Long) {
            context.dataStore.edit { dataStore ->
                dataStore[PASSKEY_PROMPT_DISMISSED_AT_KEY] = timestampMillis.toString()
            }
        }

        override suspend fun setPendingIdentityContinuationMode(mode: String?) {
            // A null, empty or whitespace-only mode removes the key instead of storing it, so this
            // setter never leaves blank text behind.
            context.dataStore.edit { dataStore ->
                if (mode.isNullOrBlank()) {
                    dataStore.remove(PENDING_IDENTITY_CONTINUATION_MODE_KEY)
                } else {
                    dataStore[PENDING_IDENTITY_CONTINUATION_MODE_KEY] = mode
                }
            }
        }

        override suspend fun setHasShownRemovePasskeyInstructions(shown: Boolean) {
            context.dataStore.edit { dataStore ->
                dataStore[HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY] = shown.toString()
            }
        }

        override suspend fun setHasShownRemovePasskeyConfirmation(shown: Boolean) {
            context.dataStore.edit { dataStore ->
                dataStore[HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY] = shown.toString()
            }
        }

        /**
         * Clear all data from the datastore
         */
        override suspend fun clearData() {
            // Removes every key this class writes except RECEIPT, SUB_PLAN_ID and PURCHASE_TOKEN,
            // so subscription purchase data survives this call. All removals land in one
            // transaction, so isLoggedIn changes to false in a single emission once the three
            // token keys are gone.
            context.dataStore.edit { dataStore ->
                dataStore.remove(ACCESS_TOKEN_KEY)
                dataStore.remove(REFRESH_TOKEN_KEY)
                dataStore.remove(EXPIRES_IN)
                dataStore.remove(SESSION_TOKEN_KEY)
                dataStore.remove(PIANO_USER_ID_KEY)
                dataStore.remove(PIANO_REFRESH_TOKEN_KEY)
                dataStore.remove(SESSION_TOKEN_EXPIRES_AT_KEY)
                dataStore.remove(GBN_ACCESS_TOKEN_KEY)
                dataStore.remove(GBN_REFRESH_TOKEN_KEY)
                dataStore.remove(GBN_EXPIRES_IN)
                dataStore.remove(GBN_COINS)
                dataStore.remove(GBN_LOYALTY_POINTS)
                dataStore.remove(GBN_TIER_LABEL)
                dataStore.remove(GBN_ACTIVE_MEMBERSHIP_NAME)
                dataStore.remove(GBN_GAMIFICATION_CONSENT)
                dataStore.remove(GBN_LEADERBOARD_CONSENT)
                dataStore.remove(LIKED_ARTICLE_IDS)
                dataStore.remove(HAS_OPENED_LOYALTY_POINTS)
                dataStore.remove(HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER)
                dataStore.remove(HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER)
                dataStore.remove(PASSKEY_PROMPT_DISMISSED_AT_KEY)
                dataStore.remove(PENDING_IDENTITY_CONTINUATION_MODE_KEY)
                dataStore.remove(HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY)
                dataStore.remove(HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY)
            }
        }

        /////////////////////////////////
        //////// DATA STORE KEYS //////////
        /////////////////////////////////

        companion object {
            /**
             * The DataStore file name. Changing it points the store at a new, empty file.
             */
            const val AUTH_DATA_STORE: String = "AUTH_DATA_STORE"

            // Piano keys
            val ACCESS_TOKEN_KEY = stringPreferencesKey("ACCESS_TOKEN_KEY")
            /**
             * The strings passed to these key factories are the names stored on disk. Renaming one
             * makes existing values unreachable under the new key.
             */
            val REFRESH_TOKEN_KEY = stringPreferencesKey("REFRESH_TOKEN_KEY")
            /**
             * Expiry values use string keys rather than long keys, so their readers must parse
             * them.
             */
            val EXPIRES_IN = stringPreferencesKey("EXPIRES_IN")
            val SESSION_TOKEN_KEY = stringPreferencesKey("SESSION_TOKEN_KEY")
            val PIANO_USER_ID_KEY = stringPreferencesKey("PIANO_USER_ID_KEY")
            val PIANO_REFRESH_TOKEN_KEY = stringPreferencesKey("PIANO_REFRESH_TOKEN_KEY")
            val SESSION_TOKEN_EXPIRES_AT_KEY = stringPreferencesKey("SESSION_TOKEN_EXPIRES_AT_KEY")

            // GBN subscription keys
            val RECEIPT = stringPreferencesKey("RECEIPT")
            val SUB_PLAN_ID = stringPreferencesKey("SUB_PLAN_ID")
            val PURCHASE_TOKEN = stringPreferencesKey("PURCHASE_TOKEN")

            // GBN Auth keys
            val GBN_ACCESS_TOKEN_KEY = stringPreferencesKey("GBN_ACCESS_TOKEN_KEY")
            val GBN_REFRESH_TOKEN_KEY = stringPreferencesKey("GBN_REFRESH_TOKEN_KEY")
            val GBN_EXPIRES_IN = stringPreferencesKey("GBN_EXPIRES_IN")

            // GBN user meta keys
            val GBN_COINS = stringPreferencesKey("GBN_COINS")
            val GBN_LOYALTY_POINTS = stringPreferencesKey("GBN_LOYALTY_POINTS")
            val GBN_TIER_LABEL = stringPreferencesKey("GBN_TIER_LABEL")
            val GBN_ACTIVE_MEMBERSHIP_NAME = stringPreferencesKey("GBN_ACTIVE_MEMBERSHIP_NAME")

            // GBN toggle keys
            val GBN_GAMIFICATION_CONSENT = stringPreferencesKey("GBN_GAMIFICATION_CONSENT")
            val GBN_LEADERBOARD_CONSENT = stringPreferencesKey("GBN_LEADERBOARD_CONSENT")
            /**
             * This is the only set-typed key; every other value, including booleans and counts, is
             * stored as text.
             */
            val LIKED_ARTICLE_IDS = stringSetPreferencesKey("LIKED_ARTICLE_IDS")
            val HAS_OPENED_LOYALTY_POINTS = stringPreferencesKey("HAS_OPENED_LOYALTY_POINTS")
            val HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER =
                stringPreferencesKey("HAS_DISMISSED_HOME_LOYALTY_TERMS_BANNER")
            val HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER =
                stringPreferencesKey("HAS_DISMISSED_LOYALTY_WEBVIEW_TERMS_BANNER")
            /**
             * Holds a millisecond timestamp as text, not a boolean flag like the neighbouring
             * keys.
             */
            val PASSKEY_PROMPT_DISMISSED_AT_KEY = stringPreferencesKey("PASSKEY_PROMPT_DISMISSED_AT_KEY")
            val PENDING_IDENTITY_CONTINUATION_MODE_KEY =
                stringPreferencesKey("PENDING_IDENTITY_CONTINUATION_MODE_KEY")
            val HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY =
                stringPreferencesKey("HAS_SHOWN_REMOVE_PASSKEY_INSTRUCTIONS_KEY")
            val HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY =
                stringPreferencesKey("HAS_SHOWN_REMOVE_PASSKEY_CONFIRMATION_KEY")
        }
    }
