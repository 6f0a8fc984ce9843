/*
 * Keeps display settings in a Preferences DataStore, storing every value as a string and exposing
 * each one as a Flow that parses it back to Int, Double or Boolean, or emits null when its key has
 * never been written. The update functions write related keys inside one edit call, so observers
 * see the text size with its factor, and the appearance index with its two derived flags, change
 * together.
 */
package com.renrirex.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.renrirex.domain.datastore.SettingsDataStore
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsDataStoreImpl @Inject constructor(@ApplicationContext private val context: Context): SettingsDataStore {

    /**
     * The file name comes from SETTINGS_DATA_STORE, so renaming that constant points all reads and
     * writes at a different, empty store.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = SETTINGS_DATA_STORE)

    /**
     * Every flow here maps the whole preferences snapshot, so it re-emits whenever any key
     * changes; a stored string that is not a valid integer makes toInt throw inside the flow.
     */
    override val textSize: Flow<Int?> = context.dataStore.data.map { preferences ->
        preferences[TEXT_SIZE_KEY]?.toInt()
    }

    override val textSizeFactor: Flow<Double?> = context.dataStore.data.map { preferences ->
        preferences[TEXT_SIZE_FACTOR_KEY]?.toDouble()
    }

    override val autoPlayMediaCondition: Flow<Int?> = context.dataStore.data.map { preferences ->
        preferences[AUTO_PLAY_MEDIA_CONDITION_KEY]?.toInt()
    }

    override val appearance: Flow<Int?> = context.dataStore.data.map { preferences ->
        preferences[APPEARANCE_KEY]?.toInt()
    }

    /**
     * toBoolean yields true only for the text "true" in any letter case, and false for anything
     * else.
     */
    override val appearanceAutomatic: Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[APPEARANCE_AUTOMATIC_KEY]?.toBoolean()
    }

    override val appearanceLight: Flow<Boolean?> = context.dataStore.data.map { preferences ->
        preferences[APPEARANCE_LIGHT_KEY]?.toBoolean()
    }

    override suspend fun updateTextSize(index: Int, factor: Double) {
        context.dataStore.edit { settings ->
            settings[TEXT_SIZE_KEY] = index.toString()
            settings[TEXT_SIZE_FACTOR_KEY] = factor.toString()
        }
    }

    override suspend fun updateAutoPlayMediaCondition(index: Int) {
        context.dataStore.edit { settings ->
            settings[AUTO_PLAY_MEDIA_CONDITION_KEY] = index.toString()
        }
    }

    override suspend fun updateAppearance(index: Int) {
        context.dataStore.edit { settings ->
            settings[APPEARANCE_KEY] = index.toString()
            // Both flags are derived from the index: 0 stores light "true" and automatic "false",
            // 2 stores light "false" and automatic "true", and 1 stores "false" for both.
            settings[APPEARANCE_LIGHT_KEY] = (index == APPEARANCE_LIGHT_INDEX).toString()
            settings[APPEARANCE_AUTOMATIC_KEY] = (index == APPEARANCE_AUTOMATIC_INDEX).toString()
        }
    }

    companion object {
        private const val SETTINGS_DATA_STORE = "SETTINGS_DATA_STORE"

        private val TEXT_SIZE_KEY = stringPreferencesKey(name = "TEXT_SIZE_KEY")
        private val TEXT_SIZE_FACTOR_KEY = stringPreferencesKey(name = "TEXT_SIZE_FACTOR_KEY")
        private val AUTO_PLAY_MEDIA_CONDITION_KEY = stringPreferencesKey(
            name = "AUTO_PLAY_MEDIA_CONDITION_KEY"
        )
        private val APPEARANCE_KEY = stringPreferencesKey(name = "APPEARANCE_KEY")
        private val APPEARANCE_AUTOMATIC_KEY = stringPreferencesKey(name = "APPEARANCE_AUTOMATIC_KEY")
        private val APPEARANCE_LIGHT_KEY = stringPreferencesKey(name = "APPEARANCE_LIGHT_KEY")

        /**
         * These values decide the two flags written by updateAppearance.
         */
        private const val APPEARANCE_LIGHT_INDEX: Int = 0
        private const val APPEARANCE_AUTOMATIC_INDEX: Int = 2
    }
}
