/*
 * Rewrites a manifest from the lexer's matches in two passes: the first only sets isLive, and the
 * second copies the text between matches unchanged and emits each match by its token. Because
 * isLive is settled before any output, a presentation delay that appears before the live marker is
 * still dropped when latency is set.
 */
package io.dravoza.dna.core.stream.dash

import io.dravoza.dna.core.stream.ManifestInfoProvider
import io.dravoza.dna.core.stream.ManifestLexer
import io.dravoza.dna.core.stream.ManifestRewriter
import io.dravoza.dna.core.utils.AbsoluteUrl
import io.dravoza.dna.core.utils.Match

class DashManifestRewriter(
        lexer: ManifestLexer,
        val latency: Int? = null
) : ManifestRewriter(lexer), ManifestInfoProvider {

    override var isLive = false
        private set

    override fun rewrite(rawContent: String): String {
        val matches = lexer.tokenize(rawContent)

        // The last IS_VOD or IS_LIVE match wins; with neither present, isLive keeps its value from
        // the previous call.
        matches.asSequence()
                .forEach {
                    when (it.token) {
                        DashManifestToken.IS_VOD.ordinal -> {
                            isLive = false
                        }

                        DashManifestToken.IS_LIVE.ordinal -> {
                            isLive = true
                        }
                    }
                }

        fun StringBuilder.appendMatch(match: Match): StringBuilder {
            return append(rawContent.substring(match.index, match.index + match.length))
        }

        return StringBuilder(rawContent.length).apply {
            // The fold carries the end of the previous match, so matches must be ascending and
            // non-overlapping or substring throws.
            matches.fold(0) { prevIndex, match ->
                rawContent.substring(prevIndex, match.index).also { append(it) }
                when (match.token) {
                    DashManifestToken.ABSOLUTE_URL.ordinal -> {
                        AbsoluteUrl.reverseWithStringBuilder(this, rawContent, match.index, match.index + match.length)
                    }

                    DashManifestToken.SUGGESTED_PRESENTATION_DELAY.ordinal -> {
                        // On a live manifest with a latency, the original delay is dropped so that
                        // the one added after IS_LIVE replaces it.
                        if (latency == null || !isLive) appendMatch(match)
                    }

                    DashManifestToken.IS_LIVE.ordinal -> {
                        appendMatch(match)
                        // A latency of 5 inserts suggestedPresentationDelay="PT5S" right after the
                        // live marker text.
                        if (latency != null) append(" suggestedPresentationDelay=\"PT${latency}S\"")
                    }

                    DashManifestToken.IS_VOD.ordinal -> {
                        appendMatch(match)
                    }
                }
                // Matches of any other token append nothing, so their text is removed from the
                // output.
                match.index + match.length
            }.let { rawContent.substring(it) }.also { append(it) }
        }.toString()
    }
}
