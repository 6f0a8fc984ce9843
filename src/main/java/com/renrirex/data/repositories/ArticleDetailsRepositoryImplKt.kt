package com.renrirex.data.repositories

private const val BodyPositionAfterSourceBody = "after-source-body"

/**
 * Ends in a hyphen, so it can only match as a prefix.
 */
private const val BodyPositionReplace = "replace-"

private const val BodyPositionEverySecondListicle = "every-2-source-listicle"

private const val SourceBody = "body"

private const val SourceListicle = "listicle"
