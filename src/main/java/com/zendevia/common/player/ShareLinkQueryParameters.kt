package com.zendevia.common.player

import android.net.Uri

/**
 * Parameters for generating a share link for a video
 *
 * @param videoID Video identifier
 * @param channel Generate the share link with this channel
 * @param playlistID OPTIONAL: Playlist identifier
 * @param hashtag OPTIONAL: Hashtag
 * @param baseURL OPTIONAL: Base URL
 * @param webShareURL OPTIONAL: Web Share URL
 */
public data class ShareLinkQueryParameters(
    public val videoID: String,
    public val channel: String? = null,
    public val playlistID: String? = null,
    public val hashtag: String? = null,
    public val baseURL: String? = null,
    public val webShareURL: String? = null
) {
    /**
     * These values become the query parameter names in every generated share link.
     */
    public enum class QueryName(public val value: String) {
        Video("fw_video"),
        Channel("fw_channel"),
        Playlist("fw_playlist"),
        Hashtag("fw_hashtag")
    }

    /**
     * Generates a share link for a video
     *
     * @return The share link URL, or null if it can't be built
     */
    public fun buildShareLink(): String? {
        // Any exception thrown while parsing or building the link returns null instead of
        // propagating.
        try {
            // Without a channel, no link is built, even when baseURL or webShareURL is set.
            if (channel == null) {
                return null
            }

            // baseURL takes priority over webShareURL. Its scheme, path and existing query are
            // kept, and the parameters are appended encoded.
            if (baseURL != null) {
                return buildUriFromBaseURL(baseURL)
            }

            // Uses the webShareURL host if one can be parsed. Otherwise it falls back to fw.tv.
            return buildUriFromWebShareURL() ?: buildDefaultUri()
        } catch (exception: Exception) {
            return null
        }
    }

    private fun buildDefaultUri(): String {
        return Uri.Builder()
            .scheme("https")
            .authority("fw.tv")
            .encodedQuery(buildQueryParams())
            .build()
            .toString()
    }

    private fun buildUriFromBaseURL(baseUrl: String): String {
        val builder = Uri.parse(baseUrl).buildUpon()
        builder.appendQueryParameter(QueryName.Video.value, videoID)
        builder.appendQueryParameter(QueryName.Channel.value, channel)
        playlistID?.let { builder.appendQueryParameter(QueryName.Playlist.value, it) }
        hashtag?.let { builder.appendQueryParameter(QueryName.Hashtag.value, it) }
        return builder.build().toString()
    }

    private fun buildUriFromWebShareURL(): String? {
        if (webShareURL == null) {
            return null
        }

        // Only the host is kept. The scheme, port, path and query of webShareURL are dropped.
        val host = Uri.parse(webShareURL).host

        if (host == null) {
            return null
        }

        return Uri.Builder()
            .scheme("https")
            .authority(host)
            .encodedQuery(buildQueryParams())
            .build()
            .toString()
    }

    /**
     * Values are percent-encoded, joined and passed to encodedQuery.
     * Example: "fw_video=a1&fw_channel=c&fw_hashtag=x".
     */
    private fun buildQueryParams(): String {
        return listOfNotNull(
            Pair(QueryName.Video.value, videoID),
            Pair(QueryName.Channel.value, channel),
            playlistID?.let { Pair(QueryName.Playlist.value, it) },
            hashtag?.let { Pair(QueryName.Hashtag.value, it) }
        ).joinToString("&", transform = { (name, value) -> "$name=${Uri.encode(value)}" })
    }
}
