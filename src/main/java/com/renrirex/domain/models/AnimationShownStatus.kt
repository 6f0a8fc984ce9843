package com.renrirex.domain.models

/** Where a one-off confirmation animation (e.g. the favourites one) stands. */
enum class AnimationShownStatus {
    NotShown,
    ShouldBeShown,
    AlreadyShown,
}
