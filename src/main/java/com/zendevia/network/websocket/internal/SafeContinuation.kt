/*
 * Wraps a coroutine's cancellable continuation so that its safe methods resume it at most once and
 * return false instead of throwing when a second resume is tried. The two top-level helpers
 * suspend the caller, hand the wrapper to a block that arranges the resume, and return the resumed
 * value. The wrapper's atomic flag is the only state it adds. The interface methods forward to the
 * wrapped continuation and leave that flag untouched.
 */
package com.zendevia.network.websocket.internal

import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

@Suppress("TooManyFunctions")
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class SafeContinuation<T>(private val continuation: CancellableContinuation<T>) :
    CancellableContinuation<T> by continuation {
    /**
     * Set by the first safe call before its resume is tried and never cleared, so it stays true
     * even when that resume threw; isResumed reports it.
     */
    private val resumed = AtomicBoolean(false)

    val isResumed: Boolean
        get() = resumed.get()

    /**
     * These overrides pass straight through to the wrapped continuation, so resuming through them
     * neither checks nor sets the flag, and a later safe call can still try to resume.
     */
    override fun resume(value: T, onCancellation: ((cause: Throwable) -> Unit)?) {
        continuation.resume(value, onCancellation)
    }

    @ExperimentalCoroutinesApi
    override fun <R : T> tryResume(
        value: R,
        idempotent: Any?,
        onCancellation: ((cause: Throwable, value: R, context: CoroutineContext) -> Unit)?,
    ): Any? {
        return continuation.tryResume(value, idempotent, onCancellation)
    }

    @ExperimentalCoroutinesApi
    override fun tryResume(value: T, idempotent: Any?): Any? {
        return continuation.tryResume(value, idempotent)
    }

    override fun resumeWith(result: Result<T>) {
        continuation.resumeWith(result)
    }

    override fun CoroutineDispatcher.resumeUndispatched(value: T) {
        with(continuation) { resumeUndispatched(value) }
    }

    override fun CoroutineDispatcher.resumeUndispatchedWithException(exception: Throwable) {
        with(continuation) { resumeUndispatchedWithException(exception) }
    }

    @ExperimentalCoroutinesApi
    override fun tryResumeWithException(exception: Throwable): Any? {
        return continuation.tryResumeWithException(exception)
    }

    @ExperimentalCoroutinesApi
    override fun completeResume(token: Any) {
        continuation.completeResume(token)
    }

    override val isCompleted: Boolean
        get() = continuation.isCompleted

    fun safeResume(value: T, rethrow: Boolean = false): Boolean {
        return runResumeSafely(rethrow) { it.resume(value) }
    }

    fun safeResume(value: T, onCancellation: ((cause: Throwable) -> Unit), rethrow: Boolean = false): Boolean {
        return runResumeSafely(rethrow) { it.resume(value, onCancellation) }
    }

    fun safeResumeWith(result: Result<T>, rethrow: Boolean = false): Boolean {
        return runResumeSafely(rethrow) { it.resumeWith(result) }
    }

    fun safeResumeWithException(exception: Throwable, rethrow: Boolean = false): Boolean {
        return runResumeSafely(rethrow) { it.resumeWithException(exception) }
    }

    /**
     * @return whether continuation was resumed
     */
    private inline fun runResumeSafely(rethrow: Boolean, block: (CancellableContinuation<T>) -> Unit): Boolean {
        // compareAndSet lets exactly one caller past this point across threads; if two threads
        // call safeResume together, the second gets false without touching the continuation.
        return if (resumed.compareAndSet(false, true)) {
            try {
                block(continuation)
                true
            } catch (e: Exception) {
                // With rethrow the caller sees the failure; otherwise it is logged and false is
                // returned, though the flag stays set.
                if (rethrow) throw e
                else {
                    Log.e(TAG, "run resume safely failed: ${e.message}")
                    e.printStackTrace()
                }
                false
            }
        } else {
            false
        }
    }

    private companion object {
        const val TAG = "SafeContinuation"
    }
}

/**
 * Returns null if no resume happens within timeMillis, since withTimeoutOrNull cancels the
 * suspended continuation when the time runs out.
 */
internal suspend inline fun <T> safeSuspendCancellableCoroutine(
    timeMillis: Long,
    crossinline block: (SafeContinuation<T>) -> Unit,
): T? {
    return withTimeoutOrNull(timeMillis) { safeSuspendCancellableCoroutine(block) }
}

/**
 * The block runs inside suspendCancellableCoroutine and must lead to a resume on the wrapper, or
 * the caller stays suspended until it is cancelled.
 */
internal suspend inline fun <T> safeSuspendCancellableCoroutine(
    crossinline block: (SafeContinuation<T>) -> Unit,
): T =
    suspendCancellableCoroutine { cancellableContinuation ->
        val safeContinuation = SafeContinuation(cancellableContinuation)
        block(safeContinuation)
    }
