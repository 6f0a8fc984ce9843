/*
 * Holds whether a video's title is shown, set through a chaining Builder; null means the flag was
 * never set.
 */
package com.zendevia.common.player

/**
 * The title and details shown over a video.
 */
public class VideoDetailsOption private constructor(
    public val showTitle: Boolean? = null,
) {
    public class Builder {
        private var showTitle: Boolean? = null

        public fun showTitle(showTitle: Boolean?): Builder = apply { this.showTitle = showTitle }

        public fun build(): VideoDetailsOption = VideoDetailsOption(
            showTitle = showTitle,
        )
    }
}
