/*
 * Keeps a session id that survives short trips to the background and changes after thirty minutes
 * away. The manager observes the process lifecycle from construction. Each onStop sets the expiry
 * to now plus thirty minutes and reports Paused. Each later onStart compares the clock with that
 * expiry and reports either Resumed with the same id or Created with a new one. The very first
 * onStart reports Created for the id generated at construction.
 */
package com.zendevia.sessionmanager.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.sessionmanager.SessionObserver
import com.zendevia.sessionmanager.SessionState
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean

internal class DefaultSessionManager(
    private val uuidGenerator: UUIDGenerator
) : SessionManager, DefaultLifecycleObserver {
    override var session: String = uuidGenerator.generate()
        private set
    /**
     * The first onStart never checks this value; only the value written by onStop decides expiry.
     */
    private var expirationTime: Long = getNewExpirationTime()
    private val firstLaunch = AtomicBoolean(true)

    private val sessionObservers: MutableSet<SessionObserver> = mutableSetOf()

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun registerSessionObserver(sessionObserver: SessionObserver) {
        sessionObservers.add(sessionObserver)
    }

    override fun deregisterSessionObserver(sessionObserver: SessionObserver) {
        sessionObservers.remove(sessionObserver)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (firstLaunch.get()) {
            sessionObservers.forEach { it.onSessionStateChanged(SessionState.Created(session)) }
            firstLaunch.set(false)
        } else {
            // A stop at 10:00 sets expiry to 10:30, so a start at 10:29 resumes and a start at
            // 10:30 or later creates a new session.
            if (getNow() >= expirationTime) {
                session = uuidGenerator.generate()
                sessionObservers.forEach { it.onSessionStateChanged(SessionState.Created(session)) }
            } else {
                sessionObservers.forEach { it.onSessionStateChanged(SessionState.Resumed(session)) }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        expirationTime = getNewExpirationTime()
        sessionObservers.forEach { it.onSessionStateChanged(SessionState.Paused(session)) }
    }

    companion object {
        private const val SESSION_EXPIRATION_DURATION_IN_MILLIS = 30 * 60 * 1000 // 30 minutes

        private fun getNow(): Long {
            return Calendar.getInstance().time.time
        }
        private fun getNewExpirationTime(): Long = getNow() + SESSION_EXPIRATION_DURATION_IN_MILLIS
    }
}
