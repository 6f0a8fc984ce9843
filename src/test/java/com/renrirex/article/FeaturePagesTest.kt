/*
 * Robolectric tests that start the app, switch to the MyGBN tab and hand that tab's navigator a
 * destination, then poll the drawn view tree until the expected texts appear. Each test gets a new
 * content server in setUp, with the returning user's state published and consent answered, and the
 * server is stopped in tearDown. `open` runs the navigation on the main looper, and `showsAll`
 * repeatedly advances the clock, forces a draw and collects texts until every wanted string is
 * present. The YouTube player and ad grid tests compose straight into a bare ComponentActivity, so
 * they skip the tab and the navigator.
 */
package com.renrirex.article

import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorvolia.src.services.liveComments.CommentsStore
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.dorvolia.src.services.liveComments.StoredComment
import com.renrirex.article.presentation.screens.components.YTPlayer
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.core.shared.presentation.SelriVikDrawerViewModel
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment
import com.renrirex.navigation.Destination
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import com.renrirex.uicomponents.SelriVikAds
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import uk.selrivik.launch.Screens

/**
 * The article feature's pages, opened from a tab as the app's navigator hands a destination to it
 * (as a tap on a teaser or a drawer category does), draw what the content server holds; their
 * follow (the top bar's star), expand (the bio's show more) and like actions take effect at once.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class FeaturePagesTest {
    /**
     * An empty rule launches no activity of its own. The tests launch their activities themselves
     * and use the rule only to find semantics nodes and to wait for Compose to go idle.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * Assigned anew before each test and stopped after it, so no test sees requests logged by
     * another test.
     */
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The coroutine on Dispatchers.Main only posts to the main looper. The idle that follows is
     * what runs it and the work it posts, so the destination is already handed when this returns.
     */
    private fun MyGBNFragment.open(destination: Destination) {
        CoroutineScope(Dispatchers.Main).launch { navigator.setDestination(destination) }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Returns the texts of the last pass, so callers can also assert what is absent. With no
     * wanted strings it returns after the first pass, because `all` on an empty array is true. It
     * gives up after 20 s of wall time and lists both what was wanted and what was last seen.
     */
    private fun Fragment.showsAll(vararg wanted: String): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        val texts = ArrayList<String>()
        while (System.currentTimeMillis() < deadline) {
            // the clock moves on, so the navigation's transition ends (Compose's test clock with it)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            // a drawing pass lays out what the page composed
            requireView().draw(Canvas(Bitmap.createBitmap(requireView().width, requireView().height, Bitmap.Config.ARGB_8888)))
            // Cleared on each pass, so both the result and the error message reflect only the
            // latest drawing.
            texts.clear()
            Screens.texts(requireView(), texts)
            // Each wanted string must equal a collected text exactly; a text that only contains it
            // does not count.
            if (wanted.all { it in texts }) return texts
            Thread.sleep(20)
        }
        throw AssertionError("${wanted.toList()} not all in $texts")
    }

    /**
     * The MyGBN fragment sits two NavHostFragments deep. The main container's primary fragment is
     * the bottom menu, and the MyGBN page is the primary fragment of the bottom menu's own
     * container. Waiting for the not-subscribed item makes sure the tab has drawn before any
     * destination is handed to it.
     */
    private fun startOnMyGbn(): MyGBNFragment {
        val activity = RenrirexStart.launch().get()
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        ShadowLooper.idleMainLooper()
        // The `!!` and the casts fail at once if the tab tap has not yet made these fragments
        // primary.
        val bottomMenu = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val myGbn = (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MyGBNFragment
        myGbn.showsAll(activity.getString(R.string.subscription_not_subscribed_item1))
        return myGbn
    }

    @Test
    fun sectionPageShowsItsTitleAndPosts() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Section(588563271))
        myGbn.showsAll("Money", "Markets rally as rates hold")
    }

    /** Taps the first node showing text (a star, a link). */
    private fun tap(text: String) = compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun authorPageShowsTheAuthorAndTheirPostsAndIsFollowedAndExpanded() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Author(4101))
        // The texts are kept so the test can check that a post from the section page is not listed
        // among the author's posts.
        val texts = myGbn.showsAll("Jane Carter", "Ten walks for the weekend", "Show more", "☆")
        assertFalse("Markets rally as rates hold" in texts)
        // A semantics click only schedules the change, so each tap is followed by showsAll to wait
        // for the new label.
        tap("Show more")
        myGbn.showsAll("Show less")
        tap("☆")
        myGbn.showsAll("★")
    }

    @Test
    fun presenterPageShowsThePresenterAndTheirPostsAndIsFollowedAndExpanded() {
        val myGbn = startOnMyGbn()
        // Same flow as the author page: both the bio toggle and the follow star must flip.
        myGbn.open(SharedDestinations.Presenter(702))
        val texts = myGbn.showsAll("Alex Morgan", "Pension changes explained", "Show more", "☆")
        assertFalse("Markets rally as rates hold" in texts)
        tap("Show more")
        myGbn.showsAll("Show less")
        tap("☆")
        myGbn.showsAll("★")
    }

    @Test
    fun showDetailsPageShowsTheShowAndItsEpisodeAndIsFollowed() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Show(601))
        myGbn.showsAll("Breakfast Live", "The news, the weather and your calls.", "☆")
        tap("☆")
        myGbn.showsAll("★")
    }

    @Test
    fun articlePageShowsTheArticlesTitleAuthorAndBody() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Article(9002, 588563269))
        myGbn.showsAll("Ten walks for the weekend", "By Jane Carter", "From coastal paths to city parks, these walks suit every level.")
    }

    @Test
    fun articleVideoIsLookedUpByTheUvidOfItsContainer() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Article(9004, 588563269))
        myGbn.showsAll("Autumn recipes to try")
        // idleUntil returns true once the server's request log holds this stream path, which shows
        // the video lookup was made even if no player text is drawn.
        assertTrue(RenrirexStart.idleUntil { "/simplestream/streams/api/show/stream/5501" in server.requested })
    }

    @Test
    fun articleYouTubePlayerStopsObservingItsHostWhenItLeaves() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Flipping this state to false removes YTPlayer from composition, which must remove its
        // lifecycle observer.
        val shown = mutableStateOf(true)
        activity.setContent { if (shown.value) YTPlayer("M7lc1UVf-VE", false) {} }
        compose.waitForIdle()
        // Taken after the first composition, so the count already includes the player's observer;
        // removal should drop it by exactly one.
        val observers = (activity.lifecycle as LifecycleRegistry).observerCount
        shown.value = false
        compose.waitForIdle()
        assertEquals(observers - 1, (activity.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test
    fun articleOutbrainGridOfAPageOpenedAfterOneWasDestroyedHoldsTheNewPage() {
        val postUrl = "https://www.broadcaster.example/ten-walks"
        val first = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        first.get().setContent { SelriVikAds.OutbrainGrid(postUrl, "installation", false) }
        compose.waitForIdle()
        // the page closes, and the same article opens again on a new page
        first.pause().stop().destroy()
        val second = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        second.setContent { SelriVikAds.OutbrainGrid(postUrl, "installation", false) }
        compose.waitForIdle()
        // Depth-first listing of the whole tree, the root first, so the check below reaches every
        // nested view.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Identity (`===`) against the destroyed activity catches any view still created from, or
        // wrapped around, that activity's context.
        assertFalse("the new page shows a widget made for the destroyed one", views(second.window.decorView).any { it.context === first.get() })
    }

    @Test
    fun articleYouTubePlayerPlaysWhenAutoplayIsAllowedBeforeItIsReady() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val autoPlay = mutableStateOf(false)
        activity.setContent { YTPlayer("M7lc1UVf-VE", autoPlay.value) {} }
        compose.waitForIdle()
        // the connection turns out to allow autoplay before the player's page reports ready
        autoPlay.value = true
        compose.waitForIdle()
        // the player's page loads once the network is up
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks
            .forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        ShadowLooper.idleMainLooper()
        fun webView(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        // The `!!` fails if the player has not yet added a WebView anywhere under the decor view.
        val page = shadowOf(webView(activity.window.decorView)!!)
        val bridge = page.getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // The bridge's callbacks are sent in the order the page would send them: the IFrame API is
        // ready first, then the player is ready.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        ShadowLooper.idleMainLooper()
        // The last URL is also the failure message, so a failed assertion shows what the player
        // loaded instead.
        assertTrue(page.lastLoadedUrl, page.lastLoadedUrl.startsWith("javascript:loadVideo("))
    }

    @Test
    fun articlesTopicOpensItsSectionFromItsFirstLetter() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Article(9002, 588563269))
        myGbn.showsAll("Ten walks for the weekend")
        // the "More about" line under the article names its section; a tap on its first letter
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText("More about: "))
        val header = compose.onAllNodesWithText("More about: ").onFirst().fetchSemanticsNode().boundsInRoot
        val topics = compose.onAllNodesWithText("Lifestyle")
        // More than one node can read "Lifestyle". Only the one below the header and left-aligned
        // with it is the topic. If none matches, indexOfFirst gives -1 and the indexing on the
        // next line fails.
        val topic = topics.fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.top >= header.bottom && it.boundsInRoot.left == header.left }
        // Clicks one pixel in from the node's left edge at its vertical centre, which lands on the
        // first letter.
        topics[topic].performTouchInput { click(Offset(1f, centerY)) }
        // opens the section's page, in the article's place
        var texts = myGbn.showsAll("Lifestyle", "Ten walks for the weekend")
        val deadline = System.currentTimeMillis() + 10_000
        // The article can stay in the tree during the transition, so the texts are re-read for up
        // to 10 s until "More about: " is gone. Each showsAll call can itself wait up to 20 s.
        while ("More about: " in texts && System.currentTimeMillis() < deadline) texts = myGbn.showsAll("Lifestyle")
        assertFalse("More about: " in texts)
    }

    @Test
    fun articleShowsItsCommentCountAndIsFollowedAndLiked() {
        val myGbn = startOnMyGbn()
        // a signed-in reader's session, in the app's own store (as sign-in leaves it)
        val drawerModel = ViewModelProvider(myGbn.requireActivity())[SelriVikDrawerViewModel::class.java]
        val authDataStore = SelriVikDrawerViewModel::class.java.getDeclaredField("authDataStore")
            .apply { isAccessible = true }.get(drawerModel) as AuthDataStore
        runBlocking { authDataStore.saveNativeTokens(sessionToken = "session-1", accessToken = "access-1") }
        // two readers' comments on the article, at the comments server
        CommentsStore.clear()
        CommentsStore.add("9002", StoredComment("Ann", "Lovely routes", time = 1))
        CommentsStore.add("9002", StoredComment("Bob", "Did the coastal one today", time = 2))
        myGbn.open(SharedDestinations.Article(9002, 588563269))
        // the action bar counts them
        myGbn.showsAll("Ten walks for the weekend", "☆", "2")
        tap("☆")
        myGbn.showsAll("★")
        compose.onAllNodesWithContentDescription("like").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        val deadline = System.currentTimeMillis() + 10_000
        // Reads the first value of the liked-ids flow on each pass and idles the looper between
        // reads, for up to 10 s. The assertion below then reports the final state.
        while ("9002" !in runBlocking { authDataStore.likedArticleIds.first() } && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue("9002" in runBlocking { authDataStore.likedArticleIds.first() })
    }

    @Test
    fun clipPageShowsTheClipWithItsActions() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Clip(9007, 601))
        myGbn.showsAll("The week in review, in ninety seconds", "From the budget to the weekend's storms.")
        // The clip page must offer a save action, found by its content description.
        compose.onAllNodesWithContentDescription("save").onFirst().assertExists()
    }
}
