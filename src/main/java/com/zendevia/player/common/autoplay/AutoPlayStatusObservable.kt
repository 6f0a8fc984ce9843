package com.zendevia.player.common.autoplay

/** Whether the playing video was started by autoplay; null while unknown. */
class AutoPlayStatusObservable(@Volatile var autoPlayStatus: Boolean? = null)
