/*
 * Consent outcomes reported to callbacks; LanreZoCmpLib maps its library's Consent values onto
 * these.
 */
package com.welmeren.clientspecific

enum class CmpConsent {
    AGREE,
    PARTIAL,
    NOT_AGREE,
    NOT_SET,
    CHANGED
}
