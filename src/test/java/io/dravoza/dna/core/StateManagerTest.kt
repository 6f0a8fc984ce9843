/*
 * Drives StateManager through a granted session and a refused one, checking which updates take
 * effect, what isDnaRunning, isDnaEnabled and isInError report in each state, and how often the
 * disable callback runs.
 */
package io.dravoza.dna.core

import io.dravoza.dna.core.context.state.StateManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StateManagerTest {

    /** The session's life cycle: which transitions apply, and which ones switch P2P off. */
    @Test
    fun transitionsAndTheStatesTheyCountAsRunningOrFailed() {
        var disabled = 0
        val states = StateManager { disabled++ }
        states.updateState(State.LOADING)
        // A LOADING update as the very first one leaves the manager in STARTING, not LOADING.
        assertEquals(State.STARTING, states.currentState)

        states.updateState(State.DNA_ACCESS_REQUESTED)
        states.updateState(State.DNA_ACCESS_GRANTED)
        states.updateState(State.LOADING)
        states.updateState(State.RUNNING)
        assertTrue(states.isDnaRunning() && states.isDnaEnabled() && !states.isInError())
        assertEquals(0, disabled)

        states.updateState(State.DEFINITELY_DISABLED)
        assertTrue(states.isInError() && !states.isDnaRunning())
        assertEquals(1, disabled)
        // Once DEFINITELY_DISABLED is reached, a RUNNING update is ignored.
        states.updateState(State.RUNNING)
        assertEquals(State.DEFINITELY_DISABLED, states.currentState)

        // Refusals before access is granted change the state without switching anything off.
        val refused = StateManager { disabled++ }
        refused.updateState(State.DNA_ACCESS_REQUESTED)
        refused.updateState(State.INVALID_DRAVOZA_KEY)
        assertTrue(refused.isInError())
        refused.updateState(State.QOS_TESTER)
        assertEquals(State.INVALID_DRAVOZA_KEY, refused.currentState)
        refused.close()
        assertEquals(State.TERMINATED, refused.currentState)
        assertFalse(refused.isInError() || refused.isDnaRunning())
        // Both managers add to the same counter, so 1 here means the refused manager, even when
        // closed, never ran its callback.
        assertEquals(1, disabled)
    }
}
