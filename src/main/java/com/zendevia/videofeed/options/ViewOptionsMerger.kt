/*
 * Combines two ViewOptions into one, section by section. Values from the high-priority set win,
 * and the low-priority set fills the gaps. The public prioritizedMerge splits both inputs into
 * their eight sections and passes each pair to a private overload of the same name, picked by
 * parameter type. The player overload then calls three more overloads for its nested options.
 * Every overload builds a new object through that type's Builder, taking each field from the
 * high-priority side unless it is null. The object holds no state, so merges need no setup and no
 * call order.
 */
package com.zendevia.videofeed.options

import android.graphics.drawable.GradientDrawable
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.ad.AdOption
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.common.player.LivestreamCountDownOption
import com.zendevia.common.player.PlayerUiOption
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ChatOption
import com.zendevia.viewoptions.CtaOption
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.PlayerOption
import com.zendevia.viewoptions.TitleOption
import com.zendevia.viewoptions.ViewOptions

object ViewOptionsMerger {
    /**
     * Entry point. Both arguments and their eight sections are non-null, so each section overload
     * reads fields directly. A null field inside a section means unset, and that is what lets the
     * low-priority value through. Example: high layout columnCount null and low 3 gives 3; high 2
     * and low 3 gives 2.
     */
    fun prioritizedMerge(
        highPriorityOptions: ViewOptions,
        lowPriorityOptions: ViewOptions
    ): ViewOptions {
        // Each section is merged on its own. A section the high-priority options set does not
        // replace the whole low-priority section, only the fields it actually sets.
        return ViewOptions.Builder()
            .layoutOption(
                prioritizedMerge(
                    priorityLayoutOption = highPriorityOptions.layoutOption,
                    layoutOption = lowPriorityOptions.layoutOption
                )
            )
            .titleOption(
                prioritizedMerge(
                    priorityTitleOption = highPriorityOptions.titleOption,
                    titleOption = lowPriorityOptions.titleOption
                )
            )
            .playerOption(
                prioritizedMerge(
                    priorityPlayerOption = highPriorityOptions.playerOption,
                    playerOption = lowPriorityOptions.playerOption
                )
            )
            .ctaOption(
                prioritizedMerge(
                    priorityCtaOption = highPriorityOptions.ctaOption,
                    ctaOption = lowPriorityOptions.ctaOption
                )
            )
            .chatOption(
                prioritizedMerge(
                    priorityChatOption = highPriorityOptions.chatOption,
                    chatOption = lowPriorityOptions.chatOption
                )
            )
            .adOption(
                prioritizedMerge(
                    priorityAdOption = highPriorityOptions.adOption,
                    adOption = lowPriorityOptions.adOption
                )
            )
            .adBadgeOption(
                prioritizedMerge(
                    priorityAdBadgeOption = highPriorityOptions.adBadgeOption,
                    adBadgeOption = lowPriorityOptions.adBadgeOption
                )
            )
            .baseOption(
                prioritizedMerge(
                    priorityBaseOption = highPriorityOptions.baseOption,
                    baseOption = lowPriorityOptions.baseOption
                )
            )
            .build()
    }

    /**
     * For the flat player fields, a field that is null on both sides is passed to
     * PlayerOption.Builder as null. The three nested options are merged field by field by their
     * own overloads, not picked as whole objects, so one side's pip button can sit next to the
     * other side's mute button.
     */
    @Suppress("CyclomaticComplexMethod")
    private fun prioritizedMerge(
        priorityPlayerOption: PlayerOption,
        playerOption: PlayerOption
    ): PlayerOption {
        // The last setter, hideTapToEnterLiveStream, is fed from the tapToEnterLiveStreamHidden
        // getter. The names differ, so a rename on either side must keep this pairing.
        return PlayerOption.Builder()
            .playerMode(priorityPlayerOption.playerMode ?: playerOption.playerMode)
            .showShareButton(
                priorityPlayerOption.showShareButton ?: playerOption.showShareButton
            )
            .showFireworkLogo(
                priorityPlayerOption.showFireworkLogo ?: playerOption.showFireworkLogo
            )
            .autoPlayOnComplete(
                priorityPlayerOption.autoPlayOnComplete ?: playerOption.autoPlayOnComplete
            )
            .enableImmersiveMode(
                priorityPlayerOption.enableImmersiveMode ?: playerOption.enableImmersiveMode
            )
            .showMuteButton(
                priorityPlayerOption.showMuteButton ?: playerOption.showMuteButton
            )
            .showPlayPauseButtonInReplay(
                priorityPlayerOption.showPlayPauseButtonInReplay
                    ?: playerOption.showPlayPauseButtonInReplay
            )
            .showPlayPauseButtonInVideo(
                priorityPlayerOption.showPlayPauseButtonInVideo
                    ?: playerOption.showPlayPauseButtonInVideo
            )
            .autoplay(
                priorityPlayerOption.autoplay ?: playerOption.autoplay
            )
            .enablePipMode(
                priorityPlayerOption.enablePipMode ?: playerOption.enablePipMode
            )
            .shareBaseUrl(
                priorityPlayerOption.shareBaseUrl ?: playerOption.shareBaseUrl
            )
            .shareUrlCustomCallBack(
                priorityPlayerOption.shareUrlCustomCallBack ?: playerOption.shareUrlCustomCallBack
            )
            .logoConfig(
                priorityPlayerOption.logoConfig ?: playerOption.logoConfig
            )
            .sdkHandleCtaButtonClick(
                priorityPlayerOption.sdkHandleCtaButtonClick ?: playerOption.sdkHandleCtaButtonClick
            )
            .playerUiOption(
                prioritizedMerge(
                    priorityPlayerUiOption = priorityPlayerOption.playerUiOption,
                    playerUiOption = playerOption.playerUiOption
                )
            )
            .actionButtonOption(
                prioritizedMerge(
                    priorityPlayerUiOption = priorityPlayerOption.actionButtonOption,
                    actionButtonOption = playerOption.actionButtonOption
                )
            )
            .livestreamCountDownOption(
                prioritizedMerge(
                    priorityLivestreamCountDownOption = priorityPlayerOption.livestreamCountDownOption,
                    livestreamCountDownOption = playerOption.livestreamCountDownOption
                )
            )
            .showSubtitle(
                priorityPlayerOption.showSubtitle ?: playerOption.showSubtitle
            )
            .showCaption(
                priorityPlayerOption.showCaption ?: playerOption.showCaption
            )
            .showMoreButton(
                priorityPlayerOption.showMoreButton ?: playerOption.showMoreButton
            )
            .reverseAudioControls(
                priorityPlayerOption.reverseAudioControls ?: playerOption.reverseAudioControls
            )
            .subtitleTextColor(
                priorityPlayerOption.subtitleTextColor ?: playerOption.subtitleTextColor
            )
            .subtitleBackgroundColor(
                priorityPlayerOption.subtitleBackgroundColor ?: playerOption.subtitleBackgroundColor
            )
            .enableRotateOrientation(
                priorityPlayerOption.enableRotateOrientation ?: playerOption.enableRotateOrientation
            )
            .hideTapToEnterLiveStream(
                priorityPlayerOption.tapToEnterLiveStreamHidden
                    ?: playerOption.tapToEnterLiveStreamHidden
            )
            .build()
    }

    /**
     * Both arguments may be null, hence the safe calls. A PlayerUiOption is still built and
     * returned when both are null, with every button option passed to the builder as null.
     */
    private fun prioritizedMerge(
        priorityPlayerUiOption: PlayerUiOption?,
        playerUiOption: PlayerUiOption?
    ): PlayerUiOption {
        return PlayerUiOption.Builder()
            .videoDetailsOption(
                priorityPlayerUiOption?.videoDetailsOption ?: playerUiOption?.videoDetailsOption
            )
            .closeButtonOption(
                priorityPlayerUiOption?.closeButtonOption ?: playerUiOption?.closeButtonOption
            )
            .pipButtonOption(
                priorityPlayerUiOption?.pipButtonOption ?: playerUiOption?.pipButtonOption
            )
            .muteButtonOption(
                priorityPlayerUiOption?.muteButtonOption ?: playerUiOption?.muteButtonOption
            )
            .playbackButtonOption(
                priorityPlayerUiOption?.playbackButtonOption ?: playerUiOption?.playbackButtonOption
            )
            .build()
    }

    /**
     * Same pattern for the action and cancel buttons. If only the high side sets actionButton,
     * cancelButton can still come from the low side. If the high object is null, both buttons come
     * from the low one.
     */
    private fun prioritizedMerge(
        priorityPlayerUiOption: ActionButtonOption?,
        actionButtonOption: ActionButtonOption?
    ): ActionButtonOption {
        return ActionButtonOption.Builder()
            .actionButton(
                priorityPlayerUiOption?.actionButton ?: actionButtonOption?.actionButton
            )
            .cancelButton(
                priorityPlayerUiOption?.cancelButton ?: actionButtonOption?.cancelButton
            )
            .build()
    }

    /**
     * Unlike the other nested merges, this one fills gaps from
     * PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION. isHidden goes down a three-step chain:
     * high, then low, then the default's value.
     */
    private fun prioritizedMerge(
        priorityLivestreamCountDownOption: LivestreamCountDownOption?,
        livestreamCountDownOption: LivestreamCountDownOption?
    ): LivestreamCountDownOption {
        return LivestreamCountDownOption.Builder()
            .isHidden(
                priorityLivestreamCountDownOption?.isHidden
                    ?: livestreamCountDownOption?.isHidden
                    ?: PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION.isHidden
            )
            .theme(
                // The default theme is used only when no low priority option exists
                priorityLivestreamCountDownOption?.theme
                    ?: if (livestreamCountDownOption != null) {
                        // Worked case: a null high theme plus a low option whose theme is null
                        // gives a null theme, not the default. The low option object existing is
                        // enough to skip the default, whatever its theme holds.
                        livestreamCountDownOption.theme
                    } else {
                        PlayerOption.DEFAULT_LIVESTREAM_COUNT_DOWN_OPTION.theme
                    }
            )
            .build()
    }

    /**
     * Ten layout fields, each resolved on its own. Example: high roundedCorner true with no
     * radius, and low roundedCornerRadius set, yields rounded corners using the low side's radius.
     */
    private fun prioritizedMerge(
        priorityLayoutOption: LayoutOption,
        layoutOption: LayoutOption
    ): LayoutOption {
        return LayoutOption.Builder()
            .columnCount(priorityLayoutOption.columnCount ?: layoutOption.columnCount)
            .feedLayout(priorityLayoutOption.feedLayout ?: layoutOption.feedLayout)
            .backgroundColor(
                priorityLayoutOption.backgroundColor ?: layoutOption.backgroundColor
            )
            .itemSpacing(priorityLayoutOption.itemSpacing ?: layoutOption.itemSpacing)
            .roundedCorner(priorityLayoutOption.roundedCorner ?: layoutOption.roundedCorner)
            .roundedCornerRadius(
                priorityLayoutOption.roundedCornerRadius ?: layoutOption.roundedCornerRadius
            )
            .showPlayIcon(priorityLayoutOption.showPlayIcon ?: layoutOption.showPlayIcon)
            .playIconWidth(priorityLayoutOption.playIconWidth ?: layoutOption.playIconWidth)
            .feedTitlePosition(
                priorityLayoutOption.feedTitlePosition ?: layoutOption.feedTitlePosition
            )
            .aspectRatio(priorityLayoutOption.aspectRatio ?: layoutOption.aspectRatio)
            .build()
    }

    /**
     * Title fields use the usual fallback, except the background, which is resolved into a single
     * drawable before the builder runs.
     */
    private fun prioritizedMerge(
        priorityTitleOption: TitleOption,
        titleOption: TitleOption
    ): TitleOption {
        // The color is resolved first because it only feeds the drawable fallback below. The color
        // itself is never passed to the builder, so the merged TitleOption gets its background
        // only as a drawable.
        val feedTitleBackgroundColor =
            priorityTitleOption.feedTitleBackgroundColor
                ?: titleOption.feedTitleBackgroundColor

        // Without a drawable, a plain one is built from the background color
        val feedTitleBackgroundDrawable =
            priorityTitleOption.feedTitleBackgroundDrawable
                ?: titleOption.feedTitleBackgroundDrawable
                ?: feedTitleBackgroundColor?.toInt()?.let {
                    // Reached only when neither side has a drawable. Any drawable takes precedence
                    // over any color, whichever side each comes from. Example: high sets only a
                    // color and low sets a drawable, so the low drawable is used. A new
                    // GradientDrawable is made on each merge that gets here.
                    GradientDrawable().apply {
                        // toInt() turns the resolved color into the Int that setColor takes. The
                        // drawable is a plain fill with no stroke or gradient set here.
                        setColor(it)
                    }
                }

        // The remaining title fields fall back plainly. A field null on both sides reaches the
        // builder as null.
        return TitleOption.Builder()
            .showFeedTitle(priorityTitleOption.showFeedTitle ?: titleOption.showFeedTitle)
            .feedTitleTextTypeface(
                priorityTitleOption.feedTitleTextTypeface ?: titleOption.feedTitleTextTypeface
            )
            .feedTitleTextColor(
                priorityTitleOption.feedTitleTextColor ?: titleOption.feedTitleTextColor
            )
            .feedTitleBackgroundDrawable(feedTitleBackgroundDrawable)
            .feedTitleTextSize(
                priorityTitleOption.feedTitleTextSize ?: titleOption.feedTitleTextSize
            )
            .feedTitleTextNumberOfLines(
                priorityTitleOption.feedTitleTextNumberOfLines
                    ?: titleOption.feedTitleTextNumberOfLines
            )
            .feedTitleTextPadding(
                priorityTitleOption.feedTitleTextPadding ?: titleOption.feedTitleTextPadding
            )
            .build()
    }

    /**
     * Delays, style and mode are taken separately, so a high-priority ctaStyle can combine with a
     * low-priority ctaDelay and ctaMode.
     */
    private fun prioritizedMerge(
        priorityCtaOption: CtaOption,
        ctaOption: CtaOption
    ): CtaOption {
        // All four fields follow the usual fallback.
        return CtaOption.Builder()
            .ctaDelay(priorityCtaOption.ctaDelay ?: ctaOption.ctaDelay)
            .ctaHighlightDelay(priorityCtaOption.ctaHighlightDelay ?: ctaOption.ctaHighlightDelay)
            .ctaStyle(priorityCtaOption.ctaStyle ?: ctaOption.ctaStyle)
            .ctaMode(priorityCtaOption.ctaMode ?: ctaOption.ctaMode)
            .build()
    }

    /**
     * The result is built from feedResource alone, high side first.
     */
    private fun prioritizedMerge(
        priorityBaseOption: BaseOption,
        baseOption: BaseOption
    ): BaseOption {
        return BaseOption.Builder()
            .feedResource(priorityBaseOption.feedResource ?: baseOption.feedResource)
            .build()
    }

    /**
     * Single-field merge: chatStyle comes from the high side if set, otherwise from the low side.
     */
    private fun prioritizedMerge(
        priorityChatOption: ChatOption,
        chatOption: ChatOption
    ): ChatOption {
        return ChatOption.Builder()
            .chatStyle(priorityChatOption.chatStyle ?: chatOption.chatStyle)
            .build()
    }

    /**
     * Both ad fields end non-null. A timeout unset on both sides becomes 10, and missing VAST
     * attributes become an empty map. Maps are not merged key by key. A non-null high map, even an
     * empty one, replaces the low map whole.
     */
    private fun prioritizedMerge(
        priorityAdOption: AdOption,
        adOption: AdOption
    ): AdOption {
        return AdOption.Builder()
            .adsFetchTimeoutInSeconds(
                priorityAdOption.adsFetchTimeoutInSeconds ?: adOption.adsFetchTimeoutInSeconds ?: 10
            )
            .vastAttributes(
                priorityAdOption.vastAttributes ?: adOption.vastAttributes ?: emptyMap()
            )
            .build()
    }

    /**
     * Six badge fields, each resolved separately with no defaults. Example: a high-side label and
     * a low-side text color both reach the result, and a field unset on both sides stays null.
     */
    private fun prioritizedMerge(
        priorityAdBadgeOption: AdBadgeOption,
        adBadgeOption: AdBadgeOption
    ): AdBadgeOption {
        return AdBadgeOption.Builder()
            .adBadgeBackColor(priorityAdBadgeOption.adBadgeBackColor ?: adBadgeOption.adBadgeBackColor)
            .adBadgeTextColor(priorityAdBadgeOption.adBadgeTextColor ?: adBadgeOption.adBadgeTextColor)
            .adBadgeLabel(priorityAdBadgeOption.adBadgeLabel ?: adBadgeOption.adBadgeLabel)
            .adBadgeIsHidden(priorityAdBadgeOption.adBadgeIsHidden ?: adBadgeOption.adBadgeIsHidden)
            .adBadgeShowOnThumbnails(priorityAdBadgeOption.adBadgeShowOnThumbnails ?: adBadgeOption.adBadgeShowOnThumbnails)
            .adBadgeTypeface(priorityAdBadgeOption.adBadgeTypeface ?: adBadgeOption.adBadgeTypeface)
            .build()
    }
}
