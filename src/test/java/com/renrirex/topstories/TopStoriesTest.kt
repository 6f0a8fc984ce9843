package com.renrirex.topstories

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import org.json.JSONObject
import org.robolectric.shadows.ShadowLooper
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.renrirex.selrivik.R
import uk.selrivik.launch.Screens

/**
 * The bottom menu starts on the top-stories tab: its home feed shows the categories and the
 * teasers the content server holds, and a tap on a teaser opens that article; a category chip
 * switches to that section's feed, a pull refreshes the feed and the end of the list, where the
 * highlights block shows the week's reels, loads the next page; the clips carousel's tap opens the clip.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class TopStoriesTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        RenrirexStart.closeAll()
        server.stop()
    }

    @Test
    fun homeFeedShowsTheServersTeasersAndATapOpensTheArticle() {
        val activity = RenrirexStart.launch().get()
        val root = activity.window.decorView
        val headline = "Markets rally as rates hold"
        assertTrue(texts(root).toString(), RenrirexStart.idleUntil { compose.waitForIdle(); RenrirexStart.frame(activity); headline in texts(root) })
        assertTrue(texts(root).containsAll(listOf("Home", "Money", "Ten walks for the weekend")))

        nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == headline } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        tabShows(activity, "Shares climbed across Europe as the central bank held rates.")
    }

    @Test
    fun clipsCarouselShowsItsClipsAndATapOpensTheClip() {
        val activity = RenrirexStart.launch().get()
        shows("Markets rally as rates hold")
        // the home layout's clips carousel is its last block: the feed's next page and the highlights may
        // land below or above it, so each try steps down the feed, then back up; the tap is the clip the try saw, as
        // the next page that its reaching the feed's end asks for may land after it and move the carousel out of view
        val clip = "The week in review, in ninety seconds"
        val feed = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        var tap: (() -> Boolean)? = null
        val seen = {
            if (tap == null && has("Most watched clips")) {
                tap = compose.onAllNodesWithText(clip).fetchSemanticsNodes().firstOrNull()?.config?.getOrNull(SemanticsActions.OnClick)?.action
            }
            tap != null
        }
        await {
            seen() || listOf(250f, -250f).any { step ->
                (1..12).any { feed.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, step) }; seen() }
            }
        }
        tap!!()
        tabShows(activity, "From the budget to the weekend's storms.")
    }

    /** Runs frames until the top-stories tab's page (the feed, or the page a tap opened in its graph) shows text. */
    private fun tabShows(activity: FragmentActivity, text: String) {
        // the article page draws its body in a text view, so the view tree's texts are read
        val shown = ArrayList<String>()
        val bottomMenu = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tab = (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val opened = RenrirexStart.idleUntil {
            compose.waitForIdle()
            RenrirexStart.frame(activity)
            shown.clear()
            Screens.texts(tab.requireView(), shown)
            text in shown
        }
        assertTrue(shown.toString(), opened)
    }

    @Test
    fun categoryChipSwitchesToThatSectionsFeed() {
        RenrirexStart.launch()
        shows("Ten walks for the weekend")
        // the chip is the clickable node whose only text is the category's name
        compose.onNode(SemanticsMatcher("the Money chip") {
            it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Money") &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }).performClick()
        await { !has("Ten walks for the weekend") && has("Pension changes explained") }
        assertTrue(has("Markets rally as rates hold"))
    }

    @Test
    fun pullToRefreshShowsTheServersNewTeaser() {
        RenrirexStart.launch()
        shows("Markets rally as rates hold")
        server.posts.put(post(9101, "Storm warning for the coast", 1765900000))
        compose.onNode(feed()).performTouchInput { swipeDown() }
        shows("Storm warning for the coast")
    }

    @Test
    fun theEndOfTheFeedLoadsAndShowsTheNextPage() {
        RenrirexStart.launch()
        shows("Pension changes explained")
        val older = "Harbour lights return for winter"
        assertTrue(!has(older))
        // a swipe to the list's end asks for the next page (the posts not shown yet); its teasers are
        // appended above the highlights, which end the feed, so each try looks back up from the end
        val feed = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)).onFirst()
        var highlightsShown = false
        await {
            feed.performTouchInput { swipeUp() }
            ShadowLooper.idleMainLooper()
            // the highlights block at the end shows the highlights feed's reels
            highlightsShown = highlightsShown || has("The week in Westminster")
            (1..8).any { feed.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, -250f) }; has(older) }
        }
        assertTrue(highlightsShown)
    }

    /** A home-feed post of the content server, as its data files hold them. */
    private fun post(id: Long, headline: String, createdTs: Long) =
        JSONObject(server.posts.getJSONObject(0).toString()).put("id", id).put("headline", headline).put("created_ts", createdTs)

    private fun feed() = hasScrollAction() and hasAnyDescendant(hasText("Markets rally as rates hold"))

    private fun has(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun shows(text: String) = await { has(text) }

    /** The merged semantics nodes of every Compose view under v (a clickable row holds its texts). */
    private fun nodes(v: View): List<SemanticsNode> {
        return when {
            v.visibility != View.VISIBLE -> emptyList()
            v is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.rootSemanticsNode)) { level ->
                level.flatMap { it.children }.takeIf { it.isNotEmpty() }
            }.flatten().toList()
            v is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
    }

    private fun texts(v: View): List<String> =
        nodes(v).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
}
