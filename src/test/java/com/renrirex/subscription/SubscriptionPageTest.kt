package com.renrirex.subscription

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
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
import org.robolectric.annotation.GraphicsMode
import uk.selrivik.launch.Screens

/** The navigator's subscription command opens the subscription feature's wall, then its plans page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class SubscriptionPageTest {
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

    private fun MainActivity.shows(text: String): Boolean = RenrirexStart.idleUntil {
        RenrirexStart.frame(this)
        text in ArrayList<String>().also { Screens.texts(window.decorView, it) }
    }

    /** Runs the click action of the Compose node whose merged texts hold text. */
    private fun tap(view: View, text: String): Boolean = when (view) {
        is ViewRootForTest -> tap(view.semanticsOwner.rootSemanticsNode, text)
        is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text) }
        else -> false
    }

    private fun tap(node: SemanticsNode, text: String): Boolean {
        val onClick = node.config.getOrElseNullable(SemanticsActions.OnClick) { null }
        val texts = node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty()
        if (onClick != null && texts.any { it.text == text }) return onClick.action?.invoke() ?: false
        return node.children.any { tap(it, text) }
    }

    @Test
    fun subscriptionCommandOpensTheWallAndPlansOfAnUnpaidUser() {
        val activity = RenrirexStart.launch().get()
        MainActivityNavigator().navigateToSubscription(activity)
        // a logged-out user who has not paid stays on the wall, which offers to join
        assertTrue(activity.shows("Join now"))
        val mainNav = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController
        assertEquals(R.id.subscriptionFragment, mainNav.currentDestination?.id)

        assertTrue(tap(activity.window.decorView, "Join now"))
        assertTrue(activity.shows("Choose your plan"))
        // the store (Play Billing, not reachable under Robolectric) lists no plans: none is offered
        assertTrue(activity.shows("Plans are not available right now"))
    }
}
