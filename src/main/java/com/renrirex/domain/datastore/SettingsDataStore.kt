/*
 * Display and media preferences stored as indices. Text size keeps both an index and a numeric
 * factor, and updateTextSize writes the two together.
 */
package com.renrirex.domain.datastore

import kotlinx.coroutines.flow.Flow

interface SettingsDataStore {
  val appearance: Flow<Int?>
  val appearanceAutomatic: Flow<Boolean?>
  val appearanceLight: Flow<Boolean?>
  val autoPlayMediaCondition: Flow<Int?>
  val textSize: Flow<Int?>
  val textSizeFactor: Flow<Double?>

  suspend fun updateAppearance(index: Int)

  suspend fun updateAutoPlayMediaCondition(index: Int)

  suspend fun updateTextSize(index: Int, factor: Double)
}
