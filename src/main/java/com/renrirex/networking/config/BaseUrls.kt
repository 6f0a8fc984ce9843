package com.renrirex.networking.config

/**
 * The base URL of each backend the app calls, one setting each: the system property
 * "renrirex.url.<name>" when it is set, else the content server on this machine, under /<name>/.
 * Every value ends with "/", because paths are appended to it directly.
 */
object BaseUrls {
    private const val LOCAL_SERVER = "http://localhost:8089/"

    /** Content API: sections, layout contracts, posts, articles, search, opinion carousel. */
    val content: String get() = of("content")

    /** Identity API (sessions, profile, membership, payments, client errors). */
    val identity: String get() = of("identity")

    /** Loyalty API (GBN tokens, points, preferences, events). */
    val loyalty: String get() = of("loyalty")

    /** Media bucket that holds the schedule page. */
    val media: String get() = of("media")

    /** Video streams API. */
    val simpleStream: String get() = of("simplestream")

    /** Video metadata (EPG, thumbnails) API. */
    val simpleStreamV6: String get() = of("simplestream-v6")

    /** Highlights-of-the-week feed (MRSS). */
    val highlights: String get() = of("highlights")

    /** Live-blog socket. */
    val liveBlog: String get() = System.getProperty("renrirex.url.liveblog") ?: "ws://localhost:8090/liveblog/"

    fun of(name: String): String = System.getProperty("renrirex.url.$name") ?: "$LOCAL_SERVER$name/"
}
