package com.renrirex.selrivik

import android.content.Context
import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.pushwoosh.Pushwoosh
import com.renrirex.database.SelriVikDatabase
import com.renrirex.selrivik.presentation.initializer.ClientErrorReporterInitializer
import com.renrirex.stacktrace.StackTraceLogger
import com.renrirex.standin.ContentServer
import io.piano.android.id.PianoId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/**
 * The start: the Application runs its initializers; MainActivity keeps the splash until the
 * startup sync (sections and layout contracts from the content server, top-stories categories from
 * Remote Config into Room) is done, then opens the bottom-menu screen for a returning user; while
 * it is started it watches Wi-Fi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class StartTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun applicationRunsItsInitializers() {
        assertTrue(Timber.treeCount > 0)
        assertTrue(Pushwoosh.getInstance().isRegistered)
        assertTrue(PianoId.aid != null)
        assertTrue(StackTraceLogger.getReporter() is ClientErrorReporterInitializer)
    }

    @Test
    fun firstRunGoesToOnboarding() {
        // The onboarding screen is a feature fragment out of the build: an empty page stands in.
        val activity = RenrirexStart.launch(factory = RenrirexStart.featurePlaceholders).get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun splashStaysUntilStartupSyncThenMainScreenWithTabsAndWifiWatch() {
        RenrirexStart.answeredConsent(context)
        val controller = RenrirexStart.launch()
        val activity = controller.get()
        assertTrue(activity.readyToDismissSplash)
        assertTrue(activity.viewModel.syncLayoutContract.value)

        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.bottomMenuFragment, host.navController.currentDestination?.id)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.mainBottomNavigationView)
        assertEquals(5, tabs.menu.size())
        assertFalse(tabs.menu.findItem(R.id.nav_graph_menu).isVisible)

        // The startup sync stored the top-stories categories for the next start.
        assertTrue(SelriVikDatabase.DATABASE_NAME in context.databaseList())

        val manager = context.getSystemService(ConnectivityManager::class.java)
        assertEquals(1, shadowOf(manager).networkCallbacks.size)
        controller.pause().stop()
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }
}
