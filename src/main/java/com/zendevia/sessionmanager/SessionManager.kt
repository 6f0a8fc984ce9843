/*
 * Declares the session manager, the observers it notifies and the three states they receive, each
 * carrying the session id. The factory builds the default manager, which takes random UUIDs as its
 * ids.
 */
package com.zendevia.sessionmanager

import com.zendevia.sessionmanager.internal.DefaultSessionManager
import com.zendevia.sessionmanager.internal.UUIDGenerator
import java.util.UUID

/** The current app session id: kept while the app returns within the expiry, renewed after it. */
interface SessionManager {
    val session: String
    fun registerSessionObserver(sessionObserver: SessionObserver)
    fun deregisterSessionObserver(sessionObserver: SessionObserver)
}

fun interface SessionObserver {
    fun onSessionStateChanged(state: SessionState)
}

sealed class SessionState {
    abstract val session: String

    data class Created(override val session: String) : SessionState()
    data class Resumed(override val session: String) : SessionState()
    data class Paused(override val session: String) : SessionState()
}

object SessionManagerFactory {
    /**
     * Each call makes a new DefaultSessionManager, whose ids come from UUID.randomUUID.
     */
    fun create(): SessionManager = DefaultSessionManager(UUIDGenerator { UUID.randomUUID().toString() })
}
