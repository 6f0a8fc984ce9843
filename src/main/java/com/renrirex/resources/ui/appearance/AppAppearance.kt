package com.renrirex.resources.ui.appearance

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.renrirex.domain.datastore.SettingsDataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.runBlocking

/**
 * Helper class for handling application appearance
 */
class AppAppearance @Inject constructor(
  private val settingsDataStore: SettingsDataStore,
  private val context: Context,
) {

  private val isSystemLight: Boolean
    get() = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_NO

  fun isLightAppearance(): Boolean {
    // runBlocking blocks the calling thread until each setting is read. A missing value counts as
    // automatic on and light off.
    val isAutomaticMode = runBlocking {
      settingsDataStore.appearanceAutomatic.firstOrNull() ?: true
    }
    val isLightMode = runBlocking {
      settingsDataStore.appearanceLight.firstOrNull() ?: false
    }
    // Automatic mode follows the system appearance. Otherwise the light setting decides.
    if (isAutomaticMode) {
      return isSystemLight
    }
    if (isLightMode) {
      return true
    }
    return false
  }

  /**
   * Switching application appearance to light or dark mode
   * @param isLight - true for light mode, false for dark mode
   */
  fun switchDayNightMode(isLight: Boolean) {
    if (isLight) {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    } else {
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
    }
  }
}
