package com.renrirex.data

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.renrirex.data.datastore.AuthDataStoreImpl
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The session kept in DataStore: saved tokens make the user logged in, logging out clears them. */
@RunWith(RobolectricTestRunner::class)
class SessionStoreTest {
    @Test
    fun savedSessionLogsInAndClearingLogsOut() = runBlocking {
        val store = AuthDataStoreImpl(ApplicationProvider.getApplicationContext<Context>())
        val isLoggedIn = IsUserLoggedInUseCase(store)
        assertFalse(isLoggedIn())

        store.saveNativeTokens(sessionToken = "session-1", accessToken = "access-1")
        assertTrue(isLoggedIn())
        assertEquals("session-1", store.sessionToken.first())
        // No Piano id was given, so none is stored and it reads back empty.
        assertEquals("", store.pianoUserId.first())

        store.clearData()
        assertFalse(isLoggedIn())
    }
}
