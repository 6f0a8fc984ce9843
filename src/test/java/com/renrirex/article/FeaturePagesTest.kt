package com.renrirex.article

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.core.navigation.SharedDestinations
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment
import com.renrirex.navigation.Destination
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.standin.ContentServer
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

/**
 * The article feature's pages, opened from a tab as the app's navigator hands a destination to it
 * (as a tap on a teaser or a drawer category does), draw what the content server holds.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class FeaturePagesTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = server.stop()

    private fun MyGBNFragment.open(destination: Destination) {
        CoroutineScope(Dispatchers.Main).launch { navigator.setDestination(destination) }
        ShadowLooper.idleMainLooper()
    }

    private fun Fragment.showsAll(vararg wanted: String): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        val texts = ArrayList<String>()
        while (System.currentTimeMillis() < deadline) {
            // the clock moves on, so the navigation's transition ends
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            // a drawing pass lays out what the page composed
            requireView().draw(Canvas(Bitmap.createBitmap(requireView().width, requireView().height, Bitmap.Config.ARGB_8888)))
            texts.clear()
            Screens.texts(requireView(), texts)
            if (wanted.all { it in texts }) return texts
            Thread.sleep(20)
        }
        throw AssertionError("${wanted.toList()} not all in $texts")
    }

    private fun startOnMyGbn(): MyGBNFragment {
        val activity = RenrirexStart.launch(factory = RenrirexStart.featurePlaceholders).get()
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        ShadowLooper.idleMainLooper()
        val bottomMenu = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val myGbn = (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MyGBNFragment
        myGbn.showsAll(activity.getString(R.string.gb_news_error_title))
        return myGbn
    }

    @Test
    fun sectionPageShowsItsTitleAndPosts() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Section(588563271))
        myGbn.showsAll("Money", "Markets rally as rates hold")
    }

    @Test
    fun authorPageShowsTheAuthorAndTheirPosts() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Author(4101))
        val texts = myGbn.showsAll("Jane Carter", "Ten walks for the weekend")
        assertFalse("Markets rally as rates hold" in texts)
    }

    @Test
    fun presenterPageShowsThePresenterAndTheirPosts() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Presenter(702))
        val texts = myGbn.showsAll("Alex Morgan", "Pension changes explained")
        assertFalse("Markets rally as rates hold" in texts)
    }

    @Test
    fun showDetailsPageShowsTheShowAndItsEpisode() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Show(601))
        myGbn.showsAll("Breakfast Live", "The news, the weather and your calls.")
    }

    @Test
    fun articlePageShowsTheArticlesTitleAuthorAndBody() {
        val myGbn = startOnMyGbn()
        myGbn.open(SharedDestinations.Article(9002, 588563269))
        myGbn.showsAll("Ten walks for the weekend", "By Jane Carter", "From coastal paths to city parks, these walks suit every level.")
    }
}
