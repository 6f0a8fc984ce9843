package com.renrirex.subscription

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.testing.TestListenableWorkerBuilder
import com.android.billingclient.api.StandInPlayStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.selrivik.launch.Screens

/**
 * The navigator's subscription command opens the subscription feature's wall, then its plans page;
 * a signed-in reader's purchase (the store stand-in approves it only at the test's call) shows the
 * thank-you page and starts the receipt sync, whose worker sends the receipt that makes the reader a
 * member; a receipt whose purchase the store no longer holds is refused.
 */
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
        StandInPlayStore.clear()
        server.stop()
    }

    private fun MainActivity.shows(text: String): Boolean = RenrirexStart.idleUntil {
        RenrirexStart.frame(this)
        text in ArrayList<String>().also { Screens.texts(window.decorView, it) }
    }

    /** Runs the click action of the Compose node whose merged texts hold text, or types input into that field. */
    private fun tap(view: View, text: String, input: String? = null): Boolean = when (view) {
        is ViewRootForTest -> tap(view.semanticsOwner.rootSemanticsNode, text, input)
        is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text, input) }
        else -> false
    }

    private fun tap(node: SemanticsNode, text: String, input: String?): Boolean {
        val onClick = node.config.getOrElseNullable(SemanticsActions.OnClick) { null }
        val setText = node.config.getOrElseNullable(SemanticsActions.SetText) { null }
        val texts = node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty()
        if (texts.any { it.text == text }) {
            if (input == null && onClick != null) return onClick.action?.invoke() ?: false
            if (input != null && setText != null) return setText.action?.invoke(AnnotatedString(input)) ?: false
        }
        return node.children.any { tap(it, text, input) }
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

    /** Ada signs in and buys the monthly plan, whose purchase the store approves at this call: the thank-you page shows. */
    private fun subscribe() {
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        StandInPlayStore.offer("com.renrirex.selrivik.membership", "monthly", "£4.99")
        StandInPlayStore.offer("com.renrirex.selrivik.membership", "annual", "£49.99")

        val activity = RenrirexStart.launch().get()
        val mainNav = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        assertTrue(activity.shows("Sign in to your account"))
        assertTrue(tap(activity.window.decorView, "Email", "ada@example.com"))
        assertTrue(tap(activity.window.decorView, "Password", "secret-1"))
        assertTrue(tap(activity.window.decorView, "Login"))
        // the sign-in's offer of a passkey, in its dialog's window: not now
        assertTrue(RenrirexStart.idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { tap(it, "Not Now") } == true })
        assertTrue(RenrirexStart.idleUntil { mainNav.currentDestination?.id == R.id.bottomMenuFragment })

        MainActivityNavigator().navigateToSubscription(activity)
        // a signed-in reader is offered the plans
        assertTrue(activity.shows("See plans"))
        assertTrue(tap(activity.window.decorView, "See plans"))
        assertTrue(activity.shows("£4.99 per month"))
        StandInPlayStore.approveNextPurchase()
        assertTrue(tap(activity.window.decorView, "Subscribe"))
        assertTrue(activity.shows("Thank you for becoming a member!"))
    }

    /**
     * Robolectric gives WorkManager's scheduler no network to wait for, so the test runs the
     * enqueued one-time receipt sync itself: its worker class (the request's tag), built by this
     * app's Hilt worker factory.
     */
    private fun runReceiptSync(): ListenableWorker.Result {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val work = WorkManager.getInstance(context) as WorkManagerImpl
        val receiptSync = work.getWorkInfosForUniqueWork("RECEIPT_SYNC_UNIQUE_WORK_NAME").get().single()
        val workerClass = receiptSync.tags.mapNotNull { runCatching { Class.forName(it) }.getOrNull() }.single { ListenableWorker::class.java.isAssignableFrom(it) }
        val worker = TestListenableWorkerBuilder.from(context, workerClass.asSubclass(ListenableWorker::class.java))
            .setId(receiptSync.id)
            .setWorkerFactory((context as Configuration.Provider).workManagerConfiguration.workerFactory)
            .build()
        assertEquals("SendReceiptWorker", worker.javaClass.simpleName)
        val result = worker.startWork()
        assertTrue(RenrirexStart.idleUntil { result.isDone })
        return result.get()
    }

    @Test
    fun aSignedInReadersPurchaseShowsThanksAndItsReceiptSyncMakesTheReaderAMember() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        subscribe()
        // The purchase started the one-time receipt sync under its own name, beside the periodic
        // sync, on the WorkManager the app configures with its Hilt worker factory.
        val work = WorkManager.getInstance(context) as WorkManagerImpl
        assertTrue(work.configuration.workerFactory is HiltWorkerFactory)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("RECEIPT_SYNC_UNIQUE_WORK_NAME").get().single().state)
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork("RECEIPT_SYNC_UNIQUE_PERIODIC_WORK_NAME").get().single().state)

        assertEquals(ListenableWorker.Result.success(), runReceiptSync())
        // The identity service verified the store receipt: the reader is a member.
        val member = RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.membership
        assertEquals("monthly", member?.getString("planCode"))
    }

    @Test
    fun aReceiptWhosePurchaseTheStoreNoLongerHoldsMakesNoMember() {
        subscribe()
        // the store refunds the purchase before its receipt goes out: the identity service refuses the receipt
        StandInPlayStore.purchases.clear()
        assertEquals(ListenableWorker.Result.failure(), runReceiptSync())
        assertNull(RenrirexStart.identity.accounts.single { it.email == "ada@example.com" }.membership)
    }
}
