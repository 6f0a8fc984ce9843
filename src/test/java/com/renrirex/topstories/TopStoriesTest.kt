package com.renrirex.topstories

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import androidx.navigation.fragment.NavHostFragment
import com.renrirex.selrivik.R
import uk.selrivik.launch.Screens

/**
 * The bottom menu starts on the top-stories tab: its home feed shows the categories and the
 * teasers the content server holds, and a tap on a teaser opens that article.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class TopStoriesTest {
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
        assertTrue(texts(root).toString(), RenrirexStart.idleUntil { RenrirexStart.frame(activity); headline in texts(root) })
        assertTrue(texts(root).containsAll(listOf("Home", "Money", "Ten walks for the weekend")))

        nodes(root).first { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == headline } &&
                node.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // the article page draws its body in a text view, so the view tree's texts are read
        val shown = ArrayList<String>()
        val bottomMenu = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tab = (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val opened = RenrirexStart.idleUntil {
            RenrirexStart.frame(activity)
            shown.clear()
            Screens.texts(tab.requireView(), shown)
            "Shares climbed across Europe as the central bank held rates." in shown
        }
        assertTrue(shown.toString(), opened)
    }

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
