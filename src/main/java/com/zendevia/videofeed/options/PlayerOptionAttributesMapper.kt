/*
 * Maps the player attributes of a styled attribute array onto a PlayerOption, one builder setter
 * per private getter. Most entries are booleans read with getBoolean and a default. The player
 * mode is an integer index mapped to PlayerMode, the subtitle colours come from getColor, and the
 * share base URL is a nullable string. Each getter reads the shared array on its own, so their
 * order in from does not change the result. All of them must run before the caller recycles the
 * array.
 */
package com.zendevia.videofeed.options

import android.content.res.TypedArray
import android.graphics.Color

import com.zendevia.common.PlayerMode
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.PlayerOption

internal object PlayerOptionAttributesMapper {
    /**
     * Matches index 0 in getPlayerMode, which is also the index used when the attribute is unset.
     * The exposed default and the parsed default are therefore the same mode.
     */
    internal val DEFAULT_PLAYER_MODE = PlayerMode.FULL_BLEED_MODE
    private const val DEFAULT_PLAYER_MODE_INDEX = 0

    private const val DEFAULT_SHOW_SHARE_BUTTON = true
    private const val DEFAULT_SHOW_FIREWORK_LOGO = true
    private const val DEFAULT_SHOW_MUTE_BUTTON = true

    private const val DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY = true
    private const val DEFAULT_AUTO_PLAY_ON_COMPLETE = true

    private const val DEFAULT_AUTOPLAY = false

    private const val DEFAULT_BASE_SHARE_URL = ""

    private const val DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK = true
    private const val DEFAULT_HIDE_TAP_TO_ENTER_LIVESTREAM = false

    private const val DEFAULT_ENABLE_IMMERSIVE_MODE = false

    private const val DEFAULT_SUBTITLE_TEXT_COLOR = Color.WHITE
    private const val DEFAULT_SUBTITLE_BACKGROUND_COLOR = 0x66121212

    private const val DEFAULT_ENABLE_PIP_MODE = false

    /**
     * getShareBaseUrl may return null, and orEmpty turns that into an empty string, so this
     * builder setter never receives null.
     */
    fun from(a: TypedArray): PlayerOption {
        return PlayerOption.Builder()
            .playerMode(getPlayerMode(a))
            .showShareButton(getShowShareButton(a))
            .showFireworkLogo(getShowFireworkLogo(a))
            .autoPlayOnComplete(getAutoPlayOnComplete(a))
            .enableImmersiveMode(getEnableImmersiveMode(a))
            .showMuteButton(getShowMuteButton(a))
            .showPlayPauseButtonInReplay(getShowPlayPauseButtonInReplay(a))
            .autoplay(getAutoplay(a))
            .enablePipMode(getEnablePipMode(a))
            .shareBaseUrl(getShareBaseUrl(a).orEmpty())
            .sdkHandleCtaButtonClick(getSdkHandleCtaButtonClick(a))
            .showSubtitle(getShowSubtitle(a))
            .showCaption(getShowCaption(a))
            .showMoreButton(getShowMoreButton(a))
            .reverseAudioControls(getReverseAudioControls(a))
            .subtitleTextColor(getSubtitleTitleTextColor(a))
            .subtitleBackgroundColor(getSubtitleTitleBackgroundColor(a))
            .hideTapToEnterLiveStream(getHideTapToEnterLivestream(a))
            .build()
    }

    /**
     * Unlike most flags here, this default and the next three are inline literals rather than
     * named constants. Reverse audio controls are off unless set, while the more button, subtitle
     * and caption flags are on.
     */
    private fun getReverseAudioControls(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_playerReverseAudioControls,
            false
        )
    }

    private fun getShowMoreButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_playerShowMoreButton, true)
    }

    private fun getShowSubtitle(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_playerShowSubtitle, true)
    }

    private fun getShowCaption(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_playerShowCaption, true)
    }

    /**
     * An fw_playerMode of 1 gives FIT_MODE, and an unset attribute gives index 0 and so
     * FULL_BLEED_MODE. Any other integer throws IllegalStateException, which propagates out of
     * from.
     */
    private fun getPlayerMode(typedArray: TypedArray): PlayerMode {
        return when (
            typedArray.getInt(
                R.styleable.FwVideoFeedView_fw_playerMode,
                DEFAULT_PLAYER_MODE_INDEX
            )
        ) {
            0 -> PlayerMode.FULL_BLEED_MODE
            1 -> PlayerMode.FIT_MODE
            else -> error("Illegal player mode")
        }
    }

    private fun getShowShareButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showShareButton,
            DEFAULT_SHOW_SHARE_BUTTON
        )
    }

    private fun getShowFireworkLogo(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showFireworkLogo,
            DEFAULT_SHOW_FIREWORK_LOGO
        )
    }

    private fun getAutoPlayOnComplete(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_autoPlayOnComplete,
            DEFAULT_AUTO_PLAY_ON_COMPLETE
        )
    }

    /**
     * Reads fw_feedAutoplay, which is separate from fw_autoPlayOnComplete: this flag defaults to
     * false, while the completion flag defaults to true.
     */
    private fun getAutoplay(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(R.styleable.FwVideoFeedView_fw_feedAutoplay, DEFAULT_AUTOPLAY)
    }

    private fun getEnableImmersiveMode(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_enableImmersiveMode,
            DEFAULT_ENABLE_IMMERSIVE_MODE
        )
    }

    private fun getShowMuteButton(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showMuteButton,
            DEFAULT_SHOW_MUTE_BUTTON
        )
    }

    private fun getShowPlayPauseButtonInReplay(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_showPlayPauseButtonInReplay,
            DEFAULT_SHOW_PLAY_PAUSE_BUTTON_IN_REPLAY
        )
    }

    private fun getEnablePipMode(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_enablePipMode,
            DEFAULT_ENABLE_PIP_MODE
        )
    }

    /**
     * getString returns null when the attribute is absent. That null is replaced with an empty
     * string in from, not here.
     */
    private fun getShareBaseUrl(typedArray: TypedArray): String? {
        return typedArray.getString(R.styleable.FwVideoFeedView_fw_shareBaseUrl)
    }

    private fun getSdkHandleCtaButtonClick(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_sdkHandleCtaButtonClick,
            DEFAULT_SDK_HANDLE_CTA_BUTTON_CLICK
        )
    }

    /**
     * getColor returns the attribute's colour, or the default colour of a referenced colour state
     * list, or the default constant when the attribute is absent.
     */
    private fun getSubtitleTitleBackgroundColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_playerSubtitleBackgroundColor,
            DEFAULT_SUBTITLE_BACKGROUND_COLOR
        )
    }

    private fun getSubtitleTitleTextColor(typedArray: TypedArray): Int {
        return typedArray.getColor(
            R.styleable.FwVideoFeedView_fw_playerSubtitleTitleTextColor,
            DEFAULT_SUBTITLE_TEXT_COLOR
        )
    }

    /**
     * Defaults to false, so this flag is only true when the attribute explicitly says so.
     */
    private fun getHideTapToEnterLivestream(typedArray: TypedArray): Boolean {
        return typedArray.getBoolean(
            R.styleable.FwVideoFeedView_fw_hideTapToEnterLivestream,
            DEFAULT_HIDE_TAP_TO_ENTER_LIVESTREAM
        )
    }
}
