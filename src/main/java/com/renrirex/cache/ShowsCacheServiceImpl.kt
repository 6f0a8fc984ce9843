/*
 * Republishes the shows flow of the injected sections cache as the same StateFlow, keeping no
 * state itself.
 */
package com.renrirex.cache

import com.renrirex.data.cachesservices.SectionsCacheService
import com.renrirex.data.cachesservices.ShowsCacheService
import javax.inject.Inject

class ShowsCacheServiceImpl @Inject constructor(
    sectionsCacheService: SectionsCacheService
): ShowsCacheService {

    override val shows = sectionsCacheService.shows
}
