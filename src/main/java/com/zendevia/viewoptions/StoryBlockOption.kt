/*
 * Holds display settings for a story block, and the private constructor means an instance can only
 * be created through its Builder. Each Builder field starts from a companion default. Each setter
 * changes one field and returns the same builder, and build() copies the current values into a new
 * instance.
 */
package com.zendevia.viewoptions

/**
 * The properties are typed nullable, yet build() is the only caller of this private constructor,
 * and it always passes the builder's non-null values.
 */
public class StoryBlockOption private constructor(
    public val showFullScreenIcon: Boolean?,
    public val enableAutoPlay: Boolean?,
    public val enableAutoPause: Boolean?,
    public val usedOnJetpackCompose: Boolean?,
    public val isSmallSizeInCompact: Boolean?,
    public val handleAppearanceManually: Boolean?,
    public val immersiveParam: ImmersiveParam?,
) {
    /**
     * The last setter call for a field wins. The builder is a plain mutable object with no
     * locking, so setter calls made from several threads at once can interleave.
     */
    public class Builder {
        private var showFullScreenIcon: Boolean = DEFAULT_IS_SHOW_FULL_SCREEN_ICON
        private var enableAutoPlay: Boolean = DEFAULT_STORY_BLOCK_OPTION_ENABLE_AUTO_PLAY
        private var enableAutoPause: Boolean = DEFAULT_STORY_BLOCK_ENABLE_AUTO_PAUSE
        private var usedOnJetpackCompose: Boolean = DEFAULT_USED_ON_JETPACK_COMPOSER
        private var isSmallSizeInCompact: Boolean = DEFAULT_IS_SMALL_SIZE_IN_COMPACT
        private var handleAppearanceManually: Boolean = DEFAULT_HANDLE_APPEARANCE_MANUALLY
        private var immersiveParam: ImmersiveParam = DEFAULT_IMMERSIVE_PARAM

        public fun enableAutoPause(enableAutoPause: Boolean): Builder =
            this.apply {
                this.enableAutoPause = enableAutoPause
            }

        public fun enableAutoPlay(enableAutoPlay: Boolean): Builder =
            this.apply {
                this.enableAutoPlay = enableAutoPlay
            }

        public fun enableSmallSizeInCompact(isSmallSize: Boolean): Builder =
            this.apply {
                this.isSmallSizeInCompact = isSmallSize
            }

        public fun handleAppearanceManually(handleAppearanceManually: Boolean): Builder =
            this.apply {
                this.handleAppearanceManually = handleAppearanceManually
            }

        public fun setImmersiveParam(immersiveParam: ImmersiveParam): Builder =
            this.apply {
                this.immersiveParam = immersiveParam
            }

        public fun showFullScreenIcon(showFullScreenIcon: Boolean): Builder =
            this.apply {
                this.showFullScreenIcon = showFullScreenIcon
            }

        @Suppress("unused")
        public fun usedOnJetpackCompose(usedOnJetpackCompose: Boolean): Builder =
            this.apply {
                this.usedOnJetpackCompose = usedOnJetpackCompose
            }

        /**
         * The builder is not reset after this call, so calling build() again yields another
         * instance with the same values, plus any changes made between the two calls.
         */
        public fun build(): StoryBlockOption = StoryBlockOption(
            showFullScreenIcon = showFullScreenIcon,
            enableAutoPlay = enableAutoPlay,
            enableAutoPause = enableAutoPause,
            usedOnJetpackCompose = usedOnJetpackCompose,
            isSmallSizeInCompact = isSmallSizeInCompact,
            handleAppearanceManually = handleAppearanceManually,
            immersiveParam = immersiveParam
        )
    }

    /**
     * The Boolean defaults are const, so code in other modules inlines their values at compile
     * time. For example, a fresh builder builds with auto-play on, auto-pause off and the
     * full-screen icon shown.
     */
    public companion object {
        public const val DEFAULT_IS_SHOW_FULL_SCREEN_ICON: Boolean = true
        public const val DEFAULT_IS_SMALL_SIZE_IN_COMPACT: Boolean = false
        public const val DEFAULT_HANDLE_APPEARANCE_MANUALLY: Boolean = false
        public const val DEFAULT_STORY_BLOCK_ENABLE_AUTO_PAUSE: Boolean = false
        public const val DEFAULT_STORY_BLOCK_OPTION_ENABLE_AUTO_PLAY: Boolean = true
        public const val DEFAULT_USED_ON_JETPACK_COMPOSER: Boolean = false
        /**
         * This is a plain val rather than const because ImmersiveParam is a class instance. Every
         * builder that keeps the default shares this one instance.
         */
        public val DEFAULT_IMMERSIVE_PARAM: ImmersiveParam = ImmersiveParam(0)
    }
}
