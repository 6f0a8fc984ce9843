package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.utils.Expr
import io.dravoza.dna.core.utils.OffsettedExpr

/**
 * What DashLexer looks for in an MPD; the ordinal is the token of each match.
 */
enum class DashManifestToken {
    /** An absolute URL inside a BaseURL element or a segment attribute. */
    ABSOLUTE_URL,
    SUGGESTED_PRESENTATION_DELAY,
    IS_LIVE,
    IS_VOD;

    fun exprs(): List<Expr> = when (this) {
        ABSOLUTE_URL -> listOf(
                OffsettedExpr(">http*<", ordinal, 1, 1),
                XMLAttribExpr("media", ordinal, "http*", XMLAttribExpr.MatchMode.VALUE),
                XMLAttribExpr("initialization", ordinal, "http*", XMLAttribExpr.MatchMode.VALUE),
                XMLAttribExpr("sourceURL", ordinal, "http*", XMLAttribExpr.MatchMode.VALUE))
        SUGGESTED_PRESENTATION_DELAY -> listOf(XMLAttribExpr("suggestedPresentationDelay", ordinal))
        IS_LIVE -> listOf(XMLAttribExpr("type", ordinal, "dynamic"))
        IS_VOD -> listOf(XMLAttribExpr("type", ordinal, "static"))
    }
}
