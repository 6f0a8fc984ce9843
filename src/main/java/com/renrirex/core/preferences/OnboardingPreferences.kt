/*
 * Keeps onboarding flags, a subscription reminder timestamp, a set of user ids that finished the
 * new onboarding flow, and the last onboarding route in one private SharedPreferences file, each
 * under its own key. Reads return a fixed default when a key is absent. Writes go through edit()
 * and apply(), so they update memory at once and reach disk asynchronously. cmpRequestAnsweredFlow
 * turns changes of the CMP key into a Flow. User ids are trimmed and lowercased before every
 * lookup or write, so " Bob " and "bob" refer to the same entry.
 */
package com.renrirex.core.preferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class OnboardingPreferences @Inject constructor(
    @ApplicationContext context: Context,
) {
    private companion object {
        const val ONBOARDING_PREFERENCES = "ONBOARDING_PREFERENCES"
        const val CMP_PERMISSION_ANSWER = "CMP_PERMISSION_ANSWER"
        const val REGISTRATION_WALL_SKIP_ENABLE = "REGISTRATION_WALL_SKIP_ENABLE"
        const val SUBSCRIPTION_REMINDER_LAST_DATE = "SUBSCRIPTION_REMINDER_LAST_DATE"
        const val NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS = "NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS"
        const val NEW_ONBOARDING_START_FROM_AUTH_GATEWAY = "NEW_ONBOARDING_START_FROM_AUTH_GATEWAY"
        const val NEW_ONBOARDING_LAST_ROUTE = "NEW_ONBOARDING_LAST_ROUTE"
        const val MIMIR_WEBHOOK_SENT = "MIMIR_WEBHOOK_SENT"
        /**
         * 15 days × 86,400,000 ms per day = 1,296,000,000 ms.
         */
        const val FIFTEEN_DAYS_IN_MILLIS = 1296000000L
    }

    private val preferences: SharedPreferences =
        context.getSharedPreferences(ONBOARDING_PREFERENCES, Context.MODE_PRIVATE)

    fun isCmpRequestAnswered(): Boolean = preferences.getBoolean(CMP_PERMISSION_ANSWER, false)

    /**
     * Emits the current value first, then a new value each time the CMP key changes. The listener
     * is registered before the first send, so a change that lands in between is still delivered.
     * The listener is removed when the collector cancels.
     */
    fun cmpRequestAnsweredFlow(): Flow<Boolean> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key == CMP_PERMISSION_ANSWER) {
                trySend(preferences.getBoolean(CMP_PERMISSION_ANSWER, false))
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        trySend(isCmpRequestAnswered())
        awaitClose {
            preferences.unregisterOnSharedPreferenceChangeListener(listener)
        }
    }

    fun setCmpRequestAnswered() {
        with(preferences.edit()) {
            putBoolean(CMP_PERMISSION_ANSWER, true)
            apply()
        }
    }

    /**
     * Defaults to true, so skipping is allowed until setSkipRegistrationWall(false) is called.
     */
    fun canSkipRegistrationWall(): Boolean =
        preferences.getBoolean(REGISTRATION_WALL_SKIP_ENABLE, true)

    fun setSkipRegistrationWall(enabled: Boolean) {
        with(preferences.edit()) {
            putBoolean(REGISTRATION_WALL_SKIP_ENABLE, enabled)
            apply()
        }
    }

    /**
     * Returns 0 when no reminder has ever been recorded.
     */
    fun getLastSubscriptionReminder(): Long =
        preferences.getLong(SUBSCRIPTION_REMINDER_LAST_DATE, 0)

    fun setLastSubscriptionReminder() {
        with(preferences.edit()) {
            putLong(SUBSCRIPTION_REMINDER_LAST_DATE, System.currentTimeMillis())
            apply()
        }
    }

    /**
     * With no reminder stored, the difference is the full current epoch time, so this returns
     * true. Example: a reminder at time T gives false at T plus 14 days and true at exactly T plus
     * 15 days.
     */
    fun shouldPerformActionAfter15Days(): Boolean {
        val lastReminder = getLastSubscriptionReminder()
        val currentTime = System.currentTimeMillis()

        val msSinceLastReminder: Long = currentTime - lastReminder
        return msSinceLastReminder >= FIFTEEN_DAYS_IN_MILLIS
    }

    /**
     * A null or blank id is never treated as completed.
     */
    fun isNewOnboardingFlowCompleted(userId: String?): Boolean {
        val normalizedUserId = userId.normalizeUserId() ?: return false
        val completedUserIds = preferences.getStringSet(
            NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS,
            emptySet(),
        ).orEmpty()

        return normalizedUserId in completedUserIds
    }

    fun setNewOnboardingFlowCompleted(userId: String?) {
        val normalizedUserId = userId.normalizeUserId() ?: return
        with(preferences.edit()) {
            // The stored set is copied into a new mutable set before the change, because the set
            // returned by getStringSet must not be modified in place.
            val completedUserIds = preferences.getStringSet(
                NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS,
                emptySet(),
            ).orEmpty().toMutableSet()
            completedUserIds.add(normalizedUserId)
            putStringSet(NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS, completedUserIds)
            apply()
        }
    }

    /**
     * Removing an id that is absent still rewrites the unchanged set.
     */
    fun resetNewOnboardingFlowCompleted(userId: String?) {
        val normalizedUserId = userId.normalizeUserId() ?: return
        with(preferences.edit()) {
            val completedUserIds = preferences.getStringSet(
                NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS,
                emptySet(),
            ).orEmpty().toMutableSet()
            completedUserIds.remove(normalizedUserId)
            putStringSet(NEW_ONBOARDING_FLOW_COMPLETED_USER_IDS, completedUserIds)
            apply()
        }
    }

    fun markNewOnboardingStartFromAuthGateway() {
        with(preferences.edit()) {
            putBoolean(NEW_ONBOARDING_START_FROM_AUTH_GATEWAY, true)
            apply()
        }
    }

    /**
     * Returns true at most once per mark, because the flag is cleared on the same call that reads
     * it. Later calls return false until markNewOnboardingStartFromAuthGateway runs again.
     */
    fun consumeShouldStartNewOnboardingFromAuthGateway(): Boolean {
        val shouldStart = preferences.getBoolean(NEW_ONBOARDING_START_FROM_AUTH_GATEWAY, false)

        if (shouldStart) {
            with(preferences.edit()) {
                putBoolean(NEW_ONBOARDING_START_FROM_AUTH_GATEWAY, false)
                apply()
            }
        }

        return shouldStart
    }

    /**
     * Returns null when no route was ever set or after clearLastNewOnboardingRoute.
     */
    fun getLastNewOnboardingRoute(): String? {
        return preferences.getString(NEW_ONBOARDING_LAST_ROUTE, null)
    }

    fun setLastNewOnboardingRoute(route: String) {
        with(preferences.edit()) {
            putString(NEW_ONBOARDING_LAST_ROUTE, route)
            apply()
        }
    }

    fun clearLastNewOnboardingRoute() {
        with(preferences.edit()) {
            remove(NEW_ONBOARDING_LAST_ROUTE)
            apply()
        }
    }

    fun isMimirWebhookSent(): Boolean {
        return preferences.getBoolean(MIMIR_WEBHOOK_SENT, false)
    }

    fun setMimirWebhookSent() {
        with(preferences.edit()) {
            putBoolean(MIMIR_WEBHOOK_SENT, true)
            apply()
        }
    }

    /**
     * For example, "  User@X " becomes "user@x". Null or whitespace-only input becomes null, which
     * makes the callers return early. Kotlin's lowercase() does not depend on the device locale.
     */
    private fun String?.normalizeUserId(): String? {
        return this?.trim()?.takeIf { it.isNotEmpty() }?.lowercase()
    }
}
