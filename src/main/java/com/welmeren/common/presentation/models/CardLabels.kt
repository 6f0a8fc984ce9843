/*
 * Lists three card label kinds: lockpad, free and live.
 */
package com.welmeren.common.presentation.models

enum class CardLabels {
    LOCKPAD_LABEL,
    FREE_LABEL,
    LIVE_LABEL
}
