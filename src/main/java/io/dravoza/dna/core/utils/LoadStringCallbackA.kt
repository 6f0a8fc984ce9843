/*
 * Completes a suspended coroutine with a LoadedStringResponse built from one enqueued OkHttp call.
 * The response is read in full inside the callback: the URL, status code, headers, content type
 * and body text are copied out and the response is closed. The coroutine then resumes with
 * success. Transport failures and read errors resume it with a failure value instead.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.http.circuitbreaker.ExecutionResult
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Created by the suspending side that owns cont, then passed to Call.enqueue.
 */
internal class LoadStringCallbackA(
    private val cont: CancellableContinuation<ExecutionResult<LoadedStringResponse>>,
    private val call: Call,

) : Callback {

    /**
     * No response exists here, so only the request is logged, together with the IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (Logger.shouldLog(LogLevel.DEBUG)) {
            val log = Logger.logBuilder.makeFullLog(
                LogLevel.DEBUG,
                "Exception while executing request -> ${call.request()}",
                e,
                arrayOf(LogScope.HTTP)
            )
            Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
        }

        cont.resume(ExecutionResult.failure(e))
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Successful response -> $response",
                    null,
                    arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }
            // Everything is copied out inside use because the body can be read only once and not
            // after the response is closed. string() loads the whole body into memory, so a large
            // download is held in full. contentType is taken before string().
            val result = response.use {
                LoadedStringResponse(
                    url = it.request.url,
                    code = it.code,
                    headers = it.headers,
                    mediaType = it.body?.contentType(),
                    body = it.body?.string()
                )
            }
            cont.resume(ExecutionResult.success(result))
        } catch (e: Exception) {
            // A failure partway through reading the body lands here.
            if (Logger.shouldLog(LogLevel.DEBUG)) {
                val log = Logger.logBuilder.makeFullLog(
                    LogLevel.DEBUG,
                    "Exception while processing response -> $response",
                    e,
                    arrayOf(LogScope.HTTP)
                )
                Logger.sink.write(LogLevel.DEBUG, "[DNA]", log)
            }

            cont.resume(ExecutionResult.failure(e))
        }
    }
}
