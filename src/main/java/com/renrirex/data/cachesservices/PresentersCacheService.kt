package com.renrirex.data.cachesservices

import com.renrirex.domain.models.SectionDetails
import com.renrirex.domain.models.wrappers.Result

import kotlinx.coroutines.flow.StateFlow

interface PresentersCacheService {
    /**
     * A Success can hold a null list, which differs from an empty one.
     */
    val presenters: StateFlow<Result<List<SectionDetails>?>>
}
