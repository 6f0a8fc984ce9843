/*
 * Models one breaking-news item whose type string selects the kind of content. The is* properties
 * compare that string with the companion constants. empty() builds a placeholder for which
 * isInitialized is false.
 */
package com.renrirex.core.notifications.breakingnews.models

data class BreakingNews(
    val headline: String,
    val body: String,
    val duration: Int,
    val id: String,
    val type: String
) {

    /**
     * The comparison is exact and case-sensitive. A type such as "Live" or any unknown value makes
     * every kind flag false while isInitialized stays true.
     */
    val isLive: Boolean
        get() = type == LIVE

    val isClip: Boolean
        get() = type == CLIP

    val isArticle: Boolean
        get() = type == ARTICLE

    val isShow: Boolean
        get() = type == SHOW

    val isInitialized: Boolean
        get() = type != NOT_INITIALIZED

    companion object {
        const val LIVE = "live"
        const val CLIP = "clip"
        const val ARTICLE = "article"
        const val SHOW = "show"
        const val NOT_INITIALIZED = "NOT_INITIALIZED"

        fun empty(): BreakingNews {
            return BreakingNews(
                headline = "",
                body = "",
                duration = 0,
                id = "",
                type = NOT_INITIALIZED
            )
        }
    }
}
