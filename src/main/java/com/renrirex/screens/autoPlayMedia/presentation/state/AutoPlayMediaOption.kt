/*
 * Auto-play media modes, kept in order so they can be stored by index.
 */
package com.renrirex.screens.autoPlayMedia.presentation.state

enum class AutoPlayMediaOption {
    NEVER, WIFI_ONLY, WIFI_MOBILE;

    companion object {
        val DEFAULT: AutoPlayMediaOption = WIFI_ONLY
        fun getOptionByIndex(index: Int): AutoPlayMediaOption {
            // An index past the end falls back to NEVER; for example, index 3 returns NEVER.
            return if (entries.size > index) {
                entries[index]
            } else {
                NEVER
            }
        }
    }
}
