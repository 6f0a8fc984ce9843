/*
 * Maps any thrown error to a domain ErrorEntity by its runtime type. I/O failures become Network,
 * Moshi data-shape failures and unmatched throwables become Unknown with their stack trace logged,
 * and ApiException keeps its code, message and ids. MultipleApiException is mapped item by item
 * through the same method.
 */
package com.renrirex.networking.utils

import android.content.res.Resources
import android.util.Log
import com.renrirex.domain.error.ErrorEntity
import com.renrirex.domain.error.ErrorHandler
import com.renrirex.networking.models.MultipleApiException
import com.renrirex.networking.models.wrappers.ApiException
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import java.io.IOException
import javax.inject.Inject

class DefaultErrorHandler @Inject constructor(
    private val resources: Resources,
) : ErrorHandler {

    /**
     * Branches are tested top to bottom, so any IOException subtype lands in Network before the
     * later branches are checked.
     */
    override fun getError(error: Throwable): ErrorEntity = when (error) {
        is IOException -> ErrorEntity.Network
        is MultipleApiException -> {
            // Each nested error goes through getError again, so nesting of any depth maps
            // recursively and list order is kept.
            val errors = error.apiErrors.map {
                getError(it)
            }
            ErrorEntity.Multiple(errors)
        }

        is JsonDataException, is JsonEncodingException -> {
            // The parser's own message is not shown to the user; it only reaches the debug log
            // through the stack trace.
            val errorMessage = "Something went wrong. Please try again."
            val throwableError = ErrorEntity.Unknown(errorMessage)
            Log.d("ErrorHandling", error.stackTraceToString())
            throwableError
        }

        is ApiException -> {
            // Every HTTP 422 is surfaced as PasswordNotFound.
            if (error.code == 422) {
                ErrorEntity.PasswordNotFound
            } else {
                val apiError = ErrorEntity.ApiException(
                    errorMessage = error.errorMessage,
                    code = error.code,
                    errorId = error.errorId,
                    apiCode = error.apiCode,
                )
                apiError
            }
        }

        else -> {
            // localizedMessage can be null, as for a bare RuntimeException(), so a fixed fallback
            // text is used then.
            val unknownError = ErrorEntity.Unknown(
                error.localizedMessage ?: "Unknown Error",
            )
            Log.d("ErrorHandling", error.stackTraceToString())
            unknownError
        }
    }
}
