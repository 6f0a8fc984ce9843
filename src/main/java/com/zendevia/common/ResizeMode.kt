package com.zendevia.common

/** How a video is scaled into its view: fitted inside, stretched to fill, or cropped to fill. */
enum class ResizeMode {
    FIT,
    FILL,
    ZOOM,
}
