package com.zendevia.livestream.singlehost

import com.zendevia.di.module.DiModule
import com.zendevia.livestream.LivestreamPlayerInitializer
import com.zendevia.di.functions.module
import com.zendevia.livestream.singlehost.internal.SingleHostModule

/**
 * Initializes livestream player
 */
class SingleHostLivestreamPlayerInitializer: LivestreamPlayerInitializer {

    /**
     * Builds the single-host module on every access.
     */
    override val livestreamPlayerModule: DiModule
        get() = module(SingleHostModule)
}
