/*
 * Republishes the presenters flow of the injected sections cache as the same StateFlow, holding no
 * state of its own.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.PresentersCacheService
import com.renrirex.data.cachesservices.SectionsCacheService
import javax.inject.Inject

class PresentersCacheServiceImpl @Inject constructor(
    sectionsCacheService: SectionsCacheService
): PresentersCacheService {

    override val presenters = sectionsCacheService.presenters
}
