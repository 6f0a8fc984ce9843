/*
 * Waits on an OkHttp request and resumes one coroutine with its result. When the call fails, the
 * result is a failure wrapping the IOException. Otherwise it is the value block builds from the
 * response, or a failure if block throws an Exception. use closes the response before the
 * coroutine is resumed.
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
 * Takes the continuation to resume and the conversion block; the caller enqueues the call with
 * this instance.
 */
internal class ExecuteCallbackE<out T>(
    private val cont: CancellableContinuation<ExecutionResult<T>>,
    private val call: Call,
    private val block: (Response) -> T
) : Callback {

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

    /**
     * The logging sits inside try, so an exception while formatting the response is also reported
     * as a failure result.
     */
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

            // use closes the response whether block returns or throws, which releases the
            // connection.
            val result = response.use { block.invoke(it) }
            cont.resume(ExecutionResult.success(result))
        } catch (e: Exception) {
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
