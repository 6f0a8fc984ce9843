/*
 * Writes the Gbn user's coin and point counts, tier, membership name and two consent flags, all as
 * strings, and replaces earlier values.
 */
package com.renrirex.data.datastore

import androidx.datastore.preferences.core.MutablePreferences

internal class SaveGbnUserMetaEdit(
    private val coins: Long,
    private val loyaltyPoints: Long,
    private val tierLabel: String?,
    private val activeMembershipName: String?,
    private val gamificationConsent: Boolean,
    private val leaderboardConsent: Boolean,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AuthDataStoreImpl.GBN_COINS] = coins.toString()
        preferences[AuthDataStoreImpl.GBN_LOYALTY_POINTS] = loyaltyPoints.toString()
        // A null tier or membership name is saved as an empty string rather than removed, so a
        // reader cannot tell null from empty.
        preferences[AuthDataStoreImpl.GBN_TIER_LABEL] = tierLabel.orEmpty()
        preferences[AuthDataStoreImpl.GBN_ACTIVE_MEMBERSHIP_NAME] = activeMembershipName.orEmpty()
        // Booleans are stored as the text "true" or "false".
        preferences[AuthDataStoreImpl.GBN_GAMIFICATION_CONSENT] = gamificationConsent.toString()
        preferences[AuthDataStoreImpl.GBN_LEADERBOARD_CONSENT] = leaderboardConsent.toString()
    }
}
