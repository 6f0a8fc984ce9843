/*
 * Declares the top-level constant LiveDuration as a Long literal.
 */
package com.selrivik.analytics

const val LiveDuration = 999999L
