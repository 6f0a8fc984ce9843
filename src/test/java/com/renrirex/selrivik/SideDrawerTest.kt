/*
 * Drives the Compose UI of the activity started by RenrirexStart.launch through an empty Compose
 * rule, which has no content of its own and works with whatever activity is showing. The tests
 * cover the drawer's entries, sign-in, loyalty points, newsletter switches and settings. Accounts
 * are added to the identity server before launch, so signing in with their email and password
 * succeeds. The newsletters test also reads back the tags the content server stored. The first
 * test collects the destinations emitted by MyAccountViewModel's navigator and compares the latest
 * one after each click. await polls with a 5-second cap and returns quietly when time runs out,
 * leaving the assertion that follows to report the failure.
 */
package com.renrirex.selrivik

import android.content.Context
import android.view.View
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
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
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerOverlay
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
 * The side drawer, opened with the main screen's top bar menu (☰): its entries hand their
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
        // A reader who took part in loyalty elsewhere: the loyalty API holds her consent and points.
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace").apply { gamificationConsent = true; loyaltyPoints = 1200 }
        val activity = RenrirexStart.launch().get()
        // The activity-scoped ViewModel's navigator; its destination flow is what click compares
        // against.
        val navigator = ViewModelProvider(activity)[MyAccountViewModel::class.java].navigator
        val destinations = ArrayList<Destination>()
        // Unconfined starts the collector at once on the emitting thread, so each destination is
        // in the list as soon as it is emitted, with no dispatcher to wait for.
        val collector = CoroutineScope(Dispatchers.Unconfined)
        collector.launch { navigator.destination.collect { destinations += it } }
        // The main screen's top bar menu (☰) opens the drawer; a target screen is left with Back first.
        fun open() {
            await { compose.onAllNodesWithText("☰").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("☰").performClick()
        }
        // runOnIdle waits for Compose to settle and then presses Back on the main thread.
        fun back() = compose.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }
        fun shows(text: String) {
            await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text).assertExists()
        }
        // Matches the text as a substring, so that an entry with more text still matches. It
        // scrolls the entry into view before clicking, waits for the expected destination and
        // asserts with the text as the message.
        fun click(text: String, then: Destination) {
            await { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(text, substring = true).performScrollTo().performClick()
            await { destinations.lastOrNull() == then }
            assertEquals(text, then, destinations.lastOrNull())
        }

        open()
        click("Sign in", SharedDestinations.AuthenticationDestination(AuthenticationEntryPoint.LOGIN_BUTTON))
        val mainNav = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController
        // Sign-in is reached through the main host, so the test waits for its destination before
        // looking for the form.
        await { mainNav.currentDestination?.id == R.id.authenticationFragment }
        shows("Sign in to your account")
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        shows("Sign in more easily") // the passkey offer: not now
        compose.onNodeWithText("Not Now").performClick()
        // Dismissing the offer must bring the main host back to the bottom menu before the drawer
        // is opened again.
        await { mainNav.currentDestination?.id == R.id.bottomMenuFragment }
        open()
        // The expected section id is taken as it stands; the entry is matched by its label only.
        click("Travel", SharedDestinations.Section(588563280))
        back()
        open()
        // Selects the drawer's text field by its set-text action; onNode fails if more than one
        // such field is shown.
        compose.onNode(hasSetTextAction()).performTextInput("storm")
        click("Search", SharedDestinations.Search("storm"))
        // The search screen opens with the query, the drawer closed.
        await { !SelriVikDrawerOverlay.isShown && compose.onAllNodes(hasSetTextAction() and hasText("storm")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction() and hasText("storm")).assertExists()
        back()

        // The sign-in fetched the reader's loyalty points (1,200) from the loyalty API.
        open()
        // The label shows 1200 in short form: 1200 / 1000 = 1.2, with K after it.
        click("Loyalty points: 1.2K", SharedDestinations.LoyaltyPointWebViewDestination(SharedDestinations.FIRST_LOYALTY_POINT_URL))
        // The loyalty page opened on the menu tab; the home tab's top bar has the menu button.
        compose.runOnIdle { activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView).findViewById<View>(R.id.nav_graph_top_stories).performClick() }
        open()
        // The account name entry opens My account inside the drawer; "<" is that page's back,
        // which returns to the drawer's list.
        compose.onNodeWithText("Ada Lovelace").performClick()
        shows("My account")
        compose.onNodeWithText("<").performClick()
        compose.onNodeWithText("Settings").performClick()
        // Text Size goes through the same flow, as a settings destination.
        click("Text Size", SettingsDestination.TextSizeOptions)
        shows("Medium")
        compose.onNodeWithText("Large").performClick()
        // The selection changes only after recomposition, so the test waits for a node that is
        // both Large and selected.
        await { compose.onAllNodes(hasText("Large") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Large").assertIsSelected()
        collector.cancel()
    }

    @Test
    fun aMembersDrawerShowsTheirLoyaltyPoints() {
        // a member whose plan has no name, with points and the loyalty consent
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace").apply {
            // The membership JSON has a plan code, status and tier but no plan name.
            membership = JSONObject().put("planCode", "monthly").put("status", "active").put("tier", "member")
            gamificationConsent = true
            loyaltyPoints = 1200
        }
        val activity = RenrirexStart.launch().get()
        // Goes to sign-in through the navigator directly, not through the drawer.
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        await { compose.onAllNodesWithText("Sign in to your account").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        await { compose.onAllNodesWithText("Not Now").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Not Now").performClick()
        await { compose.onAllNodesWithText("☰").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("☰").performClick()
        await { compose.onAllNodesWithText("Loyalty points: 1.2K").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Loyalty points: 1.2K").assertExists()
    }

    @Test
    fun aNewsletterSwitchedOnInMyAccountIsOnWhenItOpensAgainAndOffOnceSwitchedOff() {
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        val activity = RenrirexStart.launch().get()
        fun tap(text: String) {
            await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
            // onFirst picks the first match when a text appears more than once; runCatching lets
            // the click go ahead when scrolling fails, as it does for a node outside a scrollable
            // container.
            compose.onAllNodesWithText(text).onFirst().apply { runCatching { performScrollTo() } }.performClick()
        }
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        await { compose.onAllNodesWithText("Sign in to your account").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        tap("Not Now")
        // My account's Newsletters page, from the drawer; its switches show the content server's tags for Ada
        fun openNewsletters() {
            compose.waitForIdle()
            fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
            // Works from any state: it opens the drawer only when neither the page nor the
            // drawer's account entry is shown, and opens My account only when the page is not
            // already up.
            if (!shown("Newsletters") && !shown("Ada Lovelace")) tap("☰")
            if (!shown("Newsletters")) tap("Ada Lovelace")
            tap("Newsletters")
            compose.waitForIdle()
            // The matcher is rebuilt on every pass, so the wait ends only once a switch is level
            // with a Politics label that is shown.
            await { compose.onAllNodes(politicsSwitch()).fetchSemanticsNodes().isNotEmpty() }
        }
        /** Switches Politics, waits for the content server to hold it, leaves the page and opens it again. */
        fun switchPolitics(on: Boolean) {
            compose.onAllNodes(politicsSwitch()).onFirst().performClick()
            // The tags are keyed by email, and orEmpty treats an account with no entry as having
            // no tags; the wait ends once the presence of politics matches on.
            await { ("politics" in server.newsletterTags["ada@example.com"].orEmpty()) == on }
            tap("<") // the page's back
            openNewsletters()
        }
        openNewsletters()
        // The account was added with no tags, so the switch starts off.
        compose.onAllNodes(politicsSwitch()).onFirst().assertIsOff()
        switchPolitics(on = true)
        compose.onAllNodes(politicsSwitch()).onFirst().assertIsOn()
        switchPolitics(on = false)
        compose.onAllNodes(politicsSwitch()).onFirst().assertIsOff()
    }

    /** The newsletters page's switch on the Politics row (level with its label). */
    private fun politicsSwitch(): SemanticsMatcher {
        // The label bounds are read when the matcher is built, so a matcher built before the page
        // shows matches nothing. A node matches when its vertical centre lies within a label's
        // top..bottom: for a label spanning 100..140, a switch centred at 120 matches.
        val label = compose.onAllNodesWithText("Politics").fetchSemanticsNodes().map { it.boundsInRoot }
        return isToggleable() and SemanticsMatcher("level with Politics") { node -> label.any { node.boundsInRoot.center.y in it.top..it.bottom } }
    }

    @Test
    fun settingsCommandOpensTheSettingsScreen() {
        val activity = RenrirexStart.launch().get()
        MainActivityNavigator().navigateToSettings(activity)
        await { compose.onAllNodesWithText("Report an issue").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Settings").assertExists()
        compose.onNodeWithText("Report an issue").assertExists()
        // Leaving the settings list is shown by Report an issue disappearing; Notifications must
        // still be on screen after the page changes.
        compose.onNodeWithText("Notifications").performScrollTo().performClick()
        await { compose.onAllNodesWithText("Report an issue").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Notifications").assertExists()
    }
}
