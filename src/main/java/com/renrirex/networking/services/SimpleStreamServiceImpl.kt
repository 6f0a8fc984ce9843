/*
 * Fetches the stream and ad data for one video and turns it into a domain model, or null on any
 * failure. The config is read once and supplies the URL, the query parameters and the GVS flag.
 * The endpoint call runs inside requestWrapper and is wrapped in a Result. A failure other than
 * cancellation becomes an Error, and a success is handed to the mapper.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.SimpleStreamService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.SimpleStreamAds
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.utils.VideoType
import com.renrirex.networking.config.SimpleStreamConfigProvider
import com.renrirex.networking.endpoints.SimpleStreamEndpoint
import com.renrirex.networking.mappers.SimpleStreamMapper
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

public class SimpleStreamServiceImpl @Inject constructor(
    private val simpleStreamEndpoint: SimpleStreamEndpoint,
    private val errorHandler: ErrorHandler,
    private val simpleStreamMapper: SimpleStreamMapper,
    private val simpleStreamConfigProvider: SimpleStreamConfigProvider
) : NetworkingService(), SimpleStreamService {
  override suspend fun getStream(
      videoType: VideoType,
      isMember: Boolean
  ): SimpleStreamAds? {
    // Reading the config once keeps the URL, the parameters and the mapper flag from the same
    // snapshot.
    val config = simpleStreamConfigProvider.current()
    return when (
        val response =
            try {
              Result.Success(
                  requestWrapper {
                    simpleStreamEndpoint.getStream(
                        url = config.streamUrl(videoType.videoTypeName, videoType.uvid),
                        extraParams = config.queryParams(isMember)
                    )
                  }
              )
            } catch (e: Exception) {
              // Cancellation must propagate to the calling coroutine
              if (e is CancellationException) throw e
              // The error is converted but then dropped by the when below, so callers only ever
              // see null and never the cause.
              Result.Error(errorHandler.getError(e))
            }
    ) {
      is Result.Success -> simpleStreamMapper.mapToDomainModel(response.data, config.isGvsSupported)
      is Result.Error -> null
      // Only Success or Error is built above, so this branch is never reached here.
      Result.Loading -> null
    }
  }
}
