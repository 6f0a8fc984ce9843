package com.zendevia.livestream.singlehost

import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayerInitializer
import com.zendevia.livestream.singlehost.internal.SingleHostLivestreamModule

/**
 * Initializes livestream player
 */
class SingleHostLivestreamPlayerInitializer: LivestreamPlayerInitializer {

    /**
     * Reads SingleHostLivestreamModule.module on every access instead of holding its own copy.
     */
    override val livestreamPlayerModule: DiModule
        get() = SingleHostLivestreamModule.module
}
