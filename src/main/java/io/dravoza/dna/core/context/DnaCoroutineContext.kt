/*
 * Coroutine context element that carries the router URL and a backend URL. updateAvailabilityZone
 * sets the backend URL, and coroutines anywhere in the scope can then read it.
 */
package io.dravoza.dna.core.context

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.addPathSegment
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import okhttp3.HttpUrl
import java.util.concurrent.atomic.AtomicReference

class DnaCoroutineContext(
    val routerUrl: HttpUrl
) :
    AbstractCoroutineContextElement(Key) {

    /**
     * The companion key lets code look this element up as coroutineContext[DnaCoroutineContext].
     */
    companion object Key : CoroutineContext.Key<DnaCoroutineContext>

    /**
     * An AtomicReference is used so that backendUrl on any thread sees the value last stored by
     * updateAvailabilityZone.
     */
    private val _backendUrl = AtomicReference<HttpUrl>()
    val backendUrl: HttpUrl get() = _backendUrl.get()

    fun getDataUrl() = routerUrl

    fun updateAvailabilityZone(path: String) {
        val scopes = arrayOf(LogScope.BACKEND)
        val level = LogLevel.DEBUG
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[BACKEND] AvailabilityZone -> $path", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        when {
            // Absolute http or https paths are taken as they are; !! throws if the string does not
            // parse.
            path.startsWith("http") -> _backendUrl.set(path.toHttpUrlOrNull()!!)
            path.startsWith("//") -> _backendUrl.set(
                "https:${path}".toHttpUrlOrNull()!!
            )
            else -> _backendUrl.set(routerUrl.addPathSegment(path))
        }
    }
}
