/*
 * Runs the menu's search end to end in the real app. setUp starts the content backend, publishes a
 * returning user and records answered consent before launch, and tearDown closes the app before
 * stopping the server. The test types a query, checks that only the matching post is listed, then
 * opens it.
 */
package com.renrirex.menu

import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.TabPages.press
import com.renrirex.selrivik.TabPages.showsAll
import com.renrirex.selrivik.TabPages.tab
import com.renrirex.selrivik.TabPages.type
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The menu's search finds the content server's posts by their headline and a result opens its article. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class SearchTest {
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
    fun searchFindsPostsAndAResultOpensItsArticle() {
        // The menu tab of a freshly launched activity.
        val menu = RenrirexStart.launch().get().tab(R.id.nav_graph_menu)
        menu.press("Search")
        menu.type("rates")
        // showsAll waits for the matching headline and returns what is on screen; the query
        // "rates" must not also list the unrelated post.
        assertFalse("Ten walks for the weekend" in menu.showsAll("Markets rally as rates hold"))
        menu.press("Markets rally as rates hold")
        // Body text that appears only on the article page, showing that the result opened it.
        menu.showsAll("Shares climbed across Europe as the central bank held rates.")
    }
}
