/*
 * Turns the stored autoplay code, the live connection type and the picture-in-picture flag into
 * one Boolean that recomposes when any of those flows emits; codes 0, 1 and 2 mean never,
 * wifi-only and wifi-or-mobile.
 */
package com.renrirex.core.presentation.layoutContractContent

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import com.renrirex.domain.utils.ConnectionType
import com.renrirex.domain.utils.isConnected
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.map

private const val AutoPlayNever: Int = 0

private const val AutoPlayWifiOnly: Int = 1

private const val AutoPlayWifiAndMobile: Int = 2

private const val AutoPlayDefault: Int = 1

/**
 * When true, inline video may autoplay.
 *
 * Dependencies are resolved through a Hilt entry point (`EntryPointAccessors` on the application
 * context). Never autoplays while picture-in-picture is active.
 *
 * A null autoplay setting falls back to wifi-only.
 */
@Composable
public fun rememberInlineVideoAutoplayAllowed(): Boolean {
  if (LocalInspectionMode.current) return false
  val context = LocalContext.current.applicationContext
  val entryPoint =
    remember(context) {
      EntryPointAccessors.fromApplication(
        context,
        InlineVideoAutoplayEntryPoint::class.java,
      )
    }
  val autoplaySetting =
    remember(entryPoint) {
      entryPoint.settingsDataStore()
        .autoPlayMediaCondition
        .map { it ?: AutoPlayDefault }
    }
  // Initial 0 equals AutoPlayNever, so autoplay stays off until the data store first emits.
  val autoplayCondition = autoplaySetting.collectAsState(initial = 0).value
  val connectionType =
    entryPoint.connectivityStateHolder().connectionType.collectAsState().value
  val isPip = entryPoint.pictureInPictureState().isActive.collectAsState().value
  // Returning only after every collectAsState call keeps the composable calls the same on each
  // recomposition.
  if (isPip) return false
  // Codes outside 0..2, for example 3, fall to else and disable autoplay.
  return when (autoplayCondition) {
    AutoPlayNever -> false
    AutoPlayWifiOnly -> connectionType == ConnectionType.WIFI
    AutoPlayWifiAndMobile -> connectionType.isConnected()
    else -> false
  }
}
