/*
 * Models a closed set of article media kinds, each object carrying the string tag that identifies
 * it, with the embed kinds grouped under a nested sealed subtype. A companion lookup scans a
 * body-position string for the three shortcode tags and returns the first matching object.
 */
package com.renrirex.domain.models

sealed class ArticleMediaType(val mediaType: String) {
    data object DontMiss : ArticleMediaType(mediaType = "shortcode-embed-dontmiss")
    data object Latest : ArticleMediaType(mediaType = "shortcode-embed-latest")
    data object MostRead : ArticleMediaType(mediaType = "shortcode-embed-mostread")
    data object RebelMouseImage : ArticleMediaType(mediaType = "rebelmouse-image")
    data object SimpleStream : ArticleMediaType(mediaType = "simplestream")
    data object Empty : ArticleMediaType(mediaType = "")

    /**
     * The five embed objects are both MediaEmbed and ArticleMediaType, so a when over either level
     * can be checked for exhaustiveness.
     */
    sealed class MediaEmbed(mediaType: String) : ArticleMediaType(mediaType = mediaType) {
        data object InstagramEmbed : MediaEmbed(mediaType = "instagram")
        data object TwitterEmbed : MediaEmbed(mediaType = "twitterembed")
        data object YoutubeEmbed : MediaEmbed(mediaType = "youtube")
        data object OpinaryWidgetEmbed : MediaEmbed(mediaType = "opinary-widget-embed")
        data object IFrameEmbed : MediaEmbed(mediaType = "iframe")
    }

    companion object {

        private const val DONT_MISS = "shortcode-embed-dontmiss"
        private const val LATEST = "shortcode-embed-latest"
        private const val MOST_READ = "shortcode-embed-mostread"
        private const val IMAGE = "rebelmouse-image"
        private const val TWITTER_EMBED = "twitterembed"
        private const val SIMPLE_STREAM = "simplestream"
        private const val INSTAGRAM_EMBED = "instagram"
        private const val YOUTUBE_EMBED = "youtube"
        private const val OPINARY_WIDGET_EMBED = "opinary-widget-embed"
        private const val IFRAME_EMBED = "iframe"
        private const val EMPTY = ""

        /**
         * List order sets priority when several tags occur: for "shortcode-embed-latest
         * shortcode-embed-dontmiss" the lookup returns DontMiss, because it is checked first
         * wherever it sits in the text.
         */
        private val shortcodeMediaTypes = listOf(
            DontMiss,
            Latest,
            MostRead
        )

        // Only the shortcode embeds are matched; returns null when none is contained.
        fun getArticleMediaTypeFromBodyPosition(bodyPosition: String): ArticleMediaType? {
            // Case-sensitive substring test, so a tag matches anywhere inside a longer string.
            return shortcodeMediaTypes.firstOrNull { bodyPosition.contains(it.mediaType) }
        }
    }
}
