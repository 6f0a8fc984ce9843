/*
 * Builds the single extra property Taboola gets for its theme, darkMode, from the app's appearance
 * at the moment of the call.
 */
package com.renrirex.selrivik.presentation.initializer

import android.content.Context
import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.ui.appearance.AppAppearance
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Taboola's dark mode, following the app's appearance (the reader's setting, or the system's). */
class TaboolaThemeManager @Inject constructor(
    private val appAppearance: AppAppearance,
    settingsDataStore: SettingsDataStore,
    @ApplicationContext context: Context,
) {
    /**
     * darkMode is the negation of the light check: a light appearance gives "false", anything else
     * gives "true". Nothing is cached, so each call reflects the current appearance.
     */
    fun extraProperties(): Map<String, String> =
        mapOf(DARK_MODE to (!appAppearance.isLightAppearance()).toString())

    private companion object {
        const val DARK_MODE = "darkMode"
    }
}
