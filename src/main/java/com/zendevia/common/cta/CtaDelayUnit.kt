package com.zendevia.common.cta

/** A CTA delay is either seconds from the start or a fraction of the video's duration. */
internal enum class CtaDelayUnit {
    SECONDS,
    PERCENTAGE,
}
