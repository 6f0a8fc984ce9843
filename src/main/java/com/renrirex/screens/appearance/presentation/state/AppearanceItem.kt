/*
 * Pairs a string resource label with the option it selects.
 */
package com.renrirex.screens.appearance.presentation.state

import androidx.annotation.StringRes

data class AppearanceItem(
    @StringRes val labelRes: Int,
    val value: AppearanceOption
)
