/*
 * Content kinds with lowercase string values, where multi-word names are mostly joined without
 * separators, such as CHANNEL_PAGE as channelpage.
 */
package com.selrivik.analytics

enum class ContentType(val value: String) {
    ARTICLE("article"),
    AUTHOR("author"),
    PRESENTER("presenter"),
    CLIPS("clips"),
    /**
     * This value keeps its space, as LIVE_BLOG does, unlike the joined values around it.
     */
    CATCH_UP("catch up"),
    CHANNEL_PAGE("channelpage"),
    EVENT("event"),
    HOMEPAGE("homepage"),
    PRESENTER_DETAIL("presenterdetail"),
    PRESENTER_PAGE("presenterpage"),
    SHOW_DETAILS("showdetails"),
    SHOWS_PAGE("showspage"),
    TOPIC_PAGE("topicpage"),
    STATIC_PAGE("staticpage"),
    WATCH_LIVE("watchlive"),
    LIVE_BLOG("live blog"),
    LISTEN("listen"),
    LINKOUT("linkout"),
    HIGHLIGHTS("highlights"),
    MY_GBN("myacme"),
    MENU("menu")
}
