/*
 * Tests that open a live blog article through the menu tab's navigator, wait until the content
 * server counts exactly one socket follower for it and clear the request log. They then put a new
 * post into the article's body and store it, so the socket announces it. One test checks that the
 * page shows the new post beside the existing one. The other opens through the alternative
 * endpoint and checks, from the request log, which endpoint the refresh used.
 */
package com.renrirex.article

import androidx.test.core.app.ApplicationProvider
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.menu.presentation.MenuFragment
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.TabPages.showsAll
import com.renrirex.selrivik.TabPages.tab
import com.renrirex.standin.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * A live blog article, opened as a teaser tap opens it (the app's navigator), follows its live blog
 * socket and shows the post the content server adds to it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class LiveBlogTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        // Activities are closed before the server stops, so none of them is still talking to a
        // stopped server.
        RenrirexStart.closeAll()
        server.stop()
    }

    /** Opens the live blog as the navigator does and adds a post to it at the content server. */
    private fun openLiveBlogAndAddAPost(destination: SharedDestinations.Article): MenuFragment {
        val menu = RenrirexStart.launch().get().tab(R.id.nav_graph_menu) as MenuFragment
        CoroutineScope(Dispatchers.Main).launch { menu.navigator.setDestination(destination) }
        ShadowLooper.idleMainLooper()
        menu.showsAll("Election night live", "Polling stations open")
        // The request log is cleared here, so later assertions only see requests made after the
        // post was added.
        assertTrue(RenrirexStart.idleUntil { server.liveBlogFollowers(9010) == 1 })
        server.requested.clear()

        val article = (0 until server.articles.length()).map { server.articles.getJSONObject(it) }.single { it.getLong("id") == 9010L }
        // org.json's put(index, value) sets position 1 of the body array, padding with nulls if
        // the array is shorter.
        article.getJSONArray("body").put(
            1,
            JSONObject().put("headline", "Polls close").put("body", "<p>The count begins.</p>").put("source", "listicle")
                .put("media_type", "").put("published_at", 1765820000),
        )
        server.storeArticle(article)
        return menu
    }

    @Test
    fun liveBlogShowsThePostsItsSocketAnnounces() {
        openLiveBlogAndAddAPost(SharedDestinations.Article(9010, 588563270)).showsAll("Polls close", "Polling stations open")
    }

    @Test
    fun liveBlogOpenedFromAMediaEmbedRefreshesFromItsEndpoint() {
        // a media embed's article link opens the article on the alternative endpoint
        openLiveBlogAndAddAPost(SharedDestinations.Article(9010, 588563270, alternativeEndpoint = true)).showsAll("Polls close")
        // Paths are matched exactly: the poll path must be present and the plain getpost path
        // absent.
        assertTrue("/content/r/kappa/api/v2/reader/getpostpoll" in server.requested)
        assertFalse("/content/r/kappa/api/v2/reader/getpost" in server.requested)
    }
}
