package com.renrirex.selrivik

import android.content.Context
import android.Manifest
import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import com.renrirex.core.preferences.OnboardingPreferences
import com.google.firebase.remoteconfig.RemoteConfigServer
import org.junit.Rule
import org.robolectric.shadows.ShadowLooper
import android.net.ConnectivityManager
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyratra.android.Taboola
import com.fentario.OBSDK.Outbrain
import com.pushwoosh.Pushwoosh
import com.renrirex.core.BuildConfig
import com.renrirex.database.SelriVikDatabase
import com.zendevia.common.SdkStateHolder
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.createKey
import com.renrirex.selrivik.presentation.initializer.ClientErrorReporterInitializer
import com.renrirex.stacktrace.StackTraceLogger
import com.renrirex.standin.ContentServer
import io.piano.android.analytics.PianoAnalytics
import io.piano.android.id.PianoId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import androidx.compose.ui.test.performTextInput
import org.robolectric.Robolectric
import com.renrirex.core.sourcepoint.presentation.SourcePointConfigurationActivity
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
    @get:Rule
    val compose = createEmptyComposeRule()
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
        // The Firework SDK, started with the app's channel.
        assertTrue(SdkStateHolder.isSdkInitialized())
        assertEquals(BuildConfig.FIREWORK_CHANNEL_ID, GlobalDiScope.provide<String>(createKey("CLIENT_ID_QUALIFIER", String::class.java)))
    }

    @Test
    fun firstRunGoesThroughOnboardingToTheMainScreen() {
        RenrirexStart.publish(RenrirexStart.firstRun)
        val activity = RenrirexStart.launch().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.onboardingFragment, host.navController.currentDestination?.id)
        signInThroughOnboarding(activity)
        next("Welcome, friend", "Already a member?")

        await { host.navController.currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, host.navController.currentDestination?.id)

        // The next start of the signed-in user skips onboarding.
        val again = RenrirexStart.launch().get()
        val nextHost = again.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        assertEquals(R.id.bottomMenuFragment, nextHost.navController.currentDestination?.id)
    }

    @Test
    fun onboardingOffersTheStoredTopicsAndTheReadersPickIsFollowed() {
        RenrirexStart.publish(RenrirexStart.firstRun)
        val activity = RenrirexStart.launch().get()
        signInThroughOnboarding(activity)
        next("Welcome, friend", "Continue")
        // the content server's onboarding topics: the reader follows Money
        next("Lifestyle", "Money")
        next("Choose your topics", "Continue")
        next("Choose your presenters", "Continue")
        next("Choose your shows", "Continue")
        next("Newsletters", "Continue")
        // My Feed shows the posts of the followed topic alone
        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        await { host.navController.currentDestination?.id == R.id.bottomMenuFragment }
        activity.findViewById<android.view.View>(R.id.nav_graph_mygbn).performClick()
        next("My Feed", "My Feed")
        // the feed may show every topic's posts before the reader's pick reaches it
        await {
            compose.onAllNodesWithText("Markets rally as rates hold").fetchSemanticsNodes().isNotEmpty() &&
                compose.onAllNodesWithText("Ten walks for the weekend").fetchSemanticsNodes().isEmpty()
        }
        compose.onAllNodesWithText("Markets rally as rates hold").onFirst().assertExists()
        assertTrue(compose.onAllNodesWithText("Ten walks for the weekend").fetchSemanticsNodes().isEmpty())
    }

    /** The new onboarding's first steps up to its offer of membership, signing in (ada@example.com) on the way. */
    private fun signInThroughOnboarding(activity: Activity) {
        next("Welcome to SelriVik", "Continue")
        next("Your privacy", "Allow and continue")
        answerConsent(activity)
        assertTrue(OnboardingPreferences(context).isCmpRequestAnswered())
        next("What's new", "Continue")
        next("Britain's news channel", "Log in")
        // The log-in step's form signs in at the identity stand-in, which reports back through the app's bridge.
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1")
        await { compose.onAllNodesWithText("Sign in to your account").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        next("Sign in more easily", "Not Now") // the offer of a passkey
        next("Unlock full access", "Maybe later")
    }

    @Test
    fun legacyFirstRunAsksForPushesAndConsentThenOpensTheMainScreen() {
        RenrirexStart.publish(RenrirexStart.returningUser) // its legacy onboarding flag, consent not answered yet
        val activity = RenrirexStart.launch().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        next("Stay informed", "Turn on notifications")
        next("Your privacy", "Choose cookies")
        answerConsent(activity)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        await { host.navController.currentDestination?.id == R.id.bottomMenuFragment }
        assertEquals(R.id.bottomMenuFragment, host.navController.currentDestination?.id)
        assertTrue(OnboardingPreferences(context).isCmpRequestAnswered())
        // The answer ran the consent-gated initializers: Taboola and Outbrain start with the app's ids.
        assertEquals(context.getString(R.string.taboola_publisher_id), Taboola.getPublisherInfo()?.publisherName)
        assertEquals(context.getString(R.string.outbrain_installation_id), Outbrain.getPartnerKey())
    }

    @Test
    fun interruptedOnboardingResumesAtItsLastStep() {
        RenrirexStart.publish(RenrirexStart.firstRun)
        OnboardingPreferences(context).setLastNewOnboardingRoute("new_onboarding_whats_new")
        RenrirexStart.launch()
        compose.waitForIdle()
        compose.onNodeWithText("What's new").assertExists()
    }

    @Test
    fun onboardingStartIsReportedToTheClientErrorEndpoint() {
        RenrirexStart.publish(RenrirexStart.firstRun + ("android_enable_trace_logging" to true))
        try {
            // The trace-logging switch is read from Remote Config at its first use, so the second start reports for sure.
            RenrirexStart.launch()
            RenrirexStart.launch()
            assertTrue(RenrirexStart.idleUntil { server.clientErrors.reports.isNotEmpty() })
            val report = server.clientErrors.reports.first()
            assertEquals("android", report.getString("app"))
            assertTrue(report.getString("stack").contains("navigateToOnboarding"))
        } finally {
            RenrirexStart.publish(mapOf("android_enable_trace_logging" to false))
        }
    }

    private fun await(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    /** Waits for an onboarding step that shows [shown], then taps the button labelled [tap]. */
    private fun next(shown: String, tap: String) {
        await { compose.onAllNodesWithText(shown).fetchSemanticsNodes().isNotEmpty() }
        val button = compose.onNodeWithText(tap, substring = true)
        runCatching { button.performScrollTo() } // a step's button is in its scrolling body or fixed below it
        button.performClick()
        compose.waitForIdle()
    }

    /**
     * The consent page the step starts (SourcePointConfigurationActivity) answers: the consent
     * library's stand-in shows no message and ends the flow with the consents given, so the page
     * finishes with its result, which goes back to the step.
     */
    private fun answerConsent(activity: Activity) {
        val consent = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SourcePointConfigurationActivity::class.java.name, consent.intent.component?.className)
        val page = Robolectric.buildActivity(SourcePointConfigurationActivity::class.java, consent.intent).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        shadowOf(activity).receiveResult(consent.intent, shadowOf(page).resultCode, shadowOf(page).resultIntent)
    }

    /** A reader who answered consent on an earlier run: the answer is stored when the app starts. */
    class ReturningReaderApplication : SelriVikApplication() {
        override fun onCreate() {
            // What an earlier test of this JVM started goes, as with a new process.
            listOf(Taboola::class.java to "publisherInfo", Outbrain::class.java to "partnerKey")
                .forEach { (sdk, field) -> sdk.getDeclaredField(field).apply { isAccessible = true }.set(null, null) }
            OnboardingPreferences(this).setCmpRequestAnswered()
            super.onCreate()
        }
    }

    @Test
    @Config(application = ReturningReaderApplication::class)
    fun aReturningReadersStartRunsTheConsentGatedInitializers() {
        assertEquals(context.getString(R.string.taboola_publisher_id), Taboola.getPublisherInfo()?.publisherName)
        assertEquals(context.getString(R.string.outbrain_installation_id), Outbrain.getPartnerKey())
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

        // The home page's display reached the analytics tracker (Piano).
        assertTrue(PianoAnalytics.getInstance().sentEvents.any { event -> event.name == "page.display" && event.properties.any { it.value == "homepage" } })

        // The startup sync stored the top-stories categories for the next start.
        assertTrue(SelriVikDatabase.DATABASE_NAME in context.databaseList())

        val manager = context.getSystemService(ConnectivityManager::class.java)
        assertEquals(1, shadowOf(manager).networkCallbacks.size)
        controller.pause().stop()
        assertTrue(shadowOf(manager).networkCallbacks.isEmpty())
    }

    /** A first start whose published top-stories category list is empty still leaves the splash for the main screen. */
    @Test
    fun anEmptyPublishedCategoryListStillEndsTheSplash() {
        RenrirexStart.publish(RenrirexStart.returningUser + ("categories_parametrization" to """{"categories":[]}"""))
        try {
            RenrirexStart.answeredConsent(context)
            val activity = RenrirexStart.launch().get()
            assertTrue(activity.readyToDismissSplash)
            val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
            assertEquals(R.id.bottomMenuFragment, host.navController.currentDestination?.id)
        } finally {
            // the console's values outlive the test: the next start gets the built-in list again
            RemoteConfigServer.published.remove("categories_parametrization")
        }
    }
}
