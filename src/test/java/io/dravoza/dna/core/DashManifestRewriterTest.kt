package io.dravoza.dna.core

import io.dravoza.dna.core.stream.dash.DashLexer
import io.dravoza.dna.core.stream.dash.DashManifestRewriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DashManifestRewriterTest {

    /** A live MPD gets the session's latency in place of its own, and every absolute URL moves under the proxy. */
    @Test
    fun liveManifestTakesTheLatencyAndLosesItsAbsoluteUrls() {
        val rewriter = DashManifestRewriter(DashLexer(), latency = 10)
        val mpd = rewriter.rewrite("<MPD type=\"dynamic\" suggestedPresentationDelay=\"PT30S\"><Period>" +
                "<BaseURL>https://cdn.test/live/</BaseURL>" +
                "<SegmentTemplate media=\"http://cdn.test/live/\$Number\$.m4s?token=a\" initialization=\"init.mp4\"/>" +
                "</Period></MPD>")

        assertTrue(rewriter.isLive)
        assertEquals("<MPD type=\"dynamic\" suggestedPresentationDelay=\"PT10S\" ><Period>" +
                "<BaseURL>/live/?dnaOrigin=https%3A%2F%2Fcdn.test</BaseURL>" +
                "<SegmentTemplate media=\"/live/\$Number\$.m4s?token=a&amp;dnaOrigin=http%3A%2F%2Fcdn.test\" initialization=\"init.mp4\"/>" +
                "</Period></MPD>", mpd)
    }
}
