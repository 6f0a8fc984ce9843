/*
 * Registers values derived from ViewOptions in a DiModule, so other code can resolve single
 * settings by type and string qualifier instead of reading the whole options object. Each provider
 * lambda resolves ViewOptions from the same module, reads one field (usually inside playerOption,
 * ctaOption, storyBlockOption or chatOption), and substitutes a default when that field is null.
 * ViewOptions must therefore be resolvable from the module whenever one of these values is
 * requested. Several bindings share a type such as Boolean or Int, and the qualifier string is
 * then the only thing that tells them apart.
 */
package com.zendevia.viewoptions

import com.zendevia.common.PlayerMode
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.chat.ChatStyle
import com.zendevia.common.cta.CtaDelay
import com.zendevia.common.cta.CtaStyle
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.di.module.DiModule

/**
 * Implementing the function type (DiModule) -> Unit lets this object be passed anywhere a
 * module-configuring lambda is accepted; calling it runs invoke, which does all the registering.
 */
internal object ViewOptionsScopedModule : (DiModule) -> Unit {
    override fun invoke(module: DiModule) {
        // A binding with an empty qualifier relies on the type alone to identify it, while the
        // Boolean, Int, String and Function3 bindings below need named qualifiers because several
        // of them share one type.
        module.singleProvide(PlayerMode::class.java, "") {
            module.provide<ViewOptions>().playerOption.playerMode ?: PlayerOption.DEFAULT_PLAYER_MODE
        }
        module.singleProvide(AdBadgeOption::class.java, "") {
            module.provide<ViewOptions>().adBadgeOption
        }
        module.singleProvide(FeedResource::class.java, "") {
            module.provide<ViewOptions>().feedResource
        }
        // javaObjectType yields the boxed java.lang.Boolean class rather than the primitive
        // boolean class, so the key matches the boxed value that the lambda returns.
        module.singleProvide(Boolean::class.javaObjectType, "ENABLE_PIP_MODE_QUALIFIER") {
            module.provide<ViewOptions>().isPipEnabled?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "SHARE_BUTTON_VISIBILITY_QUALIFIER") {
            module.provide<ViewOptions>().isShareButtonVisible?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "SHOW_FIREWORK_LOGO_QUALIFIER") {
            module.provide<ViewOptions>().isFireworkLogoVisible?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "AUTO_PLAY_ON_COMPLETE_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.autoPlayOnComplete?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "AUTO_PLAY_ON_FEEDVIDW") {
            // Feed autoplay falls back to false, while auto play on complete above falls back to
            // true, so an empty playerOption plays the next video on completion but does not start
            // playing in the feed.
            module.provide<ViewOptions>().playerOption.autoplay?: false
        }
        module.singleProvide(Boolean::class.javaObjectType, "MUTE_BUTTON_VISIBILITY_QUALIFIER") {
            module.provide<ViewOptions>().isMuteButtonVisible?: true
        }
        // Without auto play the play/pause button is always shown
        module.singleProvide(Boolean::class.javaObjectType, "PLAY_PAUSE_BUTTON_VISIBILITY_QUALIFIER") {
            // An unset value counts as auto play on.
            val isAutoPlayEnabled = module.provide<ViewOptions>().storyBlockOption.enableAutoPlay?: true
            // Example: with enableAutoPlay null (so true) and showPlayPauseButtonInReplay false,
            // the result is false. With enableAutoPlay false, the result is true whatever
            // showPlayPauseButtonInReplay holds.
            if(isAutoPlayEnabled) {
                module.provide<ViewOptions>().playerOption.showPlayPauseButtonInReplay ?: true
            } else true
        }
        module.singleProvide(Boolean::class.javaObjectType, "MANUALLY_HANDLE_STORYBLOCK_APPEARANCE_QUALIFIER") {
            module.provide<ViewOptions>().storyBlockOption.handleAppearanceManually?: false
        }
        // Uses the same auto play gating and default as the replay button above, but reads
        // showPlayPauseButtonInVideo, so each button can be hidden on its own only while auto play
        // is on.
        module.singleProvide(Boolean::class.javaObjectType, "PLAY_PAUSE_BUTTON_IN_VIDEO_VISIBILITY_QUALIFIER") {
            val isAutoPlayEnabled = module.provide<ViewOptions>().storyBlockOption.enableAutoPlay ?: true
            if(isAutoPlayEnabled) {
                module.provide<ViewOptions>().playerOption.showPlayPauseButtonInVideo ?: true
            } else true
        }
        module.singleProvide(Boolean::class.javaObjectType, "SDK_HANDLE_CTA_BUTTON_CLICK_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.sdkHandleCtaButtonClick ?: true
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_SHOW_SUBTITLE_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.showSubtitle ?: true
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_REVERSE_AUDIO_CONTROLS_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.reverseAudioControls ?: false
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_ENABLE_ORIENTATION_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.enableRotateOrientation ?: false
        }
        module.singleProvide(LogoConfig::class.java, "") {
            module.provide<ViewOptions>().playerOption.logoConfig ?: PlayerOption.DEFAULT_LOGO_CONFIG
        }
        module.singleProvide(PlayerUiOption::class.java, "") {
            module.provide<ViewOptions>().playerOption.playerUiOption ?: PlayerOption.DEFAULT_PLAYER_UI_OPTION
        }
        module.singleProvide(LivestreamCountDownOption::class.java, "") {
            module.provide<ViewOptions>().playerOption.livestreamCountDownOption ?: PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION
        }
        // The whole PlayerOption is exposed as well, and code that reads it directly sees the raw
        // nullable fields without the defaults applied by the individual bindings.
        module.singleProvide(PlayerOption::class.java, "") {
            module.provide<ViewOptions>().playerOption
        }
        module.singleProvide(PlayerMode::class.java, "") {
            module.provide<ViewOptions>().playerOption.playerMode ?: PlayerOption.DEFAULT_PLAYER_MODE
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_SHOW_CAPTION") {
            module.provide<ViewOptions>().playerOption.showCaption ?: true
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_SHOW_MORE_BUTTON") {
            module.provide<ViewOptions>().playerOption.showMoreButton ?: true
        }

        // Int::class.javaObjectType keys the binding on java.lang.Integer so it matches the boxed
        // colour value the lambda returns.
        module.singleProvide(Int::class.javaObjectType, "PLAYER_SUBTITLE_TEXT_COLOR_QUALIFIER") {
            // When no subtitle colours are configured, the player option's defaults are the fallbacks.
            module.provide<ViewOptions>().playerOption.subtitleTextColor ?: PlayerOption.DEFAULT_SUBTITLE_TEXT_COLOR
        }
        module.singleProvide(Int::class.javaObjectType, "PLAYER_SUBTITLE_BACKGROUND_COLOR_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.subtitleBackgroundColor ?: PlayerOption.DEFAULT_SUBTITLE_BACKGROUND_COLOR
        }

        module.singleProvide(String::class.java, "SHARE_BASE_URL_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.shareBaseUrl ?: ""
        }
        // The key is the raw Function3 class, so the callback is cast to a star-projected
        // Function3 to fit it, and whoever resolves it must cast it back to the concrete parameter
        // types.
        module.singleProvide(Function3::class.java, "SHARE_URL_CALLBACK") {
            (module.provide<ViewOptions>().playerOption.shareUrlCustomCallBack ?: PlayerOption.DEFAULT_CUSTOM_SHARE_URL_CALLBACK) as Function3<*, *, *, *>
        }

        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_HIDE_TAP_TO_ENTER_LIVESTREAM_QUALIFIER") {
            module.provide<ViewOptions>().playerOption.tapToEnterLiveStreamHidden ?: false
        }
        module.singleProvide(Boolean::class.javaObjectType, "PLAYER_ENABLE_IMMERSIVE_MODE") {
            module.provide<ViewOptions>().playerOption.enableImmersiveMode ?: false
        }
        // When no delay is configured, a fresh CtaDelay is built from the default seconds and the
        // default unit type, and the highlight delay below follows the same pattern with its own
        // default seconds.
        module.singleProvide(CtaDelay::class.java, "CTA_DELAY_QUALIFIER") {
            module.provide<ViewOptions>().ctaOption.ctaDelay ?: CtaDelay(CtaDelay.DEFAULT_DELAY_SECONDS, CtaOption.DEFAULT_CTA_DELAY_UNIT_TYPE)
        }
        // The class token is cast to a nullable CtaStyle so the provider may return null, because
        // no default is applied here and an unset ctaStyle reaches consumers as null. The
        // suppression covers that unchecked cast.
        @Suppress("UNCHECKED_CAST")
        module.singleProvide(CtaStyle::class.java as Class<CtaStyle?>, "CTA_STYLE_QUALIFIER") {
            module.provide<ViewOptions>().ctaOption.ctaStyle
        }
        module.singleProvide(CtaDelay::class.java, "CTA_HIGHLIGHT_DELAY_QUALIFIER") {
            module.provide<ViewOptions>().ctaOption.ctaHighlightDelay ?: CtaDelay(CtaDelay.DEFAULT_HIGHLIGHT_DELAY_SECONDS, CtaOption.DEFAULT_CTA_DELAY_UNIT_TYPE)
        }
        // The CTA mode falls back to CtaOption's default mode rather than a storyBlock or player
        // default.
        module.singleProvide(CtaOption.CtaMode::class.java, "") {
            module.provide<ViewOptions>().ctaOption.ctaMode ?: CtaOption.DEFAULT_CTA_MODE
        }

        // Same nullable-class technique as the CTA style: an unset chatStyle is provided as null
        // rather than replaced.
        @Suppress("UNCHECKED_CAST")
        module.singleProvide(ChatStyle::class.java as Class<ChatStyle?>, "CHAT_STYLE_QUALIFIER") {
            module.provide<ViewOptions>().chatOption.chatStyle
        }
        // AdOption is passed through as is, with no fallback, unlike most bindings in this module.
        module.singleProvide(AdOption::class.java, "") {
            module.provide<ViewOptions>().adOption
        }
        module.singleProvide(Boolean::class.javaObjectType, "STORY_BLOCK_IS_SHOW_FULL_SCREEN_ICON_QUALIFIER") {
            module.provide<ViewOptions>().storyBlockOption.showFullScreenIcon ?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "STORY_BLOCK_ENABLE_AUTO_PLAY_QUALIFIER") {
            // This uses the same true fallback as the play/pause gating above, so the exposed auto
            // play flag and the button visibility logic agree when enableAutoPlay is unset.
            module.provide<ViewOptions>().storyBlockOption.enableAutoPlay ?: true
        }
        module.singleProvide(Boolean::class.javaObjectType, "STORY_BLOCK_ENABLE_AUTO_PAUSE_QUALIFIER") {
            module.provide<ViewOptions>().storyBlockOption.enableAutoPause ?: false
        }
        module.singleProvide(Boolean::class.javaObjectType, "USED_ON_JETPACK_COMPOSE_QUALIFIER") {
            module.provide<ViewOptions>().storyBlockOption.usedOnJetpackCompose ?: false
        }
        module.singleProvide(Boolean::class.javaObjectType, "STORY_BLOCK_IS_SMALL_SIZE_IN_COMPACT_QUALIFIER") {
            module.provide<ViewOptions>().storyBlockOption.isSmallSizeInCompact ?: false
        }
        // When no immersive parameter is configured, StoryBlockOption's default is provided.
        module.singleProvide(ImmersiveParam::class.java, "STORY_BLOCK_IMMERSIVE_PARAM") {
            module.provide<ViewOptions>().storyBlockOption.immersiveParam ?: StoryBlockOption.DEFAULT_IMMERSIVE_PARAM
        }
    }
}
