package com.zendevia.livestream

import com.zendevia.di.module.DiModule

/** Adds a livestream player engine to the SDK: FireworkSdk.init registers its module. */
interface LivestreamPlayerInitializer {
    val livestreamPlayerModule: DiModule
}
