/*
 * Splits manifest text into a list of matched tokens.
 */
package io.dravoza.dna.core.stream

import io.dravoza.dna.core.utils.Match

interface ManifestLexer {
    fun tokenize(manifest: String): List<Match>
}
