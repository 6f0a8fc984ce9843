/*
 * Runs the live page tests against LiveFragmentV2, which the player opens once FireworkSdk's
 * livestream player version is set to V2 before startPlayer. openSecondLivePage sets up the feed
 * and socket state, switches the version, and returns the resumed LiveFragmentV2 with its activity
 * controller. enter then joins and taps in. Tests drive polls, questions, giveaways, trivia and
 * links through socket broadcasts and through clicks on views found by their text. Some tests
 * install an OnInteractionListener to record what the SDK reports to the host, and
 * firstPlayerAgain resets both settings after every test. Two tests use LotteryTextView alone and
 * step the main looper by hand.
 */
package com.zendevia.player.pager.livestreamplayer

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amazonaws.ivs.player.CustomPlayerView
import com.zendevia.common.feed.FeedResource
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessageViewV2
import com.zendevia.player.pager.livestreamplayer.internal.widget.lottery.LotteryTextView
import com.zendevia.player.pager.livestreamplayer.live.LiveFragmentV2
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FwLivestreamPlayerVersion
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.sdk.TestSdk
import com.zendevia.uikit.widget.ExpandableLayout
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** With the host's V2 livestream player, a live livestream opens the second live page, which plays and chats. */
@RunWith(AndroidJUnit4::class)
class LivePageV2Test {

    @After
    fun firstPlayerAgain() {
        // The version and the listener are set on FireworkSdk, not on a test's activity. Resetting
        // them here starts each test on V1 with no listener.
        FireworkSdk.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V1)
        FireworkSdk.livestream.setOnInteractionListener(null)
    }

    @Test
    fun secondLivePagePlaysItsStreamAndChats() = TestSdk.withBackend { backend ->
        val (player, live) = openSecondLivePage(backend, "v2", mapOf("chat_enabled" to true, "viewer_count" to 7))
        val binding = live.binding
        // The IVS stand-in's view plays in the page's stage once the channel is joined.
        assertTrue(TestSdk.awaitTrue { binding.livestreamPlayerView.findViewOfType<CustomPlayerView>() != null })
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:v2" } })
        // Summer launch is the caption openSecondLivePage gives every V2 feed item.
        assertEquals("Summer launch", binding.titleBar.title.text.toString())

        // Unlike the other V2 tests, this one calls no enter before typing into the chat field.
        binding.chatInput.findViewById<EditText>(R.id.et_chat_input).setText("Hello V2")
        binding.chatInput.findViewById<View>(R.id.iv_send_message).performClick()
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "message" && it.payload["text"] == "Hello V2" } })

        // The broadcast must reach ChatMessageViewV2's adapter, whose items carry username and
        // message.
        backend.liveSocket.broadcast("live_stream:v2", "message", mapOf("id" to "m2", "username" to "bo", "text" to "Hi from Bo"))
        val messages = binding.messageListView.findViewOfType<RecyclerView>()!!.adapter as ChatMessageViewV2.Adapter
        assertTrue(TestSdk.awaitTrue { messages.currentList.any { it.username == "bo" && it.message == "Hi from Bo" } })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun aTapOnTheCollapsedChatExpandsIt() = TestSdk.withBackend { backend ->
        val (player, live) = openSecondLivePage(backend, "v2c", mapOf("chat_enabled" to true))
        enter(backend, live, "v2c")
        // The chat list sits in an ExpandableLayout found by id under messageListView. Once
        // entered, it is expected to be expanded.
        val chat = live.binding.messageListView.findViewById<ExpandableLayout>(R.id.expandLayout)
        assertTrue(TestSdk.awaitTrue { chat.isExpanded })
        // A click on the layout itself collapses it.
        chat.performClick()
        assertTrue(TestSdk.awaitTrue { !chat.isExpanded })
        val list = chat.findViewOfType<RecyclerView>()!!
        // A down and an up at the same point, 50 ms apart, form a tap. They are sent straight to
        // the list's touch handling rather than through performClick.
        val down = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        // A tap on the collapsed list expands the layout again.
        assertTrue(TestSdk.awaitTrue { chat.isExpanded })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageSendsAHeartAndTakesAPollVoteAndShowsTheTally() = TestSdk.withBackend { backend ->
        val tally = mapOf("Red" to 3, "Blue" to 1, "total" to 4)
        val poll = mapOf("id" to "poll-1", "interaction_type" to "poll", "prompt" to "Which colour?",
            "options" to listOf(mapOf("text" to "Red"), mapOf("text" to "Blue")), "tally" to tally)
        val (player, live) = openSecondLivePage(
            backend, "v2p",
            mapOf("chat_enabled" to true, "interactions" to listOf(poll),
                "highlighted_entities" to listOf(mapOf("entity_id" to "poll-1", "entity_type" to "poll", "tally" to tally)))
        )
        // The host's interaction listener hears of the heart and the vote first (false: the SDK goes on).
        val heard = mutableListOf<String>()
        // Every callback returns false, and only the poll and like callbacks record anything, so
        // heard shows which ran and in what order.
        FireworkSdk.livestream.setOnInteractionListener(object : Livestream.OnInteractionListener {
            override fun onUserSendMessage(videoInfo: VideoInfo, message: Livestream.ChatMessage) = false
            override fun onUserSubmitAnswerToQuestion(videoInfo: VideoInfo, questionInteraction: Livestream.QuestionInteraction) = false
            override fun onUserSelectOptionForPoll(videoInfo: VideoInfo, pollInteraction: Livestream.PollInteraction) =
                false.also { heard += pollInteraction.prompt }
            override fun onUserJoinGiveaway(videoInfo: VideoInfo, giveawayInteraction: Livestream.GiveawayInteraction) = false
            override fun onUserSendLike(videoInfo: VideoInfo) = false.also { heard += "like" }
        })
        enter(backend, live, "v2p")
        // The like is reported during the click itself, so heard is checked without waiting.
        live.binding.heart.performClick()
        assertEquals(listOf("like"), heard)
        val pollView = live.binding.pollView
        assertTrue(TestSdk.awaitTrue { pollView.isShown && pollView.texts().contains("Blue") })
        // The click goes to the nearest ancestor with a click listener, starting at the TextView
        // that shows Blue.
        pollView.findText("Blue")!!.clickableAncestor()!!.performClick()
        // The vote travels as an interaction frame with the poll's id and the chosen option's text
        // as its value.
        assertTrue(TestSdk.awaitTrue {
            backend.liveSocket.received.any { it.event == "interaction" && it.payload["interaction_id"] == "poll-1" && it.payload["value"] == "Blue" }
        })
        // The poll callback's prompt is recorded after the like.
        assertEquals(listOf("like", "Which colour?"), heard)
        // The host ends the poll: the page shows its tally, the viewer's vote counted (Blue 2 of 5).
        backend.liveSocket.broadcast("live_stream:v2p", "unhighlight_entity", mapOf("payload" to
            mapOf("entity_id" to "poll-1", "entity_type" to "poll", "tally" to mapOf("Red" to 3, "Blue" to 2, "total" to 5))))
        // With the final tally, Blue 2 of 5 shows as 40.00% and Red 3 of 5 as 60.00%, to two
        // decimals.
        assertTrue(TestSdk.awaitTrue { pollView.texts().containsAll(listOf("Blue", "40.00%", "60.00%")) })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageShowsTheHighlightedQuestion() = TestSdk.withBackend { backend ->
        val question = mapOf("id" to "q-2", "interaction_type" to "question", "prompt" to "What should we try next?")
        // The question is already highlighted in the join state, so no broadcast is needed;
        // entering is enough for it to show.
        val (player, live) = openSecondLivePage(backend, "v2q", mapOf("chat_enabled" to true, "interactions" to listOf(question),
            "highlighted_entities" to listOf(mapOf("entity_id" to "q-2", "entity_type" to "question"))))
        enter(backend, live, "v2q")
        val prompt = live.binding.questionView.binding.prompt
        assertTrue(TestSdk.awaitTrue { prompt.isShown && prompt.text.toString() == "What should we try next?" })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageShowsTheLaunchedGiveawayAndTheViewerJoinsIt() = TestSdk.withBackend { backend ->
        val giveaway = mapOf("id" to "g-1", "interaction_type" to "giveaway", "prompt" to "Win a mug",
            "giveaway_celebration_emoji" to "🎉", "giveaway_winners_count" to 1)
        // The giveaway is not highlighted at open. It shows after the giveaway_collection event
        // below.
        val (player, live) = openSecondLivePage(backend, "v2g", mapOf("chat_enabled" to true, "interactions" to listOf(giveaway)))
        val joined = mutableListOf<String>()
        // Only onUserJoinGiveaway records anything, appending the interaction's name, which the
        // test expects to equal the prompt, Win a mug.
        FireworkSdk.livestream.setOnInteractionListener(object : Livestream.OnInteractionListener {
            override fun onUserSendMessage(videoInfo: VideoInfo, message: Livestream.ChatMessage) = false
            override fun onUserSubmitAnswerToQuestion(videoInfo: VideoInfo, questionInteraction: Livestream.QuestionInteraction) = false
            override fun onUserSelectOptionForPoll(videoInfo: VideoInfo, pollInteraction: Livestream.PollInteraction) = false
            override fun onUserJoinGiveaway(videoInfo: VideoInfo, giveawayInteraction: Livestream.GiveawayInteraction) =
                false.also { joined += giveawayInteraction.name }
            override fun onUserSendLike(videoInfo: VideoInfo) = false
        })
        enter(backend, live, "v2g")
        // The host opens the giveaway: its mini view shows, a tap opens its entry form.
        backend.liveSocket.broadcast("live_stream:v2g", "giveaway_collection",
            mapOf("payload" to mapOf("entity_id" to "g-1", "entity_type" to "giveaway")))
        assertTrue(TestSdk.awaitTrue { live.binding.giveawayMiniView.isShown })
        live.binding.giveawayMiniView.performClick()
        val form = live.binding.giveawayView
        assertTrue(TestSdk.awaitTrue { form.isShown && form.texts().contains("Win a mug") })
        // Submit is expected to become enabled once an email is typed; the wait below covers that.
        form.findViewById<EditText>(R.id.email).setText("viewer@example.com")
        assertTrue(TestSdk.awaitTrue { form.findViewById<View>(R.id.submit).isEnabled })
        form.findViewById<View>(R.id.submit).performClick()
        // The join callback has already run by the time the click returns, so joined is checked
        // without waiting. The socket frame with the email is waited for afterwards.
        assertEquals(listOf("Win a mug"), joined)
        assertTrue(TestSdk.awaitTrue {
            backend.liveSocket.received.any { it.event == "interaction" && it.payload["interaction_id"] == "g-1" && it.payload["email"] == "viewer@example.com" }
        })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun aRestartedWinnersRevealIsNotEndedByTheEarlierRevealsPendingStep() = TestSdk.withBackend {
        // setup takes the activity through to resumed, so the view is attached to a window.
        val activity = Robolectric.buildActivity(Activity::class.java).setup()
        val lottery = LotteryTextView(activity.get()).also { activity.get().setContentView(it) }
        // A lone winner shows for two seconds; a second in, the reveal starts again as the giveaway views start it.
        lottery.startLotteryWithoutAnimation(listOf("Ann"))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        var ended = false
        // resetLottery followed by startLotteryWithAnimation restarts the reveal. The callback
        // sets ended when the new reveal finishes.
        lottery.resetLottery()
        lottery.startLotteryWithAnimation(listOf("Ann", "Bo"), 1) { ended = true }
        // The new reveal scrolls for three seconds.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertFalse(ended)
        activity.pause().stop().destroy()
        Unit
    }

    @Test
    fun aWinnersRevealOfManyNamesStillTurnsTheList() = TestSdk.withBackend {
        // No window is needed, because the view is drawn by hand below.
        val lottery = LotteryTextView(RuntimeEnvironment.getApplication())
        // Fifty names make a cycle longer than the scroll's distance (3 s at 0.3 px/ms).
        val names = (1..50).map { "Name $it" }
        // Draws the view onto a Canvas that only records the y of the first drawText call for Name
        // 1, or NaN if that name is not drawn.
        val firstNameY = {
            var y = Float.NaN
            lottery.draw(object : Canvas() {
                // Only the first draw of names[0] is kept, so a later copy of the name in the same
                // frame does not overwrite it.
                override fun drawText(text: String, x: Float, at: Float, paint: Paint) { if (text == names[0] && y.isNaN()) y = at }
            })
            y
        }
        lottery.startLotteryWithAnimation(names, 1)
        // Reads the first name's y right after the start, before any looper time passes.
        val atStart = firstNameY()
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // After 1.5 s, half of the 3 s scroll, the first name's y must differ from its starting
        // value by more than the 1 px tolerance.
        assertNotEquals(atStart, firstNameY(), 1f)
    }

    @Test
    fun enteredPageShowsTheTriviaGiveawayAndTheViewerAnswersIt() = TestSdk.withBackend { backend ->
        val trivia = mapOf("id" to "tg-1", "interaction_type" to "trivia_giveaway", "prompt" to "Trivia time",
            "giveaway_celebration_emoji" to "🎉", "option_sets" to listOf(mapOf("id" to "os-1", "prompt" to "Capital of France?",
                "options" to listOf(mapOf("text" to "Paris", "is_correct" to true), mapOf("text" to "Rome")))))
        // The trivia has one option set with one question, and Paris is the option marked
        // is_correct.
        val (player, live) = openSecondLivePage(backend, "v2t", mapOf("chat_enabled" to true, "interactions" to listOf(trivia)))
        enter(backend, live, "v2t")
        // The host puts the trivia's questions up: its mini view shows, a tap opens the question.
        backend.liveSocket.broadcast("live_stream:v2t", "highlight_entity",
            mapOf("payload" to mapOf("entity_id" to "tg-1", "entity_type" to "trivia_giveaway_questions")))
        assertTrue(TestSdk.awaitTrue { live.binding.triviaGiveawayMiniView.isShown })
        live.binding.triviaGiveawayMiniView.performClick()
        val view = live.binding.triviaGiveawayView
        assertTrue(TestSdk.awaitTrue { view.isShown && view.texts().containsAll(listOf("Capital of France?", "Paris")) })
        // The click goes to the nearest ancestor with a click listener, starting at the TextView
        // that shows Paris.
        view.findText("Paris")!!.clickableAncestor()!!.performClick()
        // The last question answered, the form asks for the email; the answer goes to the backend.
        assertTrue(TestSdk.awaitTrue { view.findViewById<View>(R.id.enter_email_container).isShown })
        view.findViewById<EditText>(R.id.email).setText("viewer@example.com")
        assertTrue(TestSdk.awaitTrue { view.findViewById<View>(R.id.submit).isEnabled })
        view.findViewById<View>(R.id.submit).performClick()
        // Unlike the other interactions, the trivia answer is checked as an HTTP request to the
        // interaction's submit_response path, with Paris as the answer in its body.
        assertTrue(TestSdk.awaitTrue {
            backend.requests("/api/interactions/tg-1/submit_response").any { it.body.contains("\"answer\":\"Paris\"") }
        })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageShowsTheHighlightedLink() = TestSdk.withBackend { backend ->
        val link = mapOf("id" to "l-1", "interaction_type" to "link", "prompt" to "Shop the look", "interactive_url" to "https://shop.example/look")
        val (player, live) = openSecondLivePage(backend, "v2l", mapOf("chat_enabled" to true, "interactions" to listOf(link),
            "highlighted_entities" to listOf(mapOf("entity_id" to "l-1", "entity_type" to "link"))))
        enter(backend, live, "v2l")
        // The link's prompt shows in linkHeaderView because of the join state's highlight. Its URL
        // is not checked.
        assertTrue(TestSdk.awaitTrue { live.binding.linkHeaderView.texts().contains("Shop the look") })
        player.pause().stop().destroy()
        Unit
    }

    /** Joins the channel and taps to enter: the entered page shows the chat input. */
    private fun enter(backend: com.zendevia.backend.StubSdkBackend, live: LiveFragmentV2, id: String) {
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:$id" } })
        assertTrue(TestSdk.awaitTrue { live.binding.btnEnterLivestream.isShown })
        live.binding.btnEnterLivestream.binding.tapToEnter.performClick()
        // Entering swaps the enter button for the chat input. Both halves are checked in one wait.
        assertTrue(TestSdk.awaitTrue { live.binding.chatInput.isShown && !live.binding.btnEnterLivestream.isShown })
    }

    /**
     * Collects the text of every shown TextView under this view, depth-first. A hidden view drops
     * its whole subtree.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is android.widget.TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first view whose text equals text exactly, searching depth-first. Unlike texts,
     * this also searches hidden views.
     */
    private fun View.findText(text: String): View? {
        if (this is android.widget.TextView && this.text.toString() == text) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findText(text)?.let { return it }
        return null
    }

    /**
     * Walks up from this view, itself included, to the first one with a click listener. Returns
     * null once the parent is no longer a View.
     */
    private fun View.clickableAncestor(): View? =
        if (hasOnClickListeners()) this else (parent as? View)?.clickableAncestor()

    /** The player, with the host's V2 livestream player, started on a channel that holds one active livestream. */
    private fun openSecondLivePage(
        backend: com.zendevia.backend.StubSdkBackend,
        id: String,
        channelState: Map<String, Any?>
    ): Pair<org.robolectric.android.controller.ActivityController<com.zendevia.player.pager.PlayerActivity>, LiveFragmentV2> {
        // Every V2 feed item gets the caption Summer launch and the status active.
        backend.graphQl.feeds["channel:live-$id"] = listOf(livestream(id, "Summer launch"))
        backend.liveSocket.livestreams[id] = channelState
        TestSdk.online()
        // The version is switched after the stubs are set and before startPlayer, so the player
        // opens the V2 page.
        FireworkSdk.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V2)
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("live-$id")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        var live: LiveFragmentV2? = null
        // The lambda assigns live on each try. After the assertion passes, live holds the first
        // resumed LiveFragmentV2 that has a view, so live!! cannot throw.
        assertTrue(TestSdk.awaitTrue {
            live = player.get().supportFragmentManager.allFragments().filterIsInstance<LiveFragmentV2>().firstOrNull { it.isResumed }
            live?.view != null
        })
        return player to live!!
    }

    private inline fun <reified T : View> View.findViewOfType(): T? = findViewOfType(T::class.java)

    /**
     * Searches depth-first, pre-order: first the view itself, then each child subtree in index
     * order. Returns null when nothing matches.
     */
    private fun <T : View> View.findViewOfType(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewOfType(type)?.let { return it }
        return null
    }

    /**
     * Flattens the fragment tree, each fragment followed by its child fragments.
     */
    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    /**
     * Builds the feed item for id with the given caption. playbackUrl and the share link are built
     * from TestSdk.BASE_URL and the id.
     */
    private fun livestream(id: String, caption: String) = JSONObject(
        """{"__typename":"LiveStream","id":"$id","actionUrl":"","caption":"$caption","keyMoments":[],
           "products":[],"providerInfo":{"name":"ivs"},"replayEnabled":false,"requiresAccessCode":false,
           "playbackUrl":"${TestSdk.BASE_URL}/live/$id.m3u8","startedAt":"2026-01-01T10:00:00.000Z",
           "scheduledAt":"2026-01-01T10:00:00.000Z","share":{"shareLink":"${TestSdk.BASE_URL}/s/$id"},
           "status":"active","subtitles":[],"aspectRatio":"9:16"}"""
    ).put("trailer", TestSdk.video("t$id", "$caption trailer"))
}
