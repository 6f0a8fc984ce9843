package com.renrirex.data.parsers

internal const val ImageTag = "img"

/**
 * The image URL is read from this attribute rather than src.
 */
internal const val DataRunnerAttribute = "data-runner-src"

internal const val DataUvidAttribute = "data-uvid"

internal const val ContainerTag = "div"
