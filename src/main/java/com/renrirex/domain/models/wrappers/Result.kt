package com.renrirex.domain.models.wrappers

import com.renrirex.domain.error.ErrorEntity

/**
 * Outcome of a repository or service call: the data, the error that stopped it, or still loading.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val error: ErrorEntity) : Result<Nothing>()
    data object Loading : Result<Nothing>()
}

/** Turns the data of a success into the next result; an error or loading passes through unchanged. */
inline fun <T, R> Result<T>.map(transform: (T) -> Result<R>): Result<R> =
    when (this) {
        is Result.Success -> transform(data)
        is Result.Error -> this
        Result.Loading -> Result.Loading
    }
