/*
 * Starts MainActivity, with or without an ACTION_VIEW deep link, and reads two NavControllers: the
 * main host's, and the nested one inside the bottom menu fragment that holds the tab graphs. The
 * tests tap bottom navigation items, publish breaking news, wait for a sign-in redirect and call
 * MainActivityNavigator commands. They assert on destination ids, on the selected tab and on the
 * intents that were started. setUp publishes the returning-user config and answered consent so
 * that a start lands on the bottom menu. tearDown destroys the launched activities before it stops
 * the server.
 */
package com.renrirex.selrivik

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renrirex.core.notifications.breakingnews.models.BreakingNews
import com.renrirex.core.notifications.breakingnews.service.BreakingNewsService
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.UUID
import uk.selrivik.launch.Screens

/**
 * The shell's routes: the bottom tabs, the deep links MainActivity receives and the commands of
 * MainActivityNavigator; the tests check where the shell's navigation lands.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class ShellNavigationTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() {
        // Destroys the activities first so that work they queued on the shared main looper does
        // not run after the server is gone or in the next test.
        RenrirexStart.closeAll()
        server.stop()
    }

    private fun start(deeplink: String? = null): MainActivity {
        // With no link the intent is null and launch builds its default one. setClass addresses
        // the view intent to MainActivity so Robolectric builds that activity with the link as its
        // data.
        val intent = deeplink?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)).setClass(context, MainActivity::class.java) }
        return RenrirexStart.launch(intent).get()
    }

    private fun MainActivity.mainNav(): NavController =
        (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController

    /**
     * The main host's primary navigation fragment is taken as the bottom menu, so this only reads
     * the tabs while that fragment is on top; the !! throws when there is no primary fragment.
     */
    private fun MainActivity.tabNav(): NavController {
        val bottomMenu = (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        return (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment).navController
    }

    private fun MainActivity.tabs() = findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)

    /**
     * Clicks the menu item's view as a user would, then idles so that the navigation runs before
     * the caller asserts.
     */
    private fun MainActivity.tap(tab: Int) {
        tabs().findViewById<View>(tab).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun tabsSwitchBetweenTheFiveGraphsAndBreakingNewsShows() {
        val activity = start()
        activity.tap(R.id.nav_graph_watch)
        assertEquals(R.id.watchFragment, activity.tabNav().currentDestination?.id)
        activity.tap(R.id.nav_graph_listen)
        assertEquals(R.id.listenFragment, activity.tabNav().currentDestination?.id)
        activity.tap(R.id.nav_graph_mygbn)
        assertEquals(R.id.myGBNFragment, activity.tabNav().currentDestination?.id)
        activity.tap(R.id.nav_graph_top_stories)
        assertEquals(R.id.topStoriesFragment, activity.tabNav().currentDestination?.id)
        assertEquals(R.id.nav_graph_top_stories, activity.tabs().selectedItemId)

        // Publishes straight to the service's shared instance, with no push involved; the banner
        // reads its headline from here.
        BreakingNewsService.getInstance().publish(BreakingNews("Storm warning", "Roads closed", 0, "42", BreakingNews.ARTICLE))
        val texts = ArrayList<String>()
        // The result of idleUntil is not asserted; the assertTrue below carries the collected
        // texts as its message, so a failure shows what the banner held.
        RenrirexStart.idleUntil {
            texts.clear()
            RenrirexStart.frame(activity) // lays out the popup's Compose content
            // Collects only texts under the breaking-news view, so a headline elsewhere on screen
            // does not count.
            Screens.texts(activity.findViewById(R.id.breakingNewsView), texts)
            "Storm warning" in texts
        }
        assertTrue(texts.toString(), texts.contains("Storm warning"))
    }

    @Test
    fun liveDeepLinkOpensWatch() {
        // A live link must leave the main host on the bottom menu and move the nested controller
        // and the selected tab to Watch.
        val activity = start("selrivik://live")
        assertEquals(R.id.bottomMenuFragment, activity.mainNav().currentDestination?.id)
        assertEquals(R.id.watchFragment, activity.tabNav().currentDestination?.id)
        assertEquals(R.id.nav_graph_watch, activity.tabs().selectedItemId)
    }

    @Test
    fun loyaltyDeepLinkOpensTheMenuGraphWithItsUrlUnderMyGbn() {
        // The link has no scheme; Uri.encode escapes the inner URL's reserved characters so that
        // it survives as one query value, and the back stack argument must come back decoded. The
        // source value decides which tab ends up selected.
        val activity = start("LoyaltyPointWebViewRoute?url=${Uri.encode("https://points.example/me")}&source=mygbn")
        val tabNav = activity.tabNav()
        assertEquals(R.id.menuFragment, tabNav.currentDestination?.id)
        assertEquals("https://points.example/me", tabNav.currentBackStackEntry?.arguments?.getString("loyaltyUrl"))
        assertEquals(R.id.nav_graph_mygbn, activity.tabs().selectedItemId)
    }

    @Test
    fun articleAndSectionDeepLinksOfALoggedOutUserAskToSignIn() {
        // Each link gets a fresh start, because launch destroys the previous activity.
        for (link in listOf("selrivik://articles/storm-warning", "selrivik://sections/588563278")) {
            val activity = start(link)
            val deadline = System.currentTimeMillis() + 5_000
            // Polls for up to 5 seconds while the main host still shows the bottom menu, since the
            // redirect can land after launch returns; the link is the assertion's message, naming
            // the case that failed.
            while (activity.mainNav().currentDestination?.id == R.id.bottomMenuFragment && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            assertEquals(link, R.id.authenticationFragment, activity.mainNav().currentDestination?.id)
        }
    }

    @Test
    fun navigatorCommandsReachTheirDestinations() {
        val activity = start()
        val navigator = MainActivityNavigator()
        // Runs one command, idles so it navigates, checks the main host's destination and pops
        // back, so each command starts from the same screen.
        fun lands(destination: Int, command: () -> Unit) {
            command()
            ShadowLooper.idleMainLooper()
            assertEquals(destination, activity.mainNav().currentDestination?.id)
            navigator.popBack(activity)
            ShadowLooper.idleMainLooper()
        }
        lands(R.id.settingsFragment) { navigator.navigateToSettings(activity) }
        lands(R.id.subscriptionFragment) { navigator.navigateToSubscription(activity) }
        lands(R.id.authenticationFragment) { navigator.navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON) }
        lands(R.id.commentsFragment) { navigator.navigateToComments(activity, Bundle()) }
        lands(R.id.newCommentFragment) { navigator.navigateToNewComment(activity, Bundle()) }
        // This command is given a CONTAINER_ID holding a random UUID string; the comments commands
        // before it get empty bundles.
        lands(R.id.commentsProfileFragment) { navigator.navigateToCommentsProfile(activity, bundleOf("CONTAINER_ID" to UUID.randomUUID().toString())) }

        // Watch is a tab, so it is checked on the nested controller rather than the main one.
        navigator.navigateToWatch(activity)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.watchFragment, activity.tabNav().currentDestination?.id)

        // openUrl reaches no destination; it starts an ACTION_VIEW intent, read back from the
        // activity's shadow.
        navigator.openUrl("https://news.example/terms", activity)
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://news.example/terms", opened.dataString)

        // Runs last with no pop afterwards, since nothing is checked after it.
        navigator.navigateToOnboarding(activity)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.onboardingFragment, activity.mainNav().currentDestination?.id)
    }
}
