package io.dravoza.dna.core

import io.dravoza.dna.core.stream.dash.DashLexer
import io.dravoza.dna.core.stream.dash.DashManifestRewriter
import io.dravoza.dna.core.stream.hls.AbsoluteUrlLineProcessor
import io.dravoza.dna.core.stream.hls.IgnoreLineProcessor
import io.dravoza.dna.core.stream.hls.MainManifestProcessor
import io.dravoza.dna.core.stream.hls.PlaylistHeaderProcessor
import io.dravoza.dna.core.stream.hls.PlaylistManifestProcessor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The proxy's manifest rules, driven directly: a session that would serve them needs an accepted key. */
class ManifestRewriteTest {

    /** HLS: absolute URLs move under the proxy with their origin in dnaOrigin; a live playlist starts at the session's latency. */
    @Test
    fun hlsUrlsMoveUnderTheProxyAndLivePlaylistsTakeTheLatency() {
        val urls = AbsoluteUrlLineProcessor()
        val ignore = IgnoreLineProcessor()
        val master = MainManifestProcessor(urls, ignore).processManifest("#EXTM3U\n#EXT-X-START:TIME-OFFSET=-30\n" +
                "#EXT-X-STREAM-INF:BANDWIDTH=800000\nhttps://cdn.test/live/v1/index.m3u8?token=a\n")
        assertEquals("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\n/live/v1/index.m3u8?token=a&dnaOrigin=https%3A%2F%2Fcdn.test\n", master)

        val playlists = PlaylistManifestProcessor(urls, PlaylistHeaderProcessor(ignore, 6))
        val live = playlists.processManifest("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-START:TIME-OFFSET=-20\n" +
                "#EXTINF:2,\nhttp://cdn.test/live/v1/seg1.ts\r\n")
        assertTrue(playlists.isLive)
        assertEquals("#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXT-X-START:TIME-OFFSET=-6\n" +
                "#EXTINF:2,\n/live/v1/seg1.ts?dnaOrigin=http%3A%2F%2Fcdn.test\r\n", live)
    }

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
