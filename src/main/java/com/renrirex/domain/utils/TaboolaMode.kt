package com.renrirex.domain.utils

/**
 * The Taboola layout modes the app asks for; mode is the mode's name at Taboola.
 */
enum class TaboolaMode(val mode: String) {
    TABOOLA_ALTErNATING_THUMBNAILS_A("alternating-thumbnails-a"),
    TABOOLA_ALTErNATING_THUMBNAILS_STREAM("alternating-thumbnails-stream"),
    TABOOLA_ALT_THUMBNAILS_2X1("thumbnails-2x1"),
}
