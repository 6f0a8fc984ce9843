package com.zendevia.common

/** Matches names against patterns where `*` stands for any run of characters, e.g. `commerce:*`. */
class AsteriskNotationFilterMatcher {
    fun matches(name: String, patterns: List<String>): Boolean = patterns.any { pattern ->
        Regex(pattern.split('*').joinToString(".*") { Regex.escape(it) }).matches(name)
    }
}
