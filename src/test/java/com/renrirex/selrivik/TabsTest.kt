package com.renrirex.selrivik

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.listen.presentation.screens.main.presentation.ListenFragment
import com.renrirex.menu.presentation.MenuFragment
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import com.renrirex.watch.presentation.screens.main.presentation.WatchFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

/**
 * The bottom menu's tabs open their own fragments, which show their first page: My GBN's, for a
 * reader who is not a member, is the page that asks them to become one; the menu's, its search, the
 * menu layout's rows and settings, which opens the settings screen; listen's, the live radio page:
 * the programme on air from the content server's schedule, its presenters and description; watch's,
 * the live TV page: the live layout's clips and the schedule's coming programmes. In the menu a
 * section expands to its children and a link-out opens in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class TabsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        // Without a stored consent answer, a returning user's start shows the push and consent
        // steps instead of the bottom menu, so the tabs would not be reachable.
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The tab's fragment is two hosts deep: the main host's primary fragment is the bottom-menu
     * fragment, whose own host holds the tab. Idling the looper first lets the click's navigation
     * commit; each !! fails the test if a host has no primary fragment yet.
     */
    private fun MainActivity.tab(tab: Int): Fragment {
        findViewById<View>(tab).performClick()
        ShadowLooper.idleMainLooper()
        val bottomMenu = (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tabs = bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment
        return tabs.childFragmentManager.primaryNavigationFragment!!
    }

    /**
     * Never returns false: each round idles the looper, draws a frame and collects every text
     * again, returning true on the first match, and a miss after 10 seconds throws with the texts
     * last seen, so assertTrue around it only documents intent.
     */
    private fun Fragment.shows(text: String): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        val texts = ArrayList<String>()
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            RenrirexStart.frame(requireActivity())
            texts.clear()
            Screens.texts(requireView(), texts)
            if (text in texts) return true
            Thread.sleep(20)
        }
        throw AssertionError("$text not in $texts")
    }

    @Test
    fun eachTabShowsItsFragmentAndFirstPage() {
        val activity = RenrirexStart.launch().get()

        val myGbn = activity.tab(R.id.nav_graph_mygbn)
        assertTrue(myGbn.toString(), myGbn is MyGBNFragment)
        assertTrue(myGbn.shows(activity.getString(R.string.subscription_not_subscribed_item1)))

        val listen = activity.tab(R.id.nav_graph_listen)
        assertTrue(listen.toString(), listen is ListenFragment)
        for (text in listOf("Presented by Alex Morgan", "News, sport and the papers to start the day")) assertTrue(listen.shows(text))

        val watch = activity.tab(R.id.nav_graph_watch)
        assertTrue(watch.toString(), watch is WatchFragment)
        for (text in listOf("The week in review, in ninety seconds", "Join the live conversation", "Breakfast Live")) assertTrue(watch.shows(text))

        // The menu goes last because its Settings row leaves the bottom menu for the settings
        // screen.
        val menu = activity.tab(R.id.nav_graph_menu)
        assertTrue(menu.toString(), menu is MenuFragment)
        for (entry in listOf("Search", "Money", "Lifestyle", "Settings")) assertTrue(menu.shows(entry))
        // The action is invoked directly because the row is found in the semantics tree, not as a
        // View; the settings destination belongs to the main graph, so the main host is checked,
        // not the tab's host.
        nodes(menu.requireView()).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Settings" }
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val main = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertTrue(RenrirexStart.idleUntil { main.navController.currentDestination?.id == R.id.settingsFragment })
    }

    /**
     * Waits with shows first, so first() only runs once the text is drawn; it still throws if no
     * clickable node holds that exact text in its own merged Text.
     */
    private fun Fragment.tap(text: String) {
        shows(text)
        nodes(requireView()).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun menuExpandsASectionAndOpensALinkOutInTheBrowser() {
        val menu = RenrirexStart.launch().get().tab(R.id.nav_graph_menu)
        // Expanding the section is what brings its child Travel onto the page.
        menu.tap("Lifestyle")
        assertTrue(menu.shows("Travel"))
        menu.tap("Shop")
        // The browser intent is read from the application's shadow, and nextStartedActivity
        // removes it from the recorded queue, so reading it again would give the next start or
        // null.
        val opened = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals("https://shop.newsportal.example/", opened.dataString)
    }

    /** The merged semantics nodes of every Compose view under v (a clickable row holds its texts). */
    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.rootSemanticsNode)) { level ->
            level.flatMap { it.children }.takeIf { it.isNotEmpty() }
        }.flatten().toList()
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }
}
