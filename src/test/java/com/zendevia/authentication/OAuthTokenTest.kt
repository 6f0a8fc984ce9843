package com.zendevia.authentication

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.di.GlobalDiScope
import com.zendevia.sdk.TestSdk
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A guest token, then its refresh when the access token has expired. */
@RunWith(AndroidJUnit4::class)
class OAuthTokenTest {

    private fun grants(backend: com.zendevia.backend.StubSdkBackend) =
        backend.requests("/oauth/token").map { it.form["grant_type"] }

    @Test
    fun guestTokenThenRefreshOnceTheAccessTokenExpires() = TestSdk.withBackend { backend ->
        val authenticator = GlobalDiScope.provide<Authenticator>()
        // Access tokens live 30 s (TestSdk), under the SDK's one-minute margin, so each is expired
        // at once; refresh tokens live 30 days, beyond what fits an Int of milliseconds. With every
        // refresh token revoked, a token stored before is refused and the SDK takes a guest token.
        backend.revokeRefreshTokens()
        val before = backend.requests("/oauth/token").size
        runBlocking {
            val first = authenticator.getRefreshedToken()
            val second = authenticator.getRefreshedToken()
            assertTrue(first.isValid())
            assertTrue(first.value.startsWith("bearer: "))
            assertNotEquals(first.value, second.value)
        }
        val grants = grants(backend).drop(before)
        assertTrue(grants.toString(), "guest" in grants && grants.last() == "refresh_token")
        assertEquals(TestSdk.CLIENT_ID, backend.requests("/oauth/token").last().form["client_id"])
        assertEquals("host-user", backend.requests("/oauth/token").last().form["partner_user_id"])
    }
}
