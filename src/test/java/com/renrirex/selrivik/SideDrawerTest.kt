package com.renrirex.selrivik

import android.content.Context
import android.view.ViewGroup.LayoutParams
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import com.renrirex.core.navigation.SearchScreenProviderEntryPoint
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerHost
import com.renrirex.core.shared.presentation.SelriVikDrawerViewModel
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.myaccount.presentation.MyAccountViewModel
import com.renrirex.navigation.Destination
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.screens.settings.presentation.navigation.SettingsDestination
import com.renrirex.standin.ContentServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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
 * The side drawer over MainActivity, hosted as the tab screens host it: its entries hand their
 * targets to the app's navigator (sign in, a category's section, search) or open them inside the
 * drawer (my account, settings and a setting's page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class SideDrawerTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() = server.stop()

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Runs the main thread's tasks due in the next 20 ms, drawing frames on the way.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun drawerEntriesReachTheirTargets() {
        val activity = RenrirexStart.launch().get()
        var showDrawer: () -> Unit = {}
        activity.addContentView(
            ComposeView(activity).apply { setContent { SelriVikDrawerHost { showDrawer = it } } },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
        val navigator = ViewModelProvider(activity)[MyAccountViewModel::class.java].navigator
        val destinations = ArrayList<Destination>()
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { navigator.destination.collect { destinations += it } }
        fun open() = compose.runOnIdle { showDrawer() }
        fun shows(text: String) {
            await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text).assertExists()
        }
        fun click(text: String, then: Destination) {
            await { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text, substring = true).performScrollTo().performClick()
            await { destinations.lastOrNull() == then }
            assertEquals(text, then, destinations.lastOrNull())
        }

        open()
        click("Sign in", SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON))
        val mainNav = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController
        await { mainNav.currentDestination?.id == R.id.authenticationFragment }
        compose.runOnIdle { mainNav.popBackStack() } // leaves the sign-in form
        click("Travel", SharedDestinations.Section(588563280))
        open()
        compose.onNode(hasSetTextAction()).performTextInput("storm")
        click("Search", SharedDestinations.Search("storm"))

        // A signed-in user's session, in the app's own store (as the identity server's sign-in leaves it).
        val drawerModel = ViewModelProvider(activity)[SelriVikDrawerViewModel::class.java]
        val authDataStore = SelriVikDrawerViewModel::class.java.getDeclaredField("authDataStore")
            .apply { isAccessible = true }.get(drawerModel) as AuthDataStore
        runBlocking {
            authDataStore.run {
                saveNativeTokens(sessionToken = "session-1", accessToken = "access-1")
                saveGbnTokens(accessToken = "gbn-1", refreshToken = "gbn-refresh-1", expiresIn = 3600)
                saveGbnUserMeta(coins = 0, loyaltyPoints = 1200, tierLabel = null, activeMembershipName = null, gamificationConsent = true, leaderboardConsent = false)
            }
        }
        open()
        click("Loyalty points", SharedDestinations.LoyaltyPointWebViewDestination(SharedDestinations.FIRST_LOYALTY_POINT_URL))
        compose.onNodeWithText("Sign in").performClick()
        shows("My account")
        compose.onNodeWithText("<").performClick()
        compose.onNodeWithText("Settings").performClick()
        click("Text Size", SettingsDestination.TextSizeOptions)
        shows("Medium")
        compose.onNodeWithText("Large").performClick()
        await { compose.onAllNodes(hasText("Large") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Large").assertIsSelected()
        collector.cancel()
    }

    @Test
    fun searchTargetOpensWithTheQuery() {
        // The tab graphs' search route reaches the search screen through this entry point.
        val activity = RenrirexStart.launch().get()
        val search = EntryPointAccessors.fromApplication(context, SearchScreenProviderEntryPoint::class.java).searchScreenProvider()
        activity.addContentView(
            ComposeView(activity).apply { setContent { search.SearchScreen("storm") } },
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
        )
        await { compose.onAllNodes(hasSetTextAction() and hasText("storm")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("storm")).assertExists()
        compose.onNodeWithText("Search").assertExists()
    }

    @Test
    fun settingsCommandOpensTheSettingsScreen() {
        val activity = RenrirexStart.launch().get()
        MainActivityNavigator().navigateToSettings(activity)
        await { compose.onAllNodesWithText("Report an issue").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Report an issue").assertExists()
        compose.onNodeWithText("Notifications").performScrollTo().performClick()
        await { compose.onAllNodesWithText("Report an issue").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Notifications").assertExists()
    }
}
