/*
 * Loads one author by id over the network and returns it as a domain Result, mapping the endpoint
 * response with AuthorMapper. Failures other than cancellation become Result.Error through
 * errorHandler.
 */
package com.renrirex.networking.services

import com.renrirex.data.service.AuthorService
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.domain.models.Author
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.networking.endpoints.AuthorEndpoint
import com.renrirex.networking.mappers.AuthorMapper
import com.renrirex.networking.services.base.NetworkingService

import java.util.concurrent.CancellationException

import javax.inject.Inject

class AuthorServiceImpl @Inject constructor(
    private val mapper: AuthorMapper,
    private val authorEndpoint: AuthorEndpoint,
    private val errorHandler: ErrorHandler
) : NetworkingService(), AuthorService {
    /**
     * Mapping runs inside the try, so an exception thrown by mapToDomainModel is also reported as
     * Result.Error.
     */
    override suspend fun getAuthor(authorId: Long): Result<Author> {
        return try {
            Result.Success(
                requestWrapper { authorEndpoint.getAuthors(authorId) }.let(mapper::mapToDomainModel)
            )
        } catch (cause: Exception) {
            // Cancellation is rethrown so the calling coroutine stops rather than receiving an
            // error result.
            if (cause is CancellationException) {
                throw cause
            }
            Result.Error(errorHandler.getError(cause))
        }
    }
}
