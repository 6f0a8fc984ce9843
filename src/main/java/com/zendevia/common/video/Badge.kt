package com.zendevia.common.video

/** The badge a video shows; AD marks sponsored videos. */
enum class Badge { AD }
