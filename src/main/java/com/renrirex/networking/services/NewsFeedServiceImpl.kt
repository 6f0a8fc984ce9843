package com.renrirex.networking.services

import com.renrirex.data.service.NewsFeedService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.NewsFeed
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.NewsFeedEndpoint
import com.renrirex.networking.mappers.NewsFeedMapper
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

/**
 * Implementation of [NewsFeedService] that provides methods to fetch and map the
 * news feed data from the endpoint to domain models.
 *
 * @param newsFeedMapper Maps [com.renrirex.networking.models.response.NewsFeedResponse] to [NewsFeed]
 * @param newsFeedEndpoint Retrofit interface that defines the network call for fetching the news feed
 * @param errorHandler Handler for consistent error mapping
 */
class NewsFeedServiceImpl @Inject constructor(
    private val newsFeedMapper: NewsFeedMapper,
    private val newsFeedEndpoint: NewsFeedEndpoint,
    private val errorHandler: ErrorHandler
) : NetworkingService(), NewsFeedService {

    /**
     * Fetches the news feed from the endpoint and maps the response to the domain model.
     *
     * @return [Result.Success] with the mapped [NewsFeed] if the request was successful,
     *         or [Result.Error] with the mapped error if an exception occurred.
     */
    override suspend fun getNewsFeed(): Result<NewsFeed> {
        return try {
            val response = requestWrapper { newsFeedEndpoint.getNewsFeed() }
            // Mapping sits inside the try, so a mapper failure also becomes Result.Error instead
            // of escaping to the caller.
            val mapped = newsFeedMapper.mapToDomainModel(response)

            Result.Success(mapped)
        } catch (exception: Exception) {
            // Rethrown so a cancelled coroutine stops instead of reporting an error; the catch-all
            // would otherwise swallow it.
            if (exception is CancellationException) throw exception

            // Every other exception, whether from the request or the mapper, goes through
            // errorHandler for one error shape.
            val error = errorHandler.getError(exception)
            Result.Error(error)
        }
    }
}
