/*
 * Builds the first state of the text size options screen from the stored text size index, read
 * once. When nothing is stored, it writes the MEDIUM index with its factor and selects MEDIUM.
 * Otherwise the stored value picks the option by ordinal. The item list is always SMALL, MEDIUM
 * and LARGE, in that order, each with its label resource.
 */
package com.renrirex.screens.textSize.presentation.state.factory

import com.renrirex.domain.datastore.SettingsDataStore
import com.renrirex.resources.R
import com.renrirex.screens.textSize.presentation.extensions.toTextSizeFactor
import com.renrirex.screens.textSize.presentation.state.TextSizeItem
import com.renrirex.screens.textSize.presentation.state.TextSizeOption
import com.renrirex.screens.textSize.presentation.state.TextSizeOptionsState
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.firstOrNull

class TextSizeOptionsOptionsStateFactoryImpl @Inject constructor(
  private val settingsDataStore: SettingsDataStore,
) : TextSizeOptionsStateFactory {

  override fun create(): TextSizeOptionsState {
    // runBlocking holds the calling thread until the read and any default write finish, so create
    // returns a complete state synchronously.
    return runBlocking {
      // The stored value is used as an ordinal of TextSizeOption, not as a factor, and firstOrNull
      // yields null when nothing has been emitted.
      var textSizeFactorOption: Int? = settingsDataStore.textSize.firstOrNull()
      val defaultOption: TextSizeOption = TextSizeOption.MEDIUM
      val default = defaultOption.ordinal
      // Persist the default option when nothing has been stored yet
      if (textSizeFactorOption == null) {
        val newTextSizeFactor: Double = default.toTextSizeFactor()
        settingsDataStore.updateTextSize(
          index = default,
          factor = newTextSizeFactor
        )
      }
      // The variable is not reassigned after the write, so a first run falls back to defaultOption
      // here. A stored 0 selects the first declared entry, and any stored value must lie within
      // the range of entries.
      val currentlyChosenOption: TextSizeOption =
        textSizeFactorOption?.run { TextSizeOption.entries[this] }
          ?: defaultOption
      TextSizeOptionsState(
        currentlyChosenOption = currentlyChosenOption,
        items = buildList {
          add(
            TextSizeItem(
              label = R.string.text_size_setting_label_small,
              option = TextSizeOption.SMALL,
            ),
          )
          add(
            TextSizeItem(
              label = R.string.text_size_setting_label_medium,
              option = TextSizeOption.MEDIUM,
            ),
          )
          add(
            TextSizeItem(
              label = R.string.text_size_setting_label_large,
              option = TextSizeOption.LARGE,
            ),
          )
        },
      )
    }
  }
}
