package com.renrirex.uicomponents

import androidx.annotation.DrawableRes

/**
 * Where an image comes from: a drawable of the app or an address on the network.
 */
sealed interface ImageSource {
    data class ResId(@DrawableRes val resId: Int) : ImageSource
    data class Url(val url: String) : ImageSource
}
