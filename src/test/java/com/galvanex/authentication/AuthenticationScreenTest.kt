package com.galvanex.authentication

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.MainActivityViewModel
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import com.renrirex.standin.ContentServer.Reply
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The navigator's authentication command opens the sign-in screen; its log-in form signs the user
 * in at the identity server (the account and the loyalty login are the test's) and goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class AuthenticationScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
        server.route("POST", "/identity/gbnid/api/v1/selrivik/identity/login") {
            val login = JSONObject(it.body)
            if (login.getString("username") == "ada@example.com" && login.getString("password") == "secret-1") {
                Reply(200, """{"sessionToken":"session-7","pianoAccessToken":"access-7","user":{"email":"ada@example.com"}}""")
            } else Reply(401, """{"message":"Wrong email or password"}""")
        }
        server.route("POST", "/loyalty/api/v1/user/auth/kratos-login") {
            Reply(200, """{"data":{"accessToken":"gbn-7","refreshToken":"r-7","tokenType":"Bearer","expiresIn":3600,"user":{"id":7,"email":"ada@example.com"}}}""")
        }
    }

    @After
    fun tearDown() {
        RenrirexStart.closeAll()
        server.stop()
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun authenticationCommandOpensTheSignInFormWhichSignsInAndGoesBack() {
        val activity = RenrirexStart.launch().get()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        await { compose.onAllNodesWithText("Sign in to your account").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(R.id.authenticationFragment, nav.currentDestination?.id)

        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        await { nav.currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, nav.currentDestination?.id)
        val store = MainActivityViewModel::class.java.getDeclaredField("authDataStore")
            .apply { isAccessible = true }.get(activity.viewModel) as AuthDataStore
        assertEquals("session-7", runBlocking { store.sessionToken.first() })
    }
}
