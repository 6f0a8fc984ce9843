/*
 * An immutable bundle of five UI option objects, created only through the nested fluent Builder
 * because the constructor is private. Each setter stores a nullable value and returns the same
 * builder so that calls can be chained, in any order. A later call to the same setter overwrites
 * the earlier value. build() then fills every option that is unset or null with that type's own
 * Builder().build() result.
 */
package com.zendevia.common.player

public class PlayerUiOption private constructor(
    public val videoDetailsOption: VideoDetailsOption,
    public val closeButtonOption: CloseButtonOption,
    public val pipButtonOption: PipButtonOption,
    public val muteButtonOption: MuteButtonOption,
    public val playbackButtonOption: PlaybackButtonOption
) {

    public class Builder {

        private var videoDetailsOption: VideoDetailsOption? = null
        private var closeButtonOption: CloseButtonOption? = null
        private var pipButtonOption: PipButtonOption? = null
        private var muteButtonOption: MuteButtonOption? = null
        private var playbackButtonOption: PlaybackButtonOption? = null

        /**
         * Passing null clears an earlier choice, so build() falls back to the default again; the
         * other four setters behave the same way.
         */
        public fun videoDetailsOption(videoDetailsOption: VideoDetailsOption?): Builder {
            this.videoDetailsOption = videoDetailsOption
            return this
        }

        public fun closeButtonOption(closeButtonOption: CloseButtonOption?): Builder {
            this.closeButtonOption = closeButtonOption
            return this
        }

        public fun pipButtonOption(pipButtonOption: PipButtonOption?): Builder {
            this.pipButtonOption = pipButtonOption
            return this
        }

        public fun muteButtonOption(muteButtonOption: MuteButtonOption?): Builder {
            this.muteButtonOption = muteButtonOption
            return this
        }

        public fun playbackButtonOption(playbackButtonOption: PlaybackButtonOption?): Builder {
            this.playbackButtonOption = playbackButtonOption
            return this
        }

        /**
         * This works even on an untouched builder, where it returns all five defaults; the builder
         * stays usable for further builds.
         */
        public fun build(): PlayerUiOption {
            return PlayerUiOption(
                videoDetailsOption = videoDetailsOption ?: VideoDetailsOption.Builder().build(),
                closeButtonOption = closeButtonOption ?: CloseButtonOption.Builder().build(),
                pipButtonOption = pipButtonOption ?: PipButtonOption.Builder().build(),
                muteButtonOption = muteButtonOption ?: MuteButtonOption.Builder().build(),
                playbackButtonOption = playbackButtonOption ?: PlaybackButtonOption.Builder().build()
            )
        }
    }
}
