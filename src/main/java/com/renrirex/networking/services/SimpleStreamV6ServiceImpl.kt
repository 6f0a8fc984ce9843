/*
 * Fetches programme-guide and stream-detail data from the stream endpoint and reduces each
 * response to a single image string for callers. Each public method calls one private fetch
 * method, which runs the endpoint call through the inherited requestWrapper and turns the outcome
 * into a Result. A successful Result yields an image, while any failed request makes the public
 * method return null. No state is kept between calls, so the methods can be called in any order.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.SimpleStreamV6Service
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.LocalDateTimeProvider
import com.renrirex.domain.utils.VideoType
import com.renrirex.networking.endpoints.SimpleStreamV6Endpoint
import com.renrirex.networking.models.response.SimpleStreamDetailsResponse
import com.renrirex.networking.models.response.SimpleStreamV6Response
import com.renrirex.networking.services.base.NetworkingService
import java.util.concurrent.CancellationException
import javax.inject.Inject

class SimpleStreamV6ServiceImpl @Inject constructor(
    private val simpleStreamV6Endpoint: SimpleStreamV6Endpoint,
    private val errorHandler: ErrorHandler,
    private val localDateTimeProvider: LocalDateTimeProvider
) : NetworkingService(), SimpleStreamV6Service {

    /**
     * Takes the image of the first tile in the first section of the now/next guide. The result is
     * null if the request fails, the section list is empty, the tiles are null or empty, or that
     * image is null.
     */
    override suspend fun getThumbnailForCurrentOnAir(): String? {
        val result = getCurrentEpgNowNext()

        if (result is Result.Success) {
            return result.data.response.sections.firstOrNull()?.tiles?.firstOrNull()?.image
        }

        return null
    }

    /**
     * Uses the same first-section, first-tile rule as the now/next method, applied to today's
     * guide.
     */
    override suspend fun getThumbnailsForCurrentDay(): String? {
        val result = getCurrentEpgDay()

        if (result is Result.Success) {
            return result.data.response.sections.firstOrNull()?.tiles?.firstOrNull()?.image
        }

        return null
    }

    /**
     * The date string goes to the endpoint unchanged; its format is whatever getEPGDate expects.
     */
    override suspend fun getThumbnailsForDate(date: String): String? {
        val result = getCurrentEpgDate(date)

        if (result is Result.Success) {
            return result.data.response.sections.firstOrNull()?.tiles?.firstOrNull()?.image
        }

        return null
    }

    /**
     * Reads the single stream image rather than picking from a tile list.
     */
    override suspend fun getStreamThumbnail(videoType: VideoType): String? {
        val result = getCurrentStreamDetails(videoType)

        return if (result is Result.Success) {
            result.data.response.stream.image
        } else {
            null
        }
    }

    private suspend fun getCurrentEpgNowNext(): Result<SimpleStreamV6Response> = try {
        val response = requestWrapper { simpleStreamV6Endpoint.getEPGNowNext() }
        Result.Success(response)
    } catch (exception: Exception) {
        // Rethrowing cancellation keeps a cancelled coroutine cancelled instead of reporting it as
        // a Result.Error. Every other exception is mapped by errorHandler.
        if (exception is CancellationException) throw exception

        Result.Error(errorHandler.getError(exception))
    }

    private suspend fun getCurrentEpgDay(): Result<SimpleStreamV6Response> = try {
        val response = requestWrapper {
            // The day is computed inside the wrapped block, so it is read at call time. A failure
            // in the provider is caught here like a network error.
            val day = localDateTimeProvider.getNow().toLocalDate().toString()
            simpleStreamV6Endpoint.getEPGDay(day)
        }
        Result.Success(response)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception

        Result.Error(errorHandler.getError(exception))
    }

    private suspend fun getCurrentEpgDate(date: String): Result<SimpleStreamV6Response> = try {
        val response = requestWrapper { simpleStreamV6Endpoint.getEPGDate(date) }
        Result.Success(response)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception

        Result.Error(errorHandler.getError(exception))
    }

    private suspend fun getCurrentStreamDetails(videoType: VideoType): Result<SimpleStreamDetailsResponse> = try {
        val response = requestWrapper {
            // The name and uvid both come from the same VideoType, so they always refer to one
            // stream.
            simpleStreamV6Endpoint.getStreamDetails(videoType.videoTypeName, videoType.uvid)
        }
        Result.Success(response)
    } catch (exception: Exception) {
        if (exception is CancellationException) throw exception

        Result.Error(errorHandler.getError(exception))
    }
}
