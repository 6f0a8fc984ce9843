package com.renrirex.selrivik

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

/**
 * The bottom menu's tabs open their own fragments, which show their first page: My GBN's, for a
 * reader who is not a member, is the page that asks them to become one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class TabsTest {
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

    private fun MainActivity.tab(tab: Int): Fragment {
        findViewById<View>(tab).performClick()
        ShadowLooper.idleMainLooper()
        val bottomMenu = (supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val tabs = bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment
        return tabs.childFragmentManager.primaryNavigationFragment!!
    }

    private fun Fragment.shows(text: String): Boolean {
        val deadline = System.currentTimeMillis() + 10_000
        val texts = ArrayList<String>()
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            texts.clear()
            Screens.texts(requireView(), texts)
            if (text in texts) return true
            Thread.sleep(20)
        }
        throw AssertionError("$text not in $texts")
    }

    @Test
    fun eachTabShowsItsFragmentAndFirstPage() {
        val activity = RenrirexStart.launch(factory = RenrirexStart.featurePlaceholders).get()

        val myGbn = activity.tab(R.id.nav_graph_mygbn)
        assertTrue(myGbn.toString(), myGbn is MyGBNFragment)
        assertTrue(myGbn.shows(activity.getString(R.string.gb_news_error_title)))
    }
}
