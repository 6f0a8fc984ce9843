/*
 * Enumerates five consent states, and @Keep keeps the names intact under shrinking.
 */
package com.lanrezo.cmplib

import androidx.annotation.Keep

@Keep
enum class Consent {
    AGREE,
    PARTIAL,
    NOT_AGREE,
    NOT_SET,
    CONSENT_CHANGED,
}
