/*
 * Base for manifest rewriters, which share the lexer supplied at construction.
 */
package io.dravoza.dna.core.stream

abstract class ManifestRewriter(protected val lexer: ManifestLexer) {
    abstract fun rewrite(manifestUrl: String): String
}
