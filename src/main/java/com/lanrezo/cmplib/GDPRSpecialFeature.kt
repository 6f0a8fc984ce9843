/*
 * Gives each special feature an integer id, and Location, with id 1, is the only entry.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
enum class GDPRSpecialFeature(val id: Int) {
    Location(1),
}
