/*
 * Persists push-notification settings in one Preferences DataStore: a topics string, an
 * initialized flag and one boolean per topic name. Reads are flows mapped from the store's data,
 * so collectors see each change made by the suspend update methods.
 */
package com.renrirex.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.renrirex.domain.datastore.PushNotificationsDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class PushNotificationsDataStoreImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : PushNotificationsDataStore {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = PUSH_NOTIFICATIONS_DATA_STORE)

    /**
     * A missing key maps to an empty string, so collectors never see null here.
     */
    override val topics: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[TOPICS_KEY] ?: ""
    }

    /**
     * Emits null until markAsInitialized has run; no method here clears the flag.
     */
    override val initialized: Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[INITIALIZED_KEY]
    }

    override suspend fun markAsInitialized() {
        context.dataStore.edit {
            it[INITIALIZED_KEY] = true
        }
    }

    override suspend fun updateTopics(topics: String) {
        context.dataStore.edit { preferences ->
            preferences[TOPICS_KEY] = topics
        }
    }

    /**
     * Builds the key from the topic name on each call, so a topic never written emits null.
     */
    override suspend fun topic(topicName: String): Flow<Boolean?> {
        return context.dataStore.data.map {
            it[booleanPreferencesKey(topicName)]
        }
    }

    /**
     * Writes under the same name-derived key that topic reads, so both calls must pass identical
     * names.
     */
    override suspend fun updateTopic(topicName: String, value: Boolean) {
        context.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(topicName)] = value
        }
    }

    private companion object {
        const val PUSH_NOTIFICATIONS_DATA_STORE = "PUSH_NOTIFICATIONS_DATA_STORE"
        val TOPICS_KEY = stringPreferencesKey("TOPICS_KEY")
        val INITIALIZED_KEY = booleanPreferencesKey("INITIALIZED_KEY")
    }
}
