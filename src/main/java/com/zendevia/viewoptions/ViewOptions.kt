/*
 * Groups nine option objects, one for each part of the view, into a single set assembled through a
 * Builder. The private constructor means build() is the way to create an instance. Each builder
 * field starts as the result of that option's own Builder().build(), and each setter swaps one
 * whole option and returns the builder for chaining. build() then hands the current references to
 * a new ViewOptions.
 */
package com.zendevia.viewoptions

import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.feed.FeedResource

/**
 * These default arguments mirror the builder's starting values, but build() never uses them
 * because it passes all nine arguments. Changing a default only here therefore changes nothing
 * that gets built.
 */
public class ViewOptions private constructor(
    public val layoutOption: LayoutOption = LayoutOption.Builder().build(),
    public val titleOption: TitleOption = TitleOption.Builder().build(),
    public val playerOption: PlayerOption = PlayerOption.Builder().build(),
    public val ctaOption: CtaOption = CtaOption.Builder().build(),
    public val chatOption: ChatOption = ChatOption.Builder().build(),
    public val adOption: AdOption = AdOption.Builder().build(),
    public val adBadgeOption: AdBadgeOption = AdBadgeOption.Builder().build(),
    public val baseOption: BaseOption = BaseOption.Builder().build(),
    public val storyBlockOption: StoryBlockOption = StoryBlockOption.Builder().build(),
) {
    /**
     * A new Builder builds all nine default options up front, including ones the caller replaces
     * right afterwards.
     */
    public class Builder {
        private var layoutOption: LayoutOption = LayoutOption.Builder().build()
        private var titleOption: TitleOption = TitleOption.Builder().build()
        private var playerOption: PlayerOption = PlayerOption.Builder().build()
        private var ctaOption: CtaOption = CtaOption.Builder().build()
        private var chatOption: ChatOption = ChatOption.Builder().build()
        private var adOption: AdOption = AdOption.Builder().build()
        private var adBadgeOption: AdBadgeOption = AdBadgeOption.Builder().build()
        private var baseOption: BaseOption = BaseOption.Builder().build()
        private var storyBlockOption: StoryBlockOption = StoryBlockOption.Builder().build()

        public fun adBadgeOption(adBadgeOption: AdBadgeOption): Builder =
            this.apply {
                this.adBadgeOption = adBadgeOption
            }

        public fun adOption(adOption: AdOption): Builder =
            this.apply {
                this.adOption = adOption
            }

        public fun baseOption(baseOption: BaseOption): Builder =
            this.apply {
                this.baseOption = baseOption
            }

        /**
         * References are passed, not copied, so two ViewOptions built from one builder share the
         * same option objects. The builder also keeps its state after this call.
         */
        public fun build(): ViewOptions = ViewOptions(
            layoutOption = layoutOption,
            titleOption = titleOption,
            playerOption = playerOption,
            ctaOption = ctaOption,
            chatOption = chatOption,
            adOption = adOption,
            adBadgeOption = adBadgeOption,
            baseOption = baseOption,
            storyBlockOption = storyBlockOption
        )

        public fun chatOption(chatOption: ChatOption): Builder =
            this.apply {
                this.chatOption = chatOption
            }

        public fun ctaOption(ctaOption: CtaOption): Builder =
            this.apply {
                this.ctaOption = ctaOption
            }

        public fun layoutOption(layoutOption: LayoutOption): Builder =
            this.apply {
                this.layoutOption = layoutOption
            }

        public fun playerOption(playerOption: PlayerOption): Builder =
            this.apply {
                this.playerOption = playerOption
            }

        /**
         * Replaces the whole story block option. To change just one of its settings, build a
         * StoryBlockOption with that setting first, and its remaining settings come from its own
         * defaults.
         */
        public fun storyBlockOption(storyBlockOption: StoryBlockOption): Builder =
            this.apply {
                this.storyBlockOption = storyBlockOption
            }

        public fun titleOption(titleOption: TitleOption): Builder =
            this.apply {
                this.titleOption = titleOption
            }
    }

    public companion object {
        /**
         * Discovery is used as both the type and the value, so this field holds that single object
         * itself.
         */
        public val DEFAULT_FEED_RESOURCE: FeedResource.Discovery = FeedResource.Discovery
    }
}
