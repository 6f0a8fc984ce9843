/*
 * Fetches the weekly highlights feed over HTTP and parses it into a list of HighlightVideo. Any
 * failure becomes a Result.Error mapped by ErrorHandler. Request, parse and close all run on
 * Dispatchers.IO.
 */
package com.renrirex.networking.services

import com.renrirex.networking.config.BaseUrls
import com.renrirex.data.service.HighlightsOfTheWeekService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.HighlightVideo
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.MimirMrssEndpoint
import com.renrirex.networking.services.base.NetworkingService
import com.renrirex.networking.utils.MrssParser
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A getter, so BaseUrls.highlights is read again on every call; no slash is inserted, so the base
 * must end with one.
 */
private val HighlightsOfTheWeekFeedUrl get() = "${BaseUrls.highlights}api/v1/providers/mimir/mrss?tenant=newsbrand"

internal class HighlightsOfTheWeekServiceImpl @Inject constructor(
    private val endpoint: MimirMrssEndpoint,
    private val errorHandler: ErrorHandler,
) : NetworkingService(), HighlightsOfTheWeekService {

    override suspend fun getHighlights(): Result<List<HighlightVideo>> = withContext(Dispatchers.IO) {
        try {
            val response = requestWrapper {
                endpoint.getFeed(HighlightsOfTheWeekFeedUrl)
            }
            // use closes the response body even when parsing throws; the parser reads it as a
            // stream.
            val highlights = response.use { responseBody ->
                MrssParser.parse(responseBody.byteStream())
            }
            Result.Success(highlights)
        } catch (exception: Exception) {
            // Rethrown so coroutine cancellation reaches the caller instead of turning into a
            // Result.Error.
            if (exception is CancellationException) {
                throw exception
            }
            Result.Error(errorHandler.getError(exception))
        }
    }
}
