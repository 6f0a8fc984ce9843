/*
 * Pairs each layout with the string name that identifies it, and turns such a name back into its
 * constant.
 */
package com.renrirex.domain.models

enum class Layout(val layoutName: String) {
    HOME("home"),
    ARTICLE("article"),
    SECTION("section"),
    PRESENTERS("presenters"),
    SHOWS("shows"),
    SCHEDULE("schedule"),
    PRESENTER("presenter"),
    AUTHOR("author"),
    CLIPS("clips"),
    CLIP("clip"),
    LIVE_WATCH("live-watch"),
    CATCHUP("catchup"),
    LIVE_LISTEN("live-listen"),
    SAVED("saved"),
    MY_FEED("my-feed"),
    MEMBERSHIP("membership"),
    LIVE_BLOG("liveblog"),
    SEARCH("search");

    companion object {
        /**
         * Matches the exact, case-sensitive name and returns null when no entry matches:
         * "live-watch" gives LIVE_WATCH, while "Live-Watch" or "live_watch" give null.
         */
        fun fromLayoutName(layoutName: String) =
            entries.firstOrNull { it.layoutName == layoutName }
    }
}
