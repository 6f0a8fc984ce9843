/*
 * Holds either a success value or a Failure wrapping an exception, and tells the retry loops
 * whether a failure may be retried. Retry is allowed only for IOException and
 * BackendRequestException failures; successes and all other exceptions report shouldNotRetry.
 */
package io.dravoza.dna.core.http.circuitbreaker

import java.io.IOException

class ExecutionResult<out T> internal constructor(
    private val value: Any?
) {
    internal val isSuccess: Boolean get() = value !is Failure
    internal val isFailure: Boolean get() = value is Failure

    internal val shouldRetry: Boolean
        get() = value is Failure &&
                ((value.exception is BackendRequestException) || (value.exception is IOException))

    internal val shouldNotRetry: Boolean get() = shouldRetry.not()

    /**
     * Returns null both for failures and for a success whose value is null.
     */
    internal fun getOrNull(): T? = when {
        isFailure -> null
        else -> value as T
    }

    internal fun exceptionOrNull(): Throwable? = when {
        value is Failure -> value.exception
        else -> null
    }

    internal fun getOrThrow(): T {
        throwOnFailure()
        return value as T
    }

    @PublishedApi
    internal fun throwOnFailure() {
        if (value is Failure) throw value.exception
    }

    internal companion object {

        fun <T> success(value: T) = ExecutionResult<T>(value)

        fun <T> failure(exception: Throwable) =
            ExecutionResult<T>(
                Failure(
                    exception
                )
            )
    }

    /**
     * Two Failures are equal when their exceptions are equal.
     */
    open class Failure(
        @JvmField val exception: Throwable
    ) {
        override fun equals(o: Any?): Boolean = o is Failure && exception == o.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

}
