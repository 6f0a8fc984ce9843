package com.renrirex.networking.services.base

import android.util.Log
import com.renrirex.networking.models.response.GbnIdentityApiErrorResponse
import com.renrirex.networking.models.response.KratosFlowErrorResponse
import com.renrirex.networking.models.wrappers.ApiException
import com.renrirex.networking.models.wrappers.NetworkingResponseWrapper
import com.renrirex.networking.utils.API_ERROR_CODES_RANGE
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import retrofit2.HttpException
import retrofit2.Response

private const val ErrorCode404 = 404

// An error body that is not JSON, or JSON of another shape, reads as null.
private fun <T> JsonAdapter<T>.fromJsonOrNull(json: String): T? = try {
    fromJson(json)
} catch (e: JsonDataException) {
    null
} catch (e: JsonEncodingException) {
    null
}

open class NetworkingService {

    /**
     * Returns the body on success; otherwise always throws. Error bodies are tried as an identity
     * error, then a Kratos flow error, then the wrapper's errors.
     */
    suspend fun <T> requestWrapper(networkingCall: suspend () -> Response<T>): T {
        val response = networkingCall.invoke()

        if (response.isSuccessful) {
            // A successful response with no body throws instead of returning null.
            return response.body() ?: throw NullPointerException()
        } else if (response.code() == ErrorCode404) {
            // A 404 skips all error-body parsing.
            throw HttpException(response)
        }

        val moshi = Moshi.Builder()
            .addLast(KotlinJsonAdapterFactory())
            .build()

        // The error body can be read only once, so the same string is fed to every adapter below.
        val rawBody = response.errorBody()?.string() ?: throw NullPointerException()
        // The body itself is not logged: it may carry tokens or personal data.
        Log.e("passwordlessAuth", "API error response (${response.code()})")

        // Identity API error body carrying a message and an API code.
        val identityError = moshi.adapter(GbnIdentityApiErrorResponse::class.java).fromJsonOrNull(rawBody)
        if (!identityError?.message.isNullOrBlank()) {
            throw ApiException(
                response.code(),
                errorMessage = identityError?.message.orEmpty(),
                apiCode = identityError?.code,
            )
        }

        // Kratos flow-error body.
        val kratosFlowError = moshi.adapter(KratosFlowErrorResponse::class.java).fromJsonOrNull(rawBody)
        // Scan ui.messages for the FIRST non-null/non-blank text.
        val kratosMessage = kratosFlowError
            ?.ui
            ?.messages
            ?.firstOrNull { !it.text.isNullOrBlank() }
        kratosMessage?.text?.takeIf { it.isNotBlank() }?.let { text ->
            throw ApiException(
                code = response.code(),
                errorMessage = text,
                errorId = kratosMessage?.id,
            )
        }

        // A body that is not wrapper-shaped, or not JSON at all, yields null and ends in
        // HttpException.
        val passwordlessAPIResponse = moshi.adapter(NetworkingResponseWrapper::class.java).fromJsonOrNull(rawBody)

        val errors = passwordlessAPIResponse?.errors

        // 400-499: handle errors.emailErrors / errors.general
        if (response.code() in API_ERROR_CODES_RANGE) {
            // emailErrors take precedence over general, and only the first entry of either is
            // used.
            val errorMessage = if (!errors?.emailErrors.isNullOrEmpty()) {
                errors?.emailErrors?.first()
            } else if (!errors?.general.isNullOrEmpty()) {
                errors?.general?.first()
            } else {
                // A 4xx with no usable errors is rethrown as HttpException.
                throw HttpException(response)
            }
            throw ApiException(code = response.code(), errorMessage = errorMessage.orEmpty())
        } else {
            throw HttpException(response)
        }
    }
}
