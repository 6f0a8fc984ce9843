package com.zendevia.viewoptions

import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.common.PlayerMode
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption

/**
 * Class containing various options applied to the video player.
 *
 * A [PlayerOption] can be created using [PlayerOption.Builder().build()].
 * @param playerMode The mode of the video player. By default, this is [PlayerMode.FULL_BLEED_MODE].
 * @param showFireworkLogo Show the Firework logo. By default, this is true.
 * @param showShareButton Show the share button. By default, this is true.
 * @param showMuteButton Show the mute button. By default, this is true.
 * @param showPlayPauseButtonInReplay Show the play / pause button in replay. By default, this is true.
 * @param showPlayPauseButtonInVideo Show the play / pause button in video. By default, this is true.
 * @param autoPlayOnComplete Auto advance to the next video after the current video completes. By default, this is true.
 * @param autoplay Auto play the video. By default, this is false.
 * @param enablePipMode Enable picture in picture mode. By default, this is false.
 * @param shareBaseUrl Send a custom `shareBaseUrl`. By default, this is an empty string.
 * @param shareUrlCustomCallBack Custom callback for the generated video share deeplink. By default, this returns the given URL unchanged.
 * Can be used to add additional video metadata to the generated deep link.
 * @param sdkHandleCtaButtonClick Should the SDK handle the CTA button click.
 * By default, this is true.
 * @param logoConfig The configuration for the logo. By default, this is [DEFAULT_LOGO_CONFIG].
 */
public class PlayerOption private constructor(
    public val playerMode: PlayerMode? = null,
    public val showFireworkLogo: Boolean? = null,
    public val showShareButton: Boolean? = null,
    public val showMuteButton: Boolean? = null,
    public val showPlayPauseButtonInReplay: Boolean? = null,
    public val showPlayPauseButtonInVideo: Boolean? = null,
    public val autoPlayOnComplete: Boolean? = null,
    public val autoplay: Boolean? = null,
    public val enablePipMode: Boolean? = null,
    public val shareBaseUrl: String? = null,
    public val shareUrlCustomCallBack: (suspend (String, VideoInfo) -> String)? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    public var sdkHandleCtaButtonClick: Boolean? = null,
    public var logoConfig: LogoConfig? = null,
    public val playerUiOption: PlayerUiOption? = null,
    public val livestreamCountDownOption: LivestreamCountDownOption? = null,
    public val actionButtonOption: ActionButtonOption? = null,
    public val showSubtitle: Boolean? = null,
    public val showCaption: Boolean? = null,
    public val showMoreButton: Boolean? = null,
    public val reverseAudioControls: Boolean? = null,
    public val subtitleBackgroundColor: Int? = null,
    public val subtitleTextColor: Int? = null,
    public val enableRotateOrientation: Boolean? = null,
    public val tapToEnterLiveStreamHidden: Boolean? = null, // If true tapToEnterLiveStream will be hidden
    public val enableImmersiveMode: Boolean? = null
) {
    /**
     * This is the only way to get a PlayerOption, because the constructor is private. Every field
     * starts as null, meaning "not set". Setters return this so calls can be chained.
     */
    public class Builder {
        private var playerMode: PlayerMode? = null
        private var showFireworkLogo: Boolean? = null
        private var showShareButton: Boolean? = null
        private var showMuteButton: Boolean? = null
        private var showPlayPauseButtonInReplay: Boolean? = null
        private var showPlayPauseButtonInVideo: Boolean? = null
        private var autoPlayOnComplete: Boolean? = null
        private var autoplay: Boolean? = null
        private var enablePipMode: Boolean? = null
        private var shareBaseUrl: String? = null
        private var shareUrlCustomCallBack: (suspend (String, VideoInfo) -> String)? = null
        private var sdkHandleCtaButtonClick: Boolean? = null
        private var logoConfig: LogoConfig? = null
        private var playerUiOption: PlayerUiOption? = null
        private var livestreamCountDownOption: LivestreamCountDownOption? = null
        private var actionButtonOption: ActionButtonOption? = null
        private var showSubtitle: Boolean? = null
        private var showCaption: Boolean? = null
        private var showMoreButton: Boolean? = null
        private var reverseAudioControls: Boolean? = null
        private var subtitleBackgroundColor: Int? = null
        private var subtitleTextColor: Int? = null
        private var enableRotateOrientation: Boolean? = null
        private var tapToEnterLiveStreamHidden: Boolean? = null
        private var enableImmersiveMode: Boolean? = null
        /**
         * Every setter takes a nullable value, and passing null clears an earlier setting back to
         * unset. If a setter is called twice, the last value wins.
         */
        public fun playerMode(mode: PlayerMode?): Builder {
            this.playerMode = mode
            return this
        }

        public fun showFireworkLogo(show: Boolean?): Builder {
            this.showFireworkLogo = show
            return this
        }

        public fun showShareButton(show: Boolean?): Builder {
            this.showShareButton = show
            return this
        }

        public fun showMoreButton(show: Boolean?): Builder {
            this.showMoreButton = show
            return this
        }

        public fun showMuteButton(show: Boolean?): Builder {
            this.showMuteButton = show
            return this
        }

        public fun showPlayPauseButtonInReplay(show: Boolean?): Builder {
            this.showPlayPauseButtonInReplay = show
            return this
        }

        public fun showPlayPauseButtonInVideo(show: Boolean?): Builder {
            this.showPlayPauseButtonInVideo = show
            return this
        }

        public fun autoPlayOnComplete(auto: Boolean?): Builder {
            this.autoPlayOnComplete = auto
            return this
        }

        public fun autoplay(auto: Boolean?): Builder {
            this.autoplay = auto
            return this
        }

        public fun enablePipMode(enable: Boolean?): Builder {
            this.enablePipMode = enable
            return this
        }

        public fun showSubtitle(show: Boolean?): Builder {
            this.showSubtitle = show
            return this
        }

        public fun showCaption(show: Boolean?): Builder {
            this.showCaption = show
            return this
        }

        public fun reverseAudioControls(reverse: Boolean?): Builder {
            this.reverseAudioControls = reverse
            return this
        }

        public fun subtitleBackgroundColor(color: Int?): Builder {
            this.subtitleBackgroundColor = color
            return this
        }

        public fun subtitleTextColor(color: Int?): Builder {
            this.subtitleTextColor = color
            return this
        }

        public fun shareBaseUrl(url: String?): Builder {
            this.shareBaseUrl = url
            return this
        }

        /**
         * The callback receives the generated share URL and the video's VideoInfo and returns the
         * URL to use instead. DEFAULT_CUSTOM_SHARE_URL_CALLBACK is the identity case.
         */
        public fun shareUrlCustomCallBack(block: (suspend (String, VideoInfo) -> String)?): Builder {
            this.shareUrlCustomCallBack = block
            return this
        }

        public fun sdkHandleCtaButtonClick(shouldHandle: Boolean?): Builder {
            this.sdkHandleCtaButtonClick = shouldHandle
            return this
        }

        public fun logoConfig(logo: LogoConfig?): Builder {
            this.logoConfig = logo
            return this
        }

        public fun playerUiOption(playerUiOption: PlayerUiOption?): Builder {
            this.playerUiOption = playerUiOption
            return this
        }

        public fun livestreamCountDownOption(option: LivestreamCountDownOption?): Builder {
            this.livestreamCountDownOption = option
            return this
        }

        public fun actionButtonOption(option: ActionButtonOption?): Builder {
            this.actionButtonOption = option
            return this
        }

        public fun enableRotateOrientation(enable: Boolean?): Builder {
            this.enableRotateOrientation = enable
            return this
        }

        /**
         * The setter name differs from the field it fills. Passing true stores
         * tapToEnterLiveStreamHidden = true, which hides tapToEnterLiveStream.
         */
        public fun hideTapToEnterLiveStream(isHidden: Boolean?): Builder {
            this.tapToEnterLiveStreamHidden = isHidden
            return this
        }

        public fun enableImmersiveMode(enable: Boolean?): Builder {
            enableImmersiveMode = enable
            return this
        }

        /**
         * Copies every field as it is. Nothing here replaces an unset (null) field with its
         * DEFAULT_* value, so the built object keeps null wherever no setter was called. Each call
         * makes a new PlayerOption, and later builder calls don't change one already built.
         * Objects such as the callback or playerUiOption are passed by reference, not copied.
         * sdkHandleCtaButtonClick and logoConfig are declared var, so those two can still be
         * reassigned on the result.
         */
        public fun build(): PlayerOption = PlayerOption(
            playerMode = playerMode,
            showFireworkLogo = showFireworkLogo,
            showShareButton = showShareButton,
            showMuteButton = showMuteButton,
            showPlayPauseButtonInReplay = showPlayPauseButtonInReplay,
            showPlayPauseButtonInVideo = showPlayPauseButtonInVideo,
            autoPlayOnComplete = autoPlayOnComplete,
            autoplay = autoplay,
            enablePipMode = enablePipMode,
            shareBaseUrl = shareBaseUrl,
            shareUrlCustomCallBack = shareUrlCustomCallBack,
            sdkHandleCtaButtonClick = sdkHandleCtaButtonClick,
            logoConfig = logoConfig,
            playerUiOption = playerUiOption,
            livestreamCountDownOption = livestreamCountDownOption,
            actionButtonOption = actionButtonOption,
            showSubtitle = showSubtitle,
            showCaption = showCaption,
            showMoreButton = showMoreButton,
            reverseAudioControls = reverseAudioControls,
            subtitleBackgroundColor = subtitleBackgroundColor,
            subtitleTextColor = subtitleTextColor,
            enableRotateOrientation = enableRotateOrientation,
            tapToEnterLiveStreamHidden = tapToEnterLiveStreamHidden,
            enableImmersiveMode = enableImmersiveMode
        )
    }

    /**
     * These constants hold the values the class documentation lists as defaults for each option.
     * Non-primitive defaults are plain val, because const only accepts primitives and String.
     */
    public companion object {
        public const val DEFAULT_SHOW_FIREWORK_LOGO: Boolean = true
        public const val DEFAULT_SHOW_SHARE_BUTTON: Boolean = true
        public const val DEFAULT_SHOW_MUTE_BUTTON: Boolean = true
        public const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY: Boolean = true
        public const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_VIDEO: Boolean = true
        public const val DEFAULT_SHOW_MORE_BUTTON: Boolean = true
        public const val DEFAULT_AUTO_PLAY_ON_COMPLETE: Boolean = true
        public const val DEFAULT_PLAYER_SHOW_SUBTITLE: Boolean = true
        public const val DEFAULT_SHOW_CAPTION: Boolean = true
        public const val DEFAULT_REVERSE_AUDIO_CONTROLS: Boolean = false
        public const val DEFAULT_AUTOPLAY: Boolean = false
        public const val DEFAULT_ENABLE_PIP_MODE: Boolean = false
        public const val DEFAULT_ENABLE_IMMERSIVE_MODE: Boolean = false
        public val DEFAULT_PLAYER_MODE: PlayerMode = PlayerMode.FULL_BLEED_MODE
        public val DEFAULT_LOGO_CONFIG: LogoConfig.NoLogo = LogoConfig.NoLogo
        public const val DEFAULT_SHARE_BASE_URL: String = ""
        /**
         * Returns the generated URL unchanged and ignores the VideoInfo. A custom callback takes
         * its place to alter the share link. Because it is suspend, it can only be invoked from a
         * coroutine.
         */
        public val DEFAULT_CUSTOM_SHARE_URL_CALLBACK: suspend (String, VideoInfo) -> String =
            { url: String, _: VideoInfo -> url }
        public const val DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK: Boolean = true
        /**
         * Built once when the companion object is initialised, then shared by every reader of this
         * constant. DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION below works the same way.
         */
        public val DEFAULT_PLAYER_UI_OPTION: PlayerUiOption = PlayerUiOption.Builder().build()
        public val DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION: LivestreamCountDownOption =
            LivestreamCountDownOption.Builder().build()
        /**
         * Read as ARGB, the alpha 0x66 is 102 of 255, about 40%, over RGB 0x121212. The value fits
         * in a positive Int, so unlike the text color it needs no conversion.
         */
        public const val DEFAULT_SUBTITLE_BACKGROUND_COLOR: Int = 0x66121212 // Near-black with 40% opacity
        /**
         * 0xFFFFFFFF is larger than Int.MAX_VALUE, so Kotlin types the literal as Long. toInt()
         * keeps the low 32 bits and gives -1, which is opaque white as an ARGB int. The result is
         * still a compile-time constant, so const is allowed.
         */
        public const val DEFAULT_SUBTITLE_TEXT_COLOR: Int = 0xFFFFFFFF.toInt() // White
        public const val DEFAULT_ENABLE_ROTATE_ORIENTATION: Boolean = false
        public const val DEFAULT_TAP_TO_ENTER_LIVESTREAM_HIDDEN: Boolean = false
    }
}
