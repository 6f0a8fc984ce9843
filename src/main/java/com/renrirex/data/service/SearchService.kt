/*
 * Turns search details into a Result holding the matching result ids as strings.
 */
package com.renrirex.data.service

import com.renrirex.domain.models.SearchDetails
import com.renrirex.domain.models.wrappers.Result

interface SearchService {
    suspend fun getSearchResultIds(searchDetails: SearchDetails): Result<List<String>>
}
