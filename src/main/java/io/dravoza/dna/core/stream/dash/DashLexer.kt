/*
 * Turns manifest text into token matches by registering every expression of every
 * DashManifestToken with one ExprMatcher and evaluating it over the whole content.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.stream.ManifestLexer
import io.dravoza.dna.core.utils.ExprMatcher
import io.dravoza.dna.core.utils.Match

class DashLexer : ManifestLexer {
    override fun tokenize(content: String): List<Match> {
        return ExprMatcher.Builder().apply {
            DashManifestToken.values().forEach { token ->
                token.exprs().forEach { expr ->
                    registerExpr(expr)
                }
            }
        }.build().eval(content)
    }
}
