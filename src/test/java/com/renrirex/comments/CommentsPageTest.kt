package com.renrirex.comments

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.fragments.notificationSettings.NotificationSettingsFragment
import com.dorvolia.src.fragments.polls.VFPollFragment
import com.dorvolia.src.fragments.topCommentsDisclaimer.TopCommentsDisclaimerFragment
import com.dorvolia.src.fragments.trending.TrendingViewModel
import com.dorvolia.src.fragments.trending.VFVerticalTrendingFragment
import com.dorvolia.src.model.local.VFColors
import com.dorvolia.src.model.local.VFCustomViewType
import com.dorvolia.src.model.local.VFSettings
import com.dorvolia.src.model.local.VFTrendingSortType
import com.dorvolia.src.services.auth.SessionManager
import com.dorvolia.src.services.liveComments.CommentsStore
import com.dorvolia.src.services.network.clients.LiveCommentsRestClient
import com.dorvolia.src.services.network.clients.MainRestClient
import com.dorvolia.src.services.network.clients.NotificationsRestClient
import com.dorvolia.src.services.translations.StringKey
import com.dorvolia.src.services.liveComments.StoredComment
import com.dorvolia.src.services.liveComments.StoredUser
import com.dorvolia.src.fragments.livequestions.VFLiveQuestionsFragmentBuilder
import com.dorvolia.src.model.local.VFArticleMetadata
import com.dorvolia.standin.CommentsServer
import com.dorvolia.standin.LiveQuestionsStandin
import com.dorvolia.standin.NotificationsStandin
import com.dorvolia.standin.PollsStandin
import com.renrirex.comments.presentation.CommentsFragment
import com.renrirex.comments.presentation.CommentsProfileFragment
import com.renrirex.comments.presentation.NewCommentFragment
import com.renrirex.comments.presentation.sheet.CommentPostStatus
import com.renrirex.comments.presentation.sheet.LiveCommentsViewModel
import com.renrirex.domain.datastore.AuthDataStore
import com.renrirex.domain.models.authentication.AuthenticationEntryPoint
import com.renrirex.domain.usecases.IsUserLoggedInUseCase
import com.renrirex.domain.utils.CommentsProvider
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.presentation.main.presentation.navigation.MainActivityNavigator
import com.renrirex.standin.ContentServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import uk.selrivik.launch.Screens

@RunWith(RobolectricTestRunner::class)
@Config(application = SelriVikApplication::class, qualifiers = "w411dp-h2000dp")
class CommentsPageTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer
    /** The app's session store, once the reader has signed in to the app: the store outlives the test. */
    private var appSession: AuthDataStore? = null

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        CommentsServer.start()
        // the SDK starts once a process, so an earlier test class's sign-in may still hold its session
        if (DorvoLia.context != null) SessionManager.getInstance().logout()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() {
        try {
            // bounded: the store's edit once hung the main thread here (its cause not found), which then held the whole run
            appSession?.let { runBlocking { withTimeoutOrNull(5_000) { it.clearData() } } }
            // the SDK starts once a process, so its session outlives the test
            if (DorvoLia.context != null) SessionManager.getInstance().logout()
            CommentsStore.clear()
            LiveQuestionsStandin.clear()
            RenrirexStart.closeAll()
        } finally {
            server.stop()
        }
    }

    /**
     * The comments command opens the SDK's preview page on its article's stored comments, newest
     * first; a comment stored meanwhile is announced, and a tap on the announcement shows it.
     */
    @Test
    fun commentsCommandShowsTheArticlesComments() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        CommentsStore.add("202", StoredComment("Cy", "Another article", time = 3))
        val page = openComments()
        waitFor { "Bob" in texts(page) }
        assertEquals(listOf("Comments", "(2)", "Bob", "Roads are clear now", "Ann", "Well reported"), comments(page))

        // the page follows the container on the comments server's event feed, which then tells it of a new comment
        waitFor { CommentsServer.followers(CommentsStore.containerUUID("101")) > 0 }
        CommentsStore.add("101", StoredComment("Di", "Thanks for the update", time = 4))
        val banner = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_new_comment)
        waitFor { "1 new comment" in texts(page) && banner.alpha == 1f }
        banner.performClick()
        waitFor { "Di" in texts(page) && "(3)" in texts(page) }
        assertEquals(listOf("Comments", "(3)", "Di", "Thanks for the update", "Bob", "Roads are clear now", "Ann", "Well reported"), comments(page))
    }

    /** A site that asks for this SDK version at least (the app's own, 2.0.87) gets the comments page, not the notice that commenting is not available. */
    @Test
    fun siteRequiringThisSdkVersionShowsItsComments() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val minimum = CommentsServer.siteSettings.getString("minimum_android_sdk_version")
        CommentsServer.siteSettings.put("minimum_android_sdk_version", "2.0.87")
        try {
            openComments()
            // the SDK starts once a process; its site settings are read again for this run of the app, and the page opens anew
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { DorvoLia.bootstrapService.bootstrapResponse?.settings?.minimumAndroidSdkVersion == "2.0.87" }
            val page = openComments()
            waitFor { "Ann" in texts(page) }
            assertEquals(listOf("Comments", "(1)", "Ann", "Well reported"), comments(page))
        } finally {
            CommentsServer.siteSettings.put("minimum_android_sdk_version", minimum)
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { DorvoLia.bootstrapService.bootstrapResponse?.settings?.minimumAndroidSdkVersion == minimum }
        }
    }

    /** A reader who likes a comment of someone they don't follow is offered to follow them in its row: a tap follows them on the server. */
    @Test
    fun likedCommentsRowFollowsItsAuthor() {
        val bob = CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 1))
        val eve = reader()
        val page = openComments(eve)
        waitFor { "Bob" in texts(page) && CommentsServer.followers(CommentsStore.containerUUID("101")) > 0 }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        fun follow() = rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_follow)
        rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_like_image).performClick()
        waitFor { follow().visibility == View.VISIBLE }
        follow().performClick()
        waitFor { NotificationsStandin.follows(eve.uuid, bob.actorUUID) && ArrayList<String>().also { Screens.texts(follow(), it) } == listOf("Following") }
        assertTrue(NotificationsStandin.follows(eve.uuid, bob.actorUUID))
        assertEquals(listOf("Following"), ArrayList<String>().also { Screens.texts(follow(), it) })
    }

    /** A link in a comment opens: a tap on it views its address. */
    @Test
    fun linkInACommentOpens() {
        CommentsStore.add("101", StoredComment("Ann", "Photos at https://news.example/storm/photos", time = 1))
        val page = openComments()
        waitFor { "Ann" in texts(page) }
        val text = page.requireView().findViewById<TextView>(com.viafoura.dorvolia.R.id.row_comment_content)
        val links = (text.text as? Spanned)?.let { it.getSpans(0, it.length, ClickableSpan::class.java) }.orEmpty()
        assertEquals(1, links.size)
        val started = Shadows.shadowOf(page.requireActivity())
        while (started.nextStartedActivity != null) continue
        links[0].onClick(text)
        val view = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://news.example/storm/photos", view?.action to view?.dataString)
    }

    /**
     * Sort and load more: the sort picker's "Oldest" lists the first page oldest first, and "Load more"
     * adds the page after the last comment shown.
     */
    @Test
    fun oldestFirstSortAndLoadMore() {
        for (i in 1..12) CommentsStore.add("101", StoredComment("User $i", "Comment $i", time = i.toLong()))
        val page = openComments()
        waitFor { "Comment 12" in texts(page) }
        assertEquals((12 downTo 3).map { "Comment $it" }, shownComments(page))
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_sort_holder).performClick()
        row(sheet(page, "bottomPicker"), com.viafoura.dorvolia.R.id.bottom_picker_list, "Oldest").performClick()
        waitFor { shownComments(page).firstOrNull() == "Comment 1" }
        assertEquals((1..10).map { "Comment $it" }, shownComments(page))
        val more = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_see_more)
        waitFor { more.isClickable }
        more.performClick()
        waitFor { "Comment 12" in shownComments(page) }
        assertEquals((1..12).map { "Comment $it" }, shownComments(page))
    }

    /** A site in a language the app holds no strings for (French): the page's sort picker offers its sorts in English. */
    @Test
    fun siteInALanguageWithoutStringsReadsInEnglish() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val language = CommentsServer.siteSettings.getString("lang")
        CommentsServer.siteSettings.put("lang", "fr")
        try {
            val page = openComments()
            // the SDK starts once a process; its site settings are read again for this run of the app
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { "Ann" in texts(page) && DorvoLia.bootstrapService.bootstrapResponse?.settings?.language == "fr" }
            page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_sort_holder).performClick()
            val sorts = sheet(page, "bottomPicker").requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.bottom_picker_list)
            waitFor { sorts.childCount > 0 }
            val labels = (0 until sorts.childCount).flatMap { ArrayList<String>().also { t -> Screens.texts(sorts.getChildAt(it), t) } }
            assertTrue(labels.toString(), "Oldest" in labels)
        } finally {
            CommentsServer.siteSettings.put("lang", language)
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { DorvoLia.bootstrapService.bootstrapResponse?.settings?.language == language }
        }
    }

    /** Filter: the featured tab shows only the editors' picks, and all comments shows every comment again. */
    @Test
    fun featuredFilterShowsTheEditorsPicks() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1, isPicked = true))
        CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        val page = openComments()
        val filters = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_filters_holder)
        waitFor { "Bob" in texts(page) && filters.visibility == View.VISIBLE }
        // a tap on a filter pill lands on its holder
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_featured)
            .findViewById<View>(com.viafoura.dorvolia.R.id.all_comments_holder).performClick()
        waitFor { shownComments(page) == listOf("Well reported") }
        assertEquals(listOf("Well reported"), shownComments(page))
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_allcomments)
            .findViewById<View>(com.viafoura.dorvolia.R.id.all_comments_holder).performClick()
        waitFor { shownComments(page).size == 2 }
        assertEquals(listOf("Roads are clear now", "Well reported"), shownComments(page))
    }

    /** Like and dislike: a signed-in reader's vote is stored on the server and counted on the page. */
    @Test
    fun signedInReaderLikesAndDislikes() {
        val ann = CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val bob = CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        val page = openComments(reader())
        waitFor { "Bob" in texts(page) }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_like_image).performClick()
        rows.getChildAt(2).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_dislike_image).performClick()
        waitFor { bob.likes.isNotEmpty() && ann.dislikes.isNotEmpty() }
        assertEquals(listOf("Eve"), bob.likes.map { CommentsStore.user(it)!!.name } + ann.likes.map { CommentsStore.user(it)!!.name })
        assertEquals(listOf("Eve"), ann.dislikes.map { CommentsStore.user(it)!!.name })
        waitFor { (rows.getChildAt(0).findViewById<TextView>(com.viafoura.dorvolia.R.id.row_comment_like)).text == "1" }
    }

    /** A signed-out reader's dislike is sent to the analytics server as the attempted dislike action, named like the like's. */
    @Test
    fun signedOutDislikeIsSentAsAnAttemptedDislike() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val page = openComments()
        waitFor { "Ann" in texts(page) }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_dislike_image).performClick()
        fun attempts() = CommentsServer.events.filter { it.optString("type") == "analytics.attempted_action" }.map { it.optString("action") }
        waitFor { attempts().any { it.startsWith("livecomments_comment_dislike") } }
        assertTrue(attempts().toString(), "livecomments_comment_dislike" in attempts())
    }

    /** A comment's options offer a report; the reader picks a reason, and the server stores the flag with that reason. */
    @Test
    fun readerReportsACommentWithAReason() {
        val bob = CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        val page = openComments(reader())
        // the SDK starts once a process; its site settings (reporting reasons on) are read again for this run of the app
        DorvoLia.bootstrapService.initializeConfig()
        waitFor { "Bob" in texts(page) && DorvoLia.bootstrapService.bootstrapResponse != null }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_options).performClick()
        val picker = sheet(page, "bottomPicker")
        row(picker, com.viafoura.dorvolia.R.id.bottom_picker_list, "Report").performClick()
        val report = sheet(page, "reportFragment")
        report.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.report_content_start_button).performClick()
        row(report, com.viafoura.dorvolia.R.id.report_content_list_list, "Harassment").performClick()
        report.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.report_content_chosen_button).performClick()
        waitFor { bob.flags.isNotEmpty() }
        assertEquals(mapOf("Eve" to "harassment"), bob.flags.mapKeys { CommentsStore.user(it.key)!!.name })
    }

    /** A site with community guidelines of its own: the report sheet's text links exactly the words "community guidelines" to them. */
    @Test
    fun reportSheetLinksTheSitesCommunityGuidelines() {
        CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 2))
        CommentsServer.siteSettings.put("reporting_reasons_community_guidelines_enabled", 1)
            .put("reporting_reasons_community_guidelines_url", "https://news.example/guidelines")
        try {
            val page = openComments(reader())
            // the SDK starts once a process; its site settings (the guidelines) are read again for this run of the app
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { "Bob" in texts(page) && DorvoLia.bootstrapService.bootstrapResponse?.settings?.reportingReasonsCommunityGuidelinesEnabled == 1 }
            val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
            rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_options).performClick()
            row(sheet(page, "bottomPicker"), com.viafoura.dorvolia.R.id.bottom_picker_list, "Report").performClick()
            val text = sheet(page, "reportFragment").requireView().findViewById<TextView>(com.viafoura.dorvolia.R.id.report_content_start_text).text as Spanned
            val links = text.getSpans(0, text.length, ClickableSpan::class.java)
            assertEquals(listOf("community guidelines"), links.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        } finally {
            CommentsServer.siteSettings.put("reporting_reasons_community_guidelines_enabled", 0).remove("reporting_reasons_community_guidelines_url")
            DorvoLia.bootstrapService.initializeConfig()
            waitFor { DorvoLia.bootstrapService.bootstrapResponse?.settings?.reportingReasonsCommunityGuidelinesEnabled == 0 }
        }
    }

    /** The write prompt opens the new comment page; a signed-out reader who posts is sent to sign in, and nothing is stored. */
    @Test
    fun signedOutReaderIsSentToSignIn() {
        val page = openComments()
        val activity = page.requireActivity()
        waitFor { "Be the first to comment" in texts(page) }
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_write_holder).performClick()
        val newComment = waitForPage(activity, R.id.newCommentFragment, NewCommentFragment::class.java)
        waitFor { newComment.view?.findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_text) != null }
        val post = newComment.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_post_holder)
        type(newComment, "First!")
        post.performClick()
        waitFor { navController(activity).currentDestination?.id != R.id.newCommentFragment }
        assertTrue(navController(activity).currentDestination?.id in setOf(R.id.authenticationFragment, R.id.subscriptionReminderFragment))
        assertEquals(emptyList<StoredComment>(), CommentsStore.comments("101"))
    }

    /** A reader signed in through the app posts a comment: the server stores it as theirs, and the comments page shows it. */
    @Test
    fun signedInReaderPostsAndSeesTheComment() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val page = openComments(reader())
        val activity = page.requireActivity()
        waitFor { "Ann" in texts(page) }
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_write_holder).performClick()
        val newComment = waitForPage(activity, R.id.newCommentFragment, NewCommentFragment::class.java)
        waitFor { newComment.view?.findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_text) != null }
        val post = newComment.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_post_holder)
        type(newComment, "Glad everyone is safe")
        post.performClick()
        waitFor { CommentsStore.comments("101").size == 2 }
        assertEquals("Eve", CommentsStore.comments("101").last().userName)
        val back = waitForPage(activity, R.id.commentsFragment, CommentsFragment::class.java)
        waitFor { "Glad everyone is safe" in texts(back) }
        assertEquals(listOf("Comments", "(2)", "Eve", "Glad everyone is safe", "Ann", "Well reported"), comments(back))
    }

    /** Reply: a signed-in reader answers a comment; the server keeps it under that comment, and the comment's replies show it. */
    @Test
    fun signedInReaderRepliesToAComment() {
        val ann = CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val page = openComments(reader())
        val activity = page.requireActivity()
        waitFor { "Ann" in texts(page) }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        rows.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_reply).performClick()
        val newComment = waitForPage(activity, R.id.newCommentFragment, NewCommentFragment::class.java)
        waitFor { newComment.view?.findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_text) != null }
        type(newComment, "Thank you")
        newComment.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_post_holder).performClick()
        waitFor { CommentsStore.comments("101").size == 2 }
        assertEquals(ann.contentUUID, CommentsStore.comments("101").last().parent)
        val back = waitForPage(activity, R.id.commentsFragment, CommentsFragment::class.java)
        val list = back.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        waitFor { list.childCount > 0 && (list.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_expand)?.visibility == View.VISIBLE || "Thank you" in texts(back)) }
        list.getChildAt(0).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_expand).takeIf { it.visibility == View.VISIBLE }?.performClick()
        waitFor { "Thank you" in texts(back) }
        val replies = ArrayList<String>().also { Screens.texts(list.getChildAt(0).findViewById(com.viafoura.dorvolia.R.id.row_comment_replies), it) }
        assertTrue(replies.toString(), replies.containsAll(listOf("Eve", "Thank you")))
    }

    /** An author's name opens the SDK's profile page of that commenter: their name, count and comments on every article. */
    @Test
    fun authorsNameOpensTheirProfile() {
        val ann = UUID.randomUUID()
        CommentsStore.add("202", StoredComment("Ann", "Stay safe out there", actorUUID = ann, time = 1))
        CommentsStore.add("101", StoredComment("Ann", "Well reported", actorUUID = ann, time = 2))
        CommentsStore.add("101", StoredComment("Bob", "Roads are clear now", time = 3))
        val page = openComments()
        val activity = page.requireActivity()
        waitFor { "Ann" in texts(page) }
        val rows = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView?>(com.viafoura.dorvolia.R.id.row_comment_user) }
            .first { it?.text == "Ann" }!!.performClick()
        val profile = waitForPage(activity, R.id.commentsProfileFragment, CommentsProfileFragment::class.java)
        waitFor { profile.view != null && "\"Stay safe out there\"" in texts(profile) && "Ann" in texts(profile) }
        val shown = texts(profile)
        assertTrue(shown.toString(), shown.containsAll(listOf("Ann", "2 comments", "\"Well reported\"", "\"Stay safe out there\"")))
        assertTrue(shown.toString(), "\"Roads are clear now\"" !in shown)
    }

    /** A reader who leaves a commenter's profile before its answers come: they come to no page, and nothing throws. */
    @Test
    fun profileLeftBeforeItsAnswersCome() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", actorUUID = UUID.randomUUID()))
        val page = openComments()
        val activity = page.requireActivity()
        waitFor { "Ann" in texts(page) }
        // the main thread runs nothing from the tap on the name to the close, so no answer reaches the page while it shows
        val pages = page.parentFragmentManager
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_user).performClick()
        pages.executePendingTransactions()
        val profile = pages.primaryNavigationFragment as CommentsProfileFragment
        profile.childFragmentManager.executePendingTransactions()
        profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_close).performClick()
        pages.executePendingTransactions()
        // then the user's answer, and the profile's it asks for: a call ends once its answer is posted to the main thread,
        // and a marker posted after it runs once that answer has been handled
        val calls = listOf(MainRestClient.getInstance(), LiveCommentsRestClient.getInstance(), NotificationsRestClient.getInstance())
            .map { (it.retrofit().callFactory() as OkHttpClient).dispatcher }
        repeat(2) {
            waitFor { calls.all { it.runningCallsCount() + it.queuedCallsCount() == 0 } }
            var handled = false
            Handler(Looper.getMainLooper()).post { handled = true }
            waitFor { handled }
            assertTrue(handled)
        }
        assertEquals(R.id.commentsFragment, navController(activity).currentDestination?.id)
    }

    /** The bell opens the signed-in reader's own profile: their name, and their notifications' tab. */
    @Test
    fun bellOpensTheReadersOwnProfile() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", time = 1))
        val page = openComments(reader())
        waitFor { "Ann" in texts(page) }
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_bell).performClick()
        val profile = waitForPage(page.requireActivity(), R.id.commentsProfileFragment, CommentsProfileFragment::class.java)
        waitFor { "Eve" in texts(profile) }
        assertTrue(texts(profile).toString(), texts(profile).containsAll(listOf("Eve", "Activity")))
    }

    /** The SDK's trending page (opened through its public call): the site's other conversations, the busiest first, with their counts. */
    @Test
    fun trendingPageListsTheBusiestConversations() {
        CommentsStore.add("101", StoredComment("Ann", "Well reported", originTitle = "Storm"))
        CommentsStore.add("202", StoredComment("Bob", "Stay safe", originTitle = "Floods"))
        CommentsStore.add("303", StoredComment("Cy", "Good news", originTitle = "Harvest"))
        CommentsStore.add("303", StoredComment("Di", "At last", originTitle = "Harvest"))
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val page = VFVerticalTrendingFragment.newInstance("101", "Trending", 5, null, 48, VFTrendingSortType.comments,
            VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { "Harvest" in texts(page) }
        // two conversations are fewer than the five the page previews, so it offers no "View more"
        assertEquals(listOf("Trending", "Harvest", "2", "Floods", "1"), texts(page))
    }

    /** A vertical trending page that takes its load and is destroyed before it ever made its view does so without a throw. */
    @Test
    fun trendingPageDestroyedBeforeItsViewWasMade() {
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val page = VFVerticalTrendingFragment.newInstance("101", "Trending", 5, null, 48, VFTrendingSortType.comments,
            VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).setMaxLifecycle(page, Lifecycle.State.CREATED).commitNow()
        val model = ViewModelProvider(page)[TrendingViewModel::class.java]
        waitFor { model.hasLoaded }
        fragments.beginTransaction().remove(page).commitNow()
        assertTrue(model.hasLoaded)
    }

    /** A vertical trending page the system remakes with its activity, whose host hands it its custom UI callback before its view is made, lets the callback style its views. */
    @Test
    fun remadeTrendingPageTakesItsHostsCustomUICallback() {
        val controller = RenrirexStart.launch()
        val page = VFVerticalTrendingFragment.newInstance("101", "Trending", 5, null, 48, VFTrendingSortType.comments,
            VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, page, "trending")
            .setMaxLifecycle(page, Lifecycle.State.CREATED).commitNow()
        controller.recreate()
        val fragments = controller.get().supportFragmentManager
        val remade = fragments.findFragmentByTag("trending") as VFVerticalTrendingFragment
        val styled = ArrayList<VFCustomViewType>()
        remade.setCustomUICallback { _, type, _ -> styled += type }
        fragments.beginTransaction().setMaxLifecycle(remade, Lifecycle.State.RESUMED).commitNow()
        assertEquals(listOf(VFCustomViewType.trendingVerticalBackground, VFCustomViewType.trendingVerticalTitleLabel,
            VFCustomViewType.trendingVerticalViewMoreButton), styled)
    }

    /** The vertical trending page whose view is made anew (detached, attached) and which is then removed hears of no later layout pass. */
    @Test
    fun removedTrendingPageHearsNoLaterLayout() {
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val page = VFVerticalTrendingFragment.newInstance("101", "Trending", 5, null, 48, VFTrendingSortType.comments,
            VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        var heights = 0
        page.setLayoutCallback { _, _, _ -> heights++ }
        val fragments = activity.supportFragmentManager
        fragments.beginTransaction().add(android.R.id.content, page).commitNow()
        fragments.beginTransaction().detach(page).commitNow()
        fragments.beginTransaction().attach(page).commitNow()
        fragments.beginTransaction().remove(page).commitNow()
        heights = 0
        activity.window.decorView.viewTreeObserver.dispatchOnGlobalLayout()
        assertEquals(0, heights)
    }

    /** The SDK's poll page (opened through its public call) of a container with no poll yet offers the form to create one. */
    @Test
    fun pollPageOffersToCreateAMissingPoll() {
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val page = VFPollFragment.newInstance(UUID.randomUUID(), VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val form = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.poll_create_holder)
        waitFor { form.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, form.visibility)
    }

    /** A signed-in reader fills the poll page's form of a container with no poll and publishes: the server keeps the poll, and the page shows it in place of the form. */
    @Test
    fun pollPageShowsThePollItCreates() {
        val container = UUID.randomUUID()
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        signIn(activity, reader())
        val page = VFPollFragment.newInstance(container, VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val form = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.poll_create_holder)
        waitFor { form.visibility == View.VISIBLE }
        for ((id, text) in listOf(com.viafoura.dorvolia.R.id.poll_question to "Reopen the bridge?",
                com.viafoura.dorvolia.R.id.poll_option1 to "Yes", com.viafoura.dorvolia.R.id.poll_option2 to "No"))
            page.requireView().findViewById<EditText>(id).setText(text)
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.poll_publish).performClick()
        val title = page.requireView().findViewById<TextView>(com.viafoura.dorvolia.R.id.poll_title)
        waitFor { title.text.toString() == "Reopen the bridge?" }
        row(page, com.viafoura.dorvolia.R.id.poll_list, "No")
        assertEquals(listOf("Yes", "No"), PollsStandin.poll(container.toString())?.options?.map { it.text })
        assertEquals("Reopen the bridge?" to View.GONE, title.text.toString() to form.visibility)
        assertEquals(listOf("Reopen the bridge?", "Yes", "No"), texts(page))
    }

    /**
     * The watch tab's live comments sheet (its view model): a signed-in reader's comment is posted to
     * the live conversation, and the count the app reads follows.
     */
    @Test
    fun liveSheetPostsASignedInReadersCommentAndCountsIt() {
        CommentsStore.add("watch-live", StoredComment("Ann", "Well reported", time = 1))
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        signIn(activity, reader())
        val sheet = liveSheet(activity)
        sheet.post("Watching live")
        waitFor { sheet.postStatus.value == CommentPostStatus.Posted }
        assertEquals(CommentPostStatus.Posted, sheet.postStatus.value)
        assertEquals(listOf("Ann" to "Well reported", "Eve" to "Watching live"), CommentsStore.comments("watch-live").map { it.userName to it.content })
        val provider = LiveCommentsViewModel::class.java.getDeclaredField("commentsProvider").apply { isAccessible = true }.get(sheet) as CommentsProvider
        var count: String? = null
        CoroutineScope(Dispatchers.Main).launch { count = provider.getNumberOfComments("watch-live") }
        waitFor { count != null }
        assertEquals("2", count)
    }

    /** The SDK's notification settings (opened through its public call): the signed-in reader turns e-mail notifications on, and the server keeps it. */
    @Test
    fun notificationSettingsTurnOnEmails() {
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val eve = reader()
        signIn(activity, eve)
        val page = NotificationSettingsFragment.newInstance(VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        page.show(activity.supportFragmentManager, "notificationSettings")
        waitFor { page.view != null }
        val emails = page.requireView().findViewById<CompoundButton>(com.viafoura.dorvolia.R.id.notification_settings_email_switch)
        assertEquals(false, emails.isChecked)
        emails.performClick()
        waitFor { eve.emailNoticeFrequency == "immediately" && emails.isEnabled }
        assertEquals("immediately", eve.emailNoticeFrequency)
        assertTrue(emails.isChecked)
    }

    /** The SDK's notification settings come back when the system builds the page anew, as after the phone is turned. */
    @Test
    fun notificationSettingsShowAgainAfterThePageIsRebuilt() {
        val controller = RenrirexStart.launch()
        NotificationSettingsFragment.newInstance(VFSettings(VFColors(Color.BLUE, Color.CYAN))).show(controller.get().supportFragmentManager, "notificationSettings")
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("notificationSettings")?.view != null }
        controller.recreate()
        val page = controller.get().supportFragmentManager.findFragmentByTag("notificationSettings") as DialogFragment
        waitFor { page.view != null }
        assertEquals(DorvoLia.translationsService.getLocalizedString(com.dorvolia.src.services.translations.StringKey.notificationSettings),
            page.requireView().findViewById<TextView>(com.viafoura.dorvolia.R.id.notification_settings_title).text.toString())
    }

    /** The top comments disclaimer comes back with its texts when the system builds the page anew, as after the phone is turned, and closes when restored after the process ended. */
    @Test
    fun topCommentsDisclaimerShowsAgainAfterThePageIsRebuilt() {
        val controller = RenrirexStart.launch()
        TopCommentsDisclaimerFragment.newInstance(VFSettings(VFColors(Color.BLUE, Color.CYAN))).show(controller.get().supportFragmentManager, "topCommentsDisclaimer")
        waitFor { controller.get().supportFragmentManager.findFragmentByTag("topCommentsDisclaimer")?.view != null }
        controller.recreate()
        val page = controller.get().supportFragmentManager.findFragmentByTag("topCommentsDisclaimer") as DialogFragment
        waitFor { page.view != null }
        assertEquals(listOf(StringKey.topComments, StringKey.topCommentsDisclaimer, StringKey.reportClose).map { DorvoLia.translationsService.getLocalizedString(it) },
            texts(page))
        // restored from the saved state after the process ended, it has no settings and closes
        val state = android.os.Bundle().also { controller.saveInstanceState(it) }
        RenrirexStart.closeAll()
        val restored = org.robolectric.Robolectric.buildActivity(controller.get().javaClass).setup(state)
        try {
            waitFor { restored.get().supportFragmentManager.findFragmentByTag("topCommentsDisclaimer") == null }
            assertNull(restored.get().supportFragmentManager.findFragmentByTag("topCommentsDisclaimer"))
        } finally {
            restored.pause().stop().destroy()
        }
    }

    /** A signed-in reader typing in the live comments sheet is told to the pages that show the live conversation. */
    @Test
    fun typingInTheLiveSheetShowsOnThePage() {
        val page = openComments(reader(), containerId = "watch-live")
        waitFor { CommentsServer.followers(CommentsStore.containerUUID("watch-live")) > 0 }
        liveSheet(page.requireActivity()).onTyping()
        val texts = ArrayList<String>()
        waitFor { texts.clear(); Screens.texts(page.requireView(), texts); "Someone is writing…" in texts }
        assertTrue(texts.toString(), "Someone is writing…" in texts)
    }

    /**
     * The SDK's live questions page (opened through its public builder): the event's questions with a
     * host's answer; a signed-in reader asks a question, which the server stores and the page shows.
     */
    @Test
    fun liveQuestionsShowAnswersAndTakeAReadersQuestion() {
        val hana = CommentsStore.addUser(StoredUser("Hana"))
        val ann = CommentsStore.addUser(StoredUser("Ann"))
        LiveQuestionsStandin.addEvent("lq-101", "Storm Q&A", hosts = listOf(hana.uuid))
        val question = LiveQuestionsStandin.add("lq-101", LiveQuestionsStandin.Content(ann.uuid, "Will the bridge reopen?", "question"))
        LiveQuestionsStandin.add("lq-101", LiveQuestionsStandin.Content(hana.uuid, "Tomorrow at noon", "answer", question))
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        signIn(activity, reader())
        val page = VFLiveQuestionsFragmentBuilder("lq-101", VFArticleMetadata("https://news.example/storm", "Storm", "Roads closed", "https://news.example/storm.jpg"),
            VFSettings(VFColors(Color.BLUE, Color.CYAN))).build()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { "Tomorrow at noon" in texts(page) }
        val shown = texts(page)
        assertTrue(shown.toString(), shown.indexOf("Will the bridge reopen?") in 0 until shown.indexOf("Tomorrow at noon"))
        // the host's badge in plain English (the language file's live questions texts once echoed their keys: "Host label")
        assertTrue(shown.toString(), "Host" in shown)

        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.lq_composer_text).performClick()
        waitFor { page.childFragmentManager.findFragmentByTag("composer") != null }
        val composer = (page.childFragmentManager.findFragmentByTag("composer") as DialogFragment).dialog as AlertDialog
        fun editText(view: View): EditText? = view as? EditText ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editText(g.getChildAt(it)) } }
        editText(composer.window!!.decorView)!!.setText("Are the schools open?")
        composer.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { LiveQuestionsStandin.event("lq-101")!!.contents.size == 3 }
        assertEquals(listOf("Eve" to "Are the schools open?"),
            LiveQuestionsStandin.event("lq-101")!!.contents.drop(2).map { CommentsStore.user(it.actorUUID)!!.name to it.content })
        waitFor { "Are the schools open?" in texts(page) }
        assertTrue(texts(page).toString(), "Are the schools open?" in texts(page))
    }

    /**
     * A reader's like on an older live question keeps it in its place: the like's realtime event once
     * moved it to the top. A question asked after the like shows above both, the list otherwise kept.
     */
    @Test
    fun likedLiveQuestionKeepsItsPlace() {
        val ann = CommentsStore.addUser(StoredUser("Ann"))
        val event = LiveQuestionsStandin.addEvent("lq-101", "Storm Q&A")
        val now = System.currentTimeMillis()
        val older = LiveQuestionsStandin.add("lq-101", LiveQuestionsStandin.Content(ann.uuid, "Will the bridge reopen?", "question", time = now - 60_000))
        LiveQuestionsStandin.add("lq-101", LiveQuestionsStandin.Content(ann.uuid, "Are the schools open?", "question", time = now))
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        signIn(activity, reader())
        val page = VFLiveQuestionsFragmentBuilder("lq-101", VFArticleMetadata("https://news.example/storm", "Storm", "Roads closed", "https://news.example/storm.jpg"),
            VFSettings(VFColors(Color.BLUE, Color.CYAN))).build()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { "Will the bridge reopen?" in texts(page) && CommentsServer.followers(event.uuid.toString()) > 0 }

        row(page, com.viafoura.dorvolia.R.id.lq_list, "Will the bridge reopen?").findViewById<View>(com.viafoura.dorvolia.R.id.lq_row_like).performClick()
        waitFor { older.likes.isNotEmpty() }
        // socket events come in order: once this question shows, the like's event has been handled
        LiveQuestionsStandin.add("lq-101", LiveQuestionsStandin.Content(ann.uuid, "Is the power back?", "question"))
        waitFor { "Is the power back?" in texts(page) }
        val order = listOf("Is the power back?", "Are the schools open?", "Will the bridge reopen?")
        assertEquals(order, texts(page).filter { it in order })
    }

    /** The bell opens the signed-in reader's notifications: a reply to their comment is listed. */
    @Test
    fun bellListsAReplyToTheReadersComment() {
        val eve = reader()
        val mine = CommentsStore.add("101", StoredComment("Eve", "Well reported", actorUUID = eve.uuid))
        CommentsStore.add("101", StoredComment("Bob", "Agreed", parent = mine.contentUUID))
        val page = openComments(eve)
        waitFor { "Eve" in texts(page) }
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_bell).performClick()
        val profile = waitForPage(page.requireActivity(), R.id.commentsProfileFragment, CommentsProfileFragment::class.java)
        waitFor { texts(profile).any { it.startsWith("Bob replied to your comment") } }
        assertTrue(texts(profile).toString(), texts(profile).any { it.startsWith("Bob replied to your comment") })
    }

    /** The follow button follows the conversation ("Following"), kept by the server for the reader; a second tap unfollows. */
    @Test
    fun followButtonFollowsTheConversation() {
        val eve = reader()
        val page = openComments(eve)
        val follow = page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_follow)
        fun label() = ArrayList<String>().also { Screens.texts(follow, it) }
        waitFor { follow.alpha == 1f }
        follow.performClick()
        waitFor { label() == listOf("Following") }
        assertEquals(listOf("Following"), label())
        assertTrue(NotificationsStandin.followsContainer(eve.uuid, CommentsStore.containerUUID("101")))
        follow.performClick()
        waitFor { label() == listOf("Follow") }
        assertEquals(false, NotificationsStandin.followsContainer(eve.uuid, CommentsStore.containerUUID("101")))
    }

    /** The SDK's poll page (opened through its public call) shows the container's poll; the signed-in reader's vote is stored and counted. */
    @Test
    fun pollPageShowsThePollAndTakesAVote() {
        val container = UUID.randomUUID()
        val poll = PollsStandin.add(container.toString(), "Reopen the bridge?", "Yes", "No")
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val eve = reader()
        signIn(activity, eve)
        val page = VFPollFragment.newInstance(container, VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        row(page, com.viafoura.dorvolia.R.id.poll_list, "Yes").findViewById<View>(com.viafoura.dorvolia.R.id.row_poll_option).performClick()
        waitFor { "1" in texts(page) }
        assertEquals(setOf(eve.uuid), poll.options[0].voters)
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("Reopen the bridge?", "Yes", "1", "No", "0")))
    }

    /**
     * The SDK's poll page brought back from its saved state (as after the process was ended in the background): the
     * page the system rebuilds, its container and colours kept only there, loads and shows the container's poll again.
     */
    @Test
    fun pollPageShowsThePollAgainFromItsSavedState() {
        val container = UUID.randomUUID()
        PollsStandin.add(container.toString(), "Reopen the bridge?", "Yes", "No")
        val activity = RenrirexStart.launch().get()
        ShadowChoreographer.setPaused(true)
        val page = VFPollFragment.newInstance(container, VFSettings(VFColors(Color.BLUE, Color.CYAN)))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        row(page, com.viafoura.dorvolia.R.id.poll_list, "Yes")
        val state = activity.supportFragmentManager.saveFragmentInstanceState(page)
        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        val restored = VFPollFragment().apply { setInitialSavedState(state) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, restored).commitNow()
        row(restored, com.viafoura.dorvolia.R.id.poll_list, "No")
        assertEquals(listOf("Reopen the bridge?", "Yes", "No"), texts(restored))
    }

    /** The reader's own comment: its options delete it, and edit it on the new comment page; the server keeps both changes. */
    @Test
    fun readerDeletesAndEditsTheirOwnComment() {
        val eve = reader()
        val typo = CommentsStore.add("101", StoredComment("Eve", "Roads are clsoed", actorUUID = eve.uuid, time = System.currentTimeMillis() - 1))
        CommentsStore.add("101", StoredComment("Eve", "Second thoughts", actorUUID = eve.uuid))
        val page = openComments(eve)
        waitFor { "Second thoughts" in shownComments(page) }
        fun pick(comment: String, option: String) {
            row(page, com.viafoura.dorvolia.R.id.preview_comments_list, comment).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_options).performClick()
            row(sheet(page, "bottomPicker"), com.viafoura.dorvolia.R.id.bottom_picker_list, option).performClick()
            waitFor { page.childFragmentManager.findFragmentByTag("bottomPicker") == null }
        }
        pick("Second thoughts", "Delete comment")
        waitFor { shownComments(page) == listOf("Roads are clsoed") }
        assertEquals(listOf("Roads are clsoed"), CommentsStore.comments("101").map { it.content })

        pick("Roads are clsoed", "Edit")
        val edit = waitForPage(page.requireActivity(), R.id.newCommentFragment, NewCommentFragment::class.java)
        waitFor { edit.view?.findViewById<EditText>(com.viafoura.dorvolia.R.id.new_comment_text)?.text?.toString() == "Roads are clsoed" }
        type(edit, "Roads are closed")
        edit.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_post_holder).performClick()
        waitFor { CommentsStore.comments("101").single().content == "Roads are closed" }
        assertEquals(typo.contentUUID to "Roads are closed", CommentsStore.comments("101").single().let { it.contentUUID to it.content })
    }

    /** The comments stand-in's commenter of the identity stand-in's account (the data file's reader@example.com), linked by its e-mail. */
    private fun reader() = StoredUser("Eve", "reader@example.com", cookie = "eve-session")

    /** Signs [user] in through the app's own sign-in page, which then signs the comments SDK in with the session the identity service gives. */
    private fun signIn(activity: FragmentActivity, user: StoredUser) {
        CommentsStore.addUser(user)
        MainActivityNavigator().navigateToAuthenticationFromMenu(activity, AuthenticationEntryPoint.LOGIN_BUTTON)
        val window = activity.window.decorView
        waitFor { tap(window, "Email", user.email) }
        assertTrue(tap(window, "Password", "reader-pass") && tap(window, "Login"))
        // the sign-in's offer of a passkey, in its dialog's window: not now
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { tap(it, "Not Now") } == true }
        waitFor { navController(activity).currentDestination?.id == R.id.bottomMenuFragment && SessionManager.getInstance().userUUID == user.uuid.toString() }
        assertEquals(user.uuid.toString(), SessionManager.getInstance().userUUID)
        val sheet = ViewModelProvider(activity)[LiveCommentsViewModel::class.java]
        val isLoggedIn = LiveCommentsViewModel::class.java.getDeclaredField("isUserLoggedIn").apply { isAccessible = true }.get(sheet)
        appSession = IsUserLoggedInUseCase::class.java.getDeclaredField("userAuthDataStore").apply { isAccessible = true }.get(isLoggedIn) as AuthDataStore
    }

    /** Runs the click action of the Compose node whose texts hold [text], or types [input] into that field. */
    private fun tap(view: View, text: String, input: String? = null): Boolean = when (view) {
        is ViewRootForTest -> tap(view.semanticsOwner.rootSemanticsNode, text, input)
        is ViewGroup -> (0 until view.childCount).any { tap(view.getChildAt(it), text, input) }
        else -> false
    }

    private fun tap(node: SemanticsNode, text: String, input: String?): Boolean {
        if (node.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text }) {
            val action = if (input == null) node.config.getOrElseNullable(SemanticsActions.OnClick) { null }?.action?.invoke()
            else node.config.getOrElseNullable(SemanticsActions.SetText) { null }?.action?.invoke(AnnotatedString(input))
            if (action != null) return action
        }
        return node.children.any { tap(it, text, input) }
    }

    /** The live comments sheet's view model (of the activity). */
    private fun liveSheet(activity: FragmentActivity): LiveCommentsViewModel = ViewModelProvider(activity)[LiveCommentsViewModel::class.java]

    /** Types [text] on the new comment page until its post button takes it (once the page has its container). */
    private fun type(newComment: Fragment, text: String) {
        val field = newComment.requireView().findViewById<EditText>(com.viafoura.dorvolia.R.id.new_comment_text)
        val post = newComment.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.new_comment_post_holder)
        waitFor { field.setText(""); field.setText(text); post.isEnabled }
    }

    /** The sheet the page opened under [tag], once it shows. */
    private fun sheet(page: Fragment, tag: String): Fragment {
        waitFor { page.childFragmentManager.findFragmentByTag(tag)?.view != null }
        return page.childFragmentManager.findFragmentByTag(tag)!!
    }

    /** The row of the sheet's list [listId] that shows [text]. */
    private fun row(sheet: Fragment, listId: Int, text: String): View {
        val list = sheet.requireView().findViewById<RecyclerView>(listId)
        waitFor { (0 until list.childCount).any { text in ArrayList<String>().also { t -> Screens.texts(list.getChildAt(it), t) } } }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { text in ArrayList<String>().also { t -> Screens.texts(it, t) } }
    }

    private fun texts(page: Fragment): List<String> = ArrayList<String>().also { Screens.texts(page.requireView(), it) }

    /** The page's title and count, then each comment's author and text (dates and controls left out). */
    private fun comments(page: Fragment): List<String> {
        val texts = texts(page)
        val list = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_user) != null }
        return texts.filter { it == "Comments" || it.startsWith("(") } + rows.flatMap {
            listOf((it.findViewById<TextView>(com.viafoura.dorvolia.R.id.row_comment_user)).text.toString(),
                (it.findViewById<TextView>(com.viafoura.dorvolia.R.id.row_comment_content)).text.toString())
        }
    }

    /** The texts of the comments the page's list shows, top to bottom. */
    private fun shownComments(page: Fragment): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(com.viafoura.dorvolia.R.id.preview_comments_list)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView?>(com.viafoura.dorvolia.R.id.row_comment_content)?.text?.toString() }
    }

    private fun navController(activity: FragmentActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment).navController

    /** The main graph's page of class [page] once it shows the destination [id]. */
    private fun waitForPage(activity: FragmentActivity, id: Int, page: Class<out Fragment>): Fragment {
        val host = activity.supportFragmentManager.findFragmentById(R.id.navContainerMain) as NavHostFragment
        waitFor { navController(activity).currentDestination?.id == id && page.isInstance(host.childFragmentManager.primaryNavigationFragment) }
        assertEquals(id, navController(activity).currentDestination?.id)
        return host.childFragmentManager.primaryNavigationFragment!!.also { shown -> waitFor { shown.view != null } }
    }

    /** Starts the app (the reader signed in as [reader] through it, if given) and runs the comments command for the container [containerId]. */
    private fun openComments(reader: StoredUser? = null, containerId: String = "101"): Fragment {
        val activity = RenrirexStart.launch().get()
        // frames only as the clock moves (waitFor moves it), so the page's endless pulse of its typing icon runs a step a frame
        ShadowChoreographer.setPaused(true)
        reader?.let { signIn(activity, it) }
        MainActivityNavigator().navigateToComments(
            activity, bundleOf("CONTAINER_ID" to containerId, "STORY_LINK" to "https://news.example/storm", "STORY_TITLE" to "Storm"),
        )
        return waitForPage(activity, R.id.commentsFragment, CommentsFragment::class.java)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * The reader's own profile (the bell): the feed under its groups' titles; its community lists the
     * follower with their total, the followed user and topic and the muted user, and unfollowing from a
     * row takes the row away, kept by the server; its notification settings open.
     */
    @Test
    fun ownProfileListsTheCommunityAndUnfollowsFromARow() {
        val eve = reader()
        val bob = CommentsStore.addUser(StoredUser("Bob"))
        val ann = CommentsStore.addUser(StoredUser("Ann"))
        eve.mutes.add(CommentsStore.addUser(StoredUser("Cy")).uuid)
        NotificationsStandin.follow(bob.uuid, eve.uuid)
        NotificationsStandin.follow(eve.uuid, ann.uuid)
        NotificationsStandin.followTopic(eve.uuid, "sports")
        val profile = ownProfile(eve)
        waitFor { texts(profile).any { it.startsWith("Bob started following you") } }
        // the group's title (the day by the emulated clock)
        assertTrue(texts(profile).toString(), texts(profile).any { it == "Today" || it == "Older" })

        profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_tab_community).performClick()
        val community = listOf("1 follower", "Bob", "Following", "sports", "Ann", "Muted", "Cy")
        waitFor { texts(profile).containsAll(community) }
        assertTrue(texts(profile).toString(), texts(profile).containsAll(community))
        row(profile, com.viafoura.dorvolia.R.id.profile_list, "Ann").findViewById<View>(com.viafoura.dorvolia.R.id.row_user_follow).performClick()
        waitFor { "Ann" !in texts(profile) }
        assertTrue(texts(profile).toString(), "Ann" !in texts(profile) && "sports" in texts(profile))
        assertEquals(false, NotificationsStandin.follows(eve.uuid, ann.uuid))

        profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_notification_settings).performClick()
        waitFor { profile.childFragmentManager.findFragmentByTag("notificationSettings")?.view != null }
        assertTrue(profile.childFragmentManager.findFragmentByTag("notificationSettings") is NotificationSettingsFragment)
    }

    /** Another's profile: the header counts their likes; the reader follows them ("Following"), kept by the server, and a second tap unfollows. */
    @Test
    fun readerFollowsAndUnfollowsACommenterOnTheirProfile() {
        val eve = reader()
        val ann = CommentsStore.addUser(StoredUser("Ann"))
        CommentsStore.add("101", StoredComment("Ann", "Well reported", actorUUID = ann.uuid, likes = hashSetOf(UUID.randomUUID())))
        val profile = commentersProfile(eve, "Ann")
        val follow = profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_follow)
        fun label() = ArrayList<String>().also { Screens.texts(follow, it) }
        waitFor { "1 like" in texts(profile) && follow.isEnabled }
        assertTrue(texts(profile).toString(), "1 like" in texts(profile))
        follow.performClick()
        waitFor { label() == listOf("Following") }
        assertTrue(NotificationsStandin.follows(eve.uuid, ann.uuid))
        follow.performClick()
        waitFor { label() == listOf("Follow") }
        assertEquals(false, NotificationsStandin.follows(eve.uuid, ann.uuid))
    }

    /** Another's profile, muting on in the site's settings: the reader mutes them ("Unmute"), kept by the server, and unmutes them. */
    @Test
    fun readerMutesAndUnmutesACommenterOnTheirProfile() {
        val eve = reader()
        val ann = CommentsStore.addUser(StoredUser("Ann"))
        CommentsStore.add("101", StoredComment("Ann", "Well reported", actorUUID = ann.uuid))
        val profile = commentersProfile(eve, "Ann")
        val mute = profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_mute)
        fun label() = ArrayList<String>().also { Screens.texts(mute, it) }
        waitFor { label() == listOf("Mute") && mute.isEnabled }
        mute.performClick()
        waitFor { label() == listOf("Unmute") }
        assertEquals(setOf(ann.uuid), eve.mutes)
        mute.performClick()
        waitFor { label() == listOf("Mute") }
        assertEquals(emptySet<UUID>(), eve.mutes)
    }

    /** The reader's own profile: log-out signs the reader out of comments and closes the profile. */
    @Test
    fun ownProfileLogsTheReaderOutOfComments() {
        val profile = ownProfile(reader())
        val activity = profile.requireActivity()
        val logout = profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_logout)
        assertEquals(listOf("Log out"), ArrayList<String>().also { Screens.texts(logout, it) })
        logout.performClick()
        // the comments page then asks again for the signed-out reader: its answers come before the test ends
        val calls = listOf(MainRestClient.getInstance(), LiveCommentsRestClient.getInstance(), NotificationsRestClient.getInstance())
            .map { (it.retrofit().callFactory() as OkHttpClient).dispatcher }
        waitFor { navController(activity).currentDestination?.id == R.id.commentsFragment && calls.all { it.runningCallsCount() + it.queuedCallsCount() == 0 } }
        var handled = false
        Handler(Looper.getMainLooper()).post { handled = true }
        waitFor { handled }
        assertEquals(false, SessionManager.getInstance().isLoggedIn)
        assertEquals(R.id.commentsFragment, navController(activity).currentDestination?.id)
    }

    /**
     * The reader's own profile, signed in with the host's session cookie and the site's cookie avatars on: a tap on
     * the avatar picks a picture, which the server keeps as theirs, and the page shows it.
     */
    @Test
    fun readerUploadsAnAvatarOnTheirOwnProfile() {
        val eve = reader()
        val profile = ownProfile(eve)
        val activity = Shadows.shadowOf(profile.requireActivity())
        val avatar = profile.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.profile_avatar)
        val image = profile.requireView().findViewById<ImageView>(com.viafoura.dorvolia.R.id.profile_image)
        waitFor { "Eve" in texts(profile) }
        while (activity.nextStartedActivityForResult != null) continue
        avatar.performClick()
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker?.intent?.action to picker?.intent?.type)
        val picture = File("src/test/resources/renrirex/content/img/alex.png")
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        waitFor { image.drawable != null }
        assertArrayEquals(picture.readBytes(), eve.avatar)
        assertEquals(View.VISIBLE to View.GONE, image.visibility to avatar.visibility)
        assertTrue(image.drawable != null)
    }

    /** The signed-in [reader]'s own profile, opened by the comments page's bell once the SDK has the site's settings. */
    private fun ownProfile(reader: StoredUser): Fragment {
        val page = openComments(reader)
        // the SDK starts once a process; its site settings (muting on) are read again for this run of the app
        DorvoLia.bootstrapService.initializeConfig()
        waitFor { DorvoLia.bootstrapService.bootstrapResponse != null }
        page.requireView().findViewById<View>(com.viafoura.dorvolia.R.id.preview_comments_bell).performClick()
        return waitForPage(page.requireActivity(), R.id.commentsProfileFragment, CommentsProfileFragment::class.java)
    }

    /** The profile of the commenter [name], opened from their comment on the signed-in [reader]'s comments page once the SDK has the site's settings. */
    private fun commentersProfile(reader: StoredUser, name: String): Fragment {
        val page = openComments(reader)
        DorvoLia.bootstrapService.initializeConfig()
        waitFor { name in texts(page) && DorvoLia.bootstrapService.bootstrapResponse != null }
        row(page, com.viafoura.dorvolia.R.id.preview_comments_list, name).findViewById<View>(com.viafoura.dorvolia.R.id.row_comment_user).performClick()
        return waitForPage(page.requireActivity(), R.id.commentsProfileFragment, CommentsProfileFragment::class.java)
    }
}
