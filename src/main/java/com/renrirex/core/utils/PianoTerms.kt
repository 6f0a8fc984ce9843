/*
 * Declares a single source of Terms values.
 */
package com.renrirex.core.utils

interface PianoTerms {
    fun getTerms(): List<Terms>
}
