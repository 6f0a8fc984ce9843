/*
 * One selectable row: a string resource title and its option.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state

import androidx.annotation.StringRes

data class AutoPlayMediaItem(@StringRes val title: Int, val option : AutoPlayMediaOption)
