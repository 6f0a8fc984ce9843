package io.dravoza.dna.core.utils

/**
 * A token found by ExprMatcher: it starts at index and spans length characters.
 */
data class Match(val index: Int, val length: Int, val token: Int)
