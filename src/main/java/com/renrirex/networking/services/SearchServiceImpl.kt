/*
 * Asks the search endpoint for the ids of items matching the phrase, offset and category in
 * SearchDetails, and returns them as a Result holding a list of strings. Failures other than
 * coroutine cancellation become Result.Error.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.SearchService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.SearchDetails
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.SearchEndpoint
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SearchServiceImpl @Inject constructor(
  private val searchEndpoint: SearchEndpoint,
  private val errorHandler: ErrorHandler,
) : NetworkingService(), SearchService {

  override suspend fun getSearchResultIds(searchDetails: SearchDetails): Result<List<String>> {
    return try {

      // The endpoint is called directly rather than through requestWrapper, and toList turns its
      // result into a List before it is wrapped in Success.
      val searchResultIds = searchEndpoint.getSearchedItemIds(
        phrase = searchDetails.phrase,
        offset = searchDetails.offset,
        categoryName = searchDetails.categoryName,
      ).toList()

      Result.Success(searchResultIds)
    } catch (ex: Exception) {
      if (ex is CancellationException) {
        throw ex
      }
      Result.Error(errorHandler.getError(ex))
    }
  }
}
