/*
 * Base exception that carries an optional details string alongside the message and cause.
 */
package io.dravoza.dna.core.error

open class DnaException(title: String, val details: String? = null, e: Throwable? = null) : Exception(title, e)
