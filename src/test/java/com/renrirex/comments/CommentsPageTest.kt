package com.renrirex.comments

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.standin.CommentsServer
import com.renrirex.comments.presentation.CommentsFragment
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class CommentsPageTest {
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
        CommentsStore.clear()
        RenrirexStart.closeAll()
        server.stop()
    }

    /** The comments command opens the comments page on its article's stored comments, newest first; a comment stored meanwhile shows up. */
    @Test
    fun commentsCommandShowsTheArticlesComments() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        CommentsStore.add("202", StoredComment("Cy", "Another article", time = 3))
        val activity = RenrirexStart.launch().get()
        MainActivityNavigator().navigateToComments(
            activity, bundleOf("CONTAINER_ID" to "101", "STORY_LINK" to "https://news.example/storm", "STORY_TITLE" to "Storm"),
        )
        ShadowLooper.idleMainLooper()
        val page = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment
        assertTrue(page is CommentsFragment)

        // the page follows the container on the comments server's event feed, which then tells it of a new comment
        waitFor { CommentsServer.followers(CommentsStore.containerUUID("101")) > 0 }
        CommentsStore.add("101", StoredComment("Di", "Thanks for the update", time = 4))
        val texts = ArrayList<String>()
        waitFor { texts.clear(); Screens.texts(page!!.requireView(), texts); "Di" in texts }
        assertEquals(listOf("Comments (3)", "Di", "Thanks for the update", "Bob", "Roads are clear now", "Ann", "Well reported"),
            texts.filterNot { it in setOf("Write a new comment?", "Reply") })
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
    }
}
