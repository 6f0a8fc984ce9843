/*
 * Shorthands for reading ViewOptions fields. Only feedResource fills in a default.
 */
package com.zendevia.viewoptions

import com.zendevia.common.feed.FeedResource

/** The feed the options point at; Discovery when none is set. */
internal val ViewOptions.feedResource: FeedResource
    get() = baseOption.feedResource ?: ViewOptions.DEFAULT_FEED_RESOURCE

/**
 * Null when unset, as with the three getters below, so each caller picks its own default.
 */
internal val ViewOptions.isPipEnabled: Boolean?
    get() = playerOption.enablePipMode

internal val ViewOptions.isShareButtonVisible: Boolean?
    get() = playerOption.showShareButton

internal val ViewOptions.isFireworkLogoVisible: Boolean?
    get() = playerOption.showFireworkLogo

internal val ViewOptions.isMuteButtonVisible: Boolean?
    get() = playerOption.showMuteButton
