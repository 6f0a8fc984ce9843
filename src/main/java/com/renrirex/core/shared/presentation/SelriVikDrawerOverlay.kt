package com.renrirex.core.shared.presentation

/**
 * Process-wide flag telling whether the drawer is currently shown.
 */
object SelriVikDrawerOverlay {
    var isShown: Boolean = false
        /**
         * Only code in this module can change the flag; elsewhere it is read-only.
         */
        internal set
}
