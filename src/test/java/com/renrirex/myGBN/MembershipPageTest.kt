package com.renrirex.myGBN

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.myGBN.screens.gbn.GBNPlusViewModel
import com.renrirex.myGBN.screens.gbn.events.OnGetGBNPlusData
import com.renrirex.myGBN.screens.gbn.state.GBNState
import com.renrirex.myGBN.screens.myGBN.presentation.MyGBNFragment
import com.renrirex.myGBN.screens.myGBN.presentation.navigation.MyGBNDestination
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.selrivik.R
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.MainActivity
import com.renrirex.standin.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * My GBN's membership page (GBN+): its view model, made by Hilt in MainActivity, asks for the
 * membership layout of the synced layout contract and fills it from the content server's posts of
 * the layout's cluster. My Feed shows the posts of the sections starred in Edit My Feed; a member
 * who signs in saves an article from its page, the menu's log-out signs them out, and signed in
 * again they see the membership page and, in Saved Articles, the article their account keeps; a
 * section a signed-in reader follows is kept on the account and back in My Feed after signing out
 * and in; a like reaches the loyalty service; a signed-in reader's article link opens the article
 * whose path it names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class)
class MembershipPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()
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

    private fun shows(text: String) {
        val deadline = System.currentTimeMillis() + 10_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val shown = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)).fetchSemanticsNodes()
            .flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        assertTrue("$text not in $shown", text in shown)
    }

    private fun tap(text: String) {
        shows(text)
        compose.onAllNodesWithText(text).onFirst().performSemanticsAction(SemanticsActions.OnClick)
    }

    /** Ada signs in through the menu's sign-in command, declining the passkey offer, and lands on the tabs. */
    private fun signIn(activity: MainActivity) {
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        shows("Sign in to your account")
        compose.onNodeWithText("Email").performTextInput("ada@example.com")
        compose.onNodeWithText("Password").performTextInput("secret-1")
        compose.onNodeWithText("Login").performClick()
        tap("Not Now")
        val main = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        RenrirexStart.idleUntil { main.navController.currentDestination?.id == R.id.bottomMenuFragment }
    }

    /** The menu tab offers the signed-in reader a log-out, which signs them out. */
    private fun logOut(activity: MainActivity) {
        activity.findViewById<View>(R.id.nav_graph_menu).performClick()
        tap(activity.getString(R.string.my_account_logout_option))
        RenrirexStart.idleUntil { compose.onAllNodesWithText(activity.getString(R.string.my_account_logout_option)).fetchSemanticsNodes().isEmpty() }
        assertTrue(compose.onAllNodesWithText(activity.getString(R.string.my_account_logout_option)).fetchSemanticsNodes().isEmpty())
    }

    /** Stars Lifestyle among the sections of Edit My Feed (as My GBN's edit command opens it) and goes back to My Feed. */
    private fun followLifestyle(activity: MainActivity) {
        tap("My Feed")
        val bottomMenu = (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
        val myGbn = (bottomMenu.childFragmentManager.findFragmentById(R.id.navContainerBottomNavigation) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as MyGBNFragment
        CoroutineScope(Dispatchers.Main).launch { myGbn.navigator.setDestination(MyGBNDestination.EditMyFeed) }
        tap("Sections")
        tap("Lifestyle")
        shows(activity.getString(R.string.edit_my_feed_title_favourites))
        activity.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun aMemberSavesAnArticleWhichTheirSavedArticlesKeepAcrossALogOutFromTheMenu() {
        // a member's account at the identity service
        val account = RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        account.membership = JSONObject().put("planCode", "monthly").put("status", "active").put("tier", "member")
        val activity = RenrirexStart.launch().get()
        signIn(activity)
        // a home teaser opens its article, whose save button keeps it in the account
        tap("Markets rally as rates hold")
        shows("Add a comment")
        compose.onAllNodesWithContentDescription("save").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        RenrirexStart.idleUntil { "9001" in account.customFields["saved_articles"].orEmpty() } // the save has reached the service
        logOut(activity)
        // signed in again, the member sees the membership page and the saved article
        signIn(activity)
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        shows("Members' evening with the presenters")
        tap("Saved Articles")
        shows("Markets rally as rates hold")
    }

    @Test
    fun anArticleLinkOfASignedInReaderOpensTheArticleItsPathNames() {
        RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        signIn(RenrirexStart.launch().get())
        // the app opened with the link (as a notification opens it) shows that article's page, with its comments box
        RenrirexStart.launch(Intent(Intent.ACTION_VIEW, Uri.parse("selrivik://articles/money/markets-rally-as-rates-hold"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java))
        // (the link's handler waits 100 ms of the main clock, which idleUntil moves on)
        RenrirexStart.idleUntil { compose.onAllNodesWithText("Add a comment").fetchSemanticsNodes().isNotEmpty() }
        shows("Add a comment")
        shows("Markets rally as rates hold")
    }

    @Test
    fun myFeedShowsThePostsOfTheSectionsStarredInEditMyFeed() {
        val activity = RenrirexStart.launch().get()
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        // a reader who is not a member is offered membership
        shows(activity.getString(R.string.subscription_not_subscribed_item1))
        followLifestyle(activity)
        shows("Ten walks for the weekend")
    }

    @Test
    fun aSectionFollowedWhileSignedInIsKeptOnTheAccountAndBackAfterSigningOutAndIn() {
        val account = RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        val activity = RenrirexStart.launch().get()
        signIn(activity)
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        followLifestyle(activity)
        // the follow reached the account's favourite topics
        assertTrue(RenrirexStart.idleUntil { "Lifestyle" in account.customFields["favourite_topics"].orEmpty() })
        // the log-out empties My Feed; signed in again, the account's follow brings its posts back
        logOut(activity)
        signIn(activity)
        activity.findViewById<View>(R.id.nav_graph_mygbn).performClick()
        tap("My Feed")
        shows("Ten walks for the weekend")
    }

    @Test
    fun anArticleLikedWhileSignedInReachesTheLoyaltyService() {
        val account = RenrirexStart.identity.addAccount("ada@example.com", "secret-1", "Ada", "Lovelace")
        signIn(RenrirexStart.launch().get())
        tap("Markets rally as rates hold")
        shows("Add a comment")
        compose.onAllNodesWithContentDescription("like").onFirst().performSemanticsAction(SemanticsActions.OnClick)
        // the loyalty service holds the like on the account, after the like event the app reported
        assertTrue(RenrirexStart.idleUntil { "9001" in account.likedArticles })
        assertTrue(listOf("like", "article", "9001") in account.loyaltyEvents)
    }

    @Test
    fun membershipPageShowsTheMembershipClusterFromTheContentServer() {
        val activity = RenrirexStart.launch().get()
        val viewModel = ViewModelProvider(activity)[GBNPlusViewModel::class.java]
        val collector = CoroutineScope(Dispatchers.Unconfined)
        var state: GBNState = GBNState.Loading
        collector.launch { viewModel.viewState.collect { state = it } }

        viewModel.setEvent(OnGetGBNPlusData)
        val deadline = System.currentTimeMillis() + 10_000
        while ((state as? GBNState.Loaded)?.gbnPlusLayoutData.let { it == null || it is Result.Loading } &&
            System.currentTimeMillis() < deadline
        ) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        collector.cancel()

        val layout = ((state as GBNState.Loaded).gbnPlusLayoutData as Result.Success).data
        assertEquals(listOf("Members' evening with the presenters"), layout.flatMap { it.contentData }.map { it.headline })
    }
}
