/*
 * Drives the first live page end to end against a stubbed backend. Each test sets up a channel
 * feed and a live socket state, starts the player through FireworkSdk, and takes the resumed
 * LiveFragment found anywhere in the activity's fragment tree. The tests then act through the
 * fragment's binding or through socket broadcasts. They assert on views, adapter lists or the
 * frames the socket received, most of them through TestSdk.awaitTrue. openLivePage runs first in
 * every test, and enter, where used, follows it. Every test ends by pausing, stopping and
 * destroying the activity controller.
 */
package com.zendevia.player.pager.livestreamplayer

import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amazonaws.ivs.player.CustomPlayerView
import com.zendevia.common.feed.FeedResource
import com.zendevia.sdk.FireworkSdk
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.player.pager.livestreamplayer.internal.widget.product.presentation.HighlightProductsAdapter
import com.zendevia.sdk.TestSdk
import com.zendevia.shopping.internal.productdetails.ProductDetailsFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A live livestream's page plays its stream, chats over its channel, shows its chat history, its viewers, its pinned message, its paused state, its products' cards, which open the shopping sheet, and a restream's questions from its details. */
@RunWith(AndroidJUnit4::class)
class LivePageTest {

    @Test
    fun liveLivestreamPlaysItsStreamAndChats() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "a1")
        val binding = live.binding
        // The IVS stand-in's view plays in the page's stage once the channel is joined.
        assertTrue(TestSdk.awaitTrue { binding.livestreamPlayerView.findViewOfType<CustomPlayerView>() != null })
        // The page must send a phx_join frame on the topic "live_stream:" plus the id, the same
        // topic the backend broadcasts on below.
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:a1" } })

        // Entered, the chat's field shows for the viewer to type in.
        enter(backend, live, "a1")
        // enter has already waited for the chat input container. This waits for the EditText
        // inside it, since isShown also needs every ancestor to be visible.
        assertTrue(TestSdk.awaitTrue { binding.chatInput.findViewById<EditText>(R.id.et_chat_input).isShown })
        binding.chatInput.findViewById<EditText>(R.id.et_chat_input).setText("Hello there")
        // The click on the send icon emits the socket frame. The check below matches on the
        // payload's text field, not on the order of frames.
        binding.chatInput.findViewById<android.view.View>(R.id.iv_send_message).performClick()
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "message" && it.payload["text"] == "Hello there" } })

        // A message broadcast on the joined topic must reach the chat list's adapter. Its
        // RecyclerView is the first one found in a depth-first walk of messageListView.
        backend.liveSocket.broadcast("live_stream:a1", "message", mapOf("id" to "m1", "username" to "ann", "text" to "Hi from Ann"))
        val messages = binding.messageListView.findViewOfType<RecyclerView>()!!.adapter as ChatMessagesView.Adapter
        assertTrue(TestSdk.awaitTrue { messages.currentList.any { it.username == "ann" && it.message == "Hi from Ann" } })
        // The title is the caption openLivePage put in the feed item, read once without waiting.
        assertEquals("Spring launch", binding.titleBar.title.text.toString())
        // The join reply's viewer count.
        assertTrue(TestSdk.awaitTrue { binding.titleBar.viewerCount.binding.count.text.toString() == "12 watching" })
        player.pause().stop().destroy()
        // The trailing Unit makes the lambda's value Unit rather than the destroyed controller.
        Unit
    }

    @Test
    fun enteredLivestreamWhoseChatIsOffShowsNoChatField() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "c0", mapOf("chat_enabled" to false))
        // chat_enabled is false in the socket state. enter still waits for the chatInput container
        // to show, so only the EditText inside it is expected to stay hidden.
        enter(backend, live, "c0")
        val field = live.binding.chatInput.findViewById<EditText>(R.id.et_chat_input)
        assertTrue(TestSdk.awaitTrue { !field.isShown })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun viewerWhoOpensTheLivePageAfterAChatMessageWasSentSeesIt() = TestSdk.withBackend { backend ->
        // Another member's message reached the channel before this viewer came.
        backend.liveSocket.broadcast("live_stream:h1", "message", mapOf("id" to "m0", "username" to "ann", "text" to "Earlier hello"))
        // The broadcast ran before openLivePage, so this asserts that the page shows a message
        // sent before it joined.
        val (player, live) = openLivePage(backend, "h1")
        val messages = live.binding.messageListView.findViewOfType<RecyclerView>()!!.adapter as ChatMessagesView.Adapter
        assertTrue(TestSdk.awaitTrue { messages.currentList.any { it.username == "ann" && it.message == "Earlier hello" } })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun restreamedLivestreamShowsTheQuestionItsDetailsListOnceItsActionsHighlightIt() = TestSdk.withBackend { backend ->
        // A restream's questions come from the livestream's details alone; its replayed actions highlight one.
        backend.liveStreamDocuments["rs1/actions"] = """{"entries":[{"action_id":"x1","elapsed_time":5,
            "action_type":"highlight_entity","payload":{"entity_id":"rq1","entity_type":"question"}}]}"""
        val question = mapOf("id" to "rq1", "interaction_type" to "question", "prompt" to "Which size fits?")
        // restreamOf sets v-rs1 as the trailer's refVideoId. No highlight_entity is broadcast: the
        // highlight comes only from the actions document's entry at elapsed_time 5.
        val (player, live) = openLivePage(backend, "rs1", mapOf("chat_enabled" to true, "interactions" to listOf(question)),
            restreamOf = "v-rs1")
        // Entered, the page shows the question.
        assertTrue(TestSdk.awaitTrue { live.binding.btnEnterLivestream.isShown })
        // Unlike enter, this neither waits for the phx_join frame nor for the chat input to show.
        live.binding.btnEnterLivestream.binding.tapToEnter.performClick()
        val prompt = live.binding.questionView.binding.prompt
        assertTrue(TestSdk.awaitTrue { prompt.isShown && prompt.text.toString() == "Which size fits?" })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun pausedLivestreamShowsThePausedNotice() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "p1")
        // Waiting for the join first makes the pause broadcast below reach a page that has joined
        // the topic.
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:p1" } })
        // Before any pause event the notice is hidden. This is checked once, without waiting.
        assertEquals(false, live.binding.pausedView.isShown)
        backend.liveSocket.broadcast("live_stream:p1", "pause_live_stream", emptyMap())
        assertTrue(TestSdk.awaitTrue { live.binding.pausedView.isShown })
        // resume_live_stream undoes the pause, so the notice follows the last event received.
        backend.liveSocket.broadcast("live_stream:p1", "resume_live_stream", emptyMap())
        assertTrue(TestSdk.awaitTrue { !live.binding.pausedView.isShown })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun pinnedMessagePushedOverTheChannelShowsUntilUnpinned() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "n1")
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:n1" } })
        // tv_message sits inside the pinned-message view. Its parent is the container whose
        // visibility follows pin and unpin.
        val message = live.binding.pinnedMessage.findViewById<TextView>(R.id.tv_message)
        val container = message.parent as android.view.View
        // The pin event nests message_id, text and username under a payload key. The unpin event
        // carries only the message_id, pm1, to match it.
        backend.liveSocket.broadcast("live_stream:n1", "pin_message",
            mapOf("payload" to mapOf("message_id" to "pm1", "text" to "Free shipping today", "username" to "host")))
        assertTrue(TestSdk.awaitTrue { container.isVisible && message.text.contains("Free shipping today") })
        backend.liveSocket.broadcast("live_stream:n1", "unpin_message", mapOf("payload" to mapOf("message_id" to "pm1")))
        assertTrue(TestSdk.awaitTrue { !container.isVisible })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageCountsTheChannelsHeartsAndShowsItsHighlightedProduct() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "e1", mapOf("chat_enabled" to true, "hearts_count_enabled" to true),
            products = listOf(product("pe1", "Red mug")))
        // enter waits for the chat field, so the heart count and the product card are checked on
        // an entered page.
        enter(backend, live, "e1")
        // The channel's heart batch sets the count the heart shows.
        backend.liveSocket.broadcast("live_stream:e1", "heart_batch", mapOf("batch_count" to 2, "hearts_count" to 25))
        // The heart shows hearts_count, 25, not batch_count, 2.
        val count = live.binding.heart.binding.heartCount
        assertTrue(TestSdk.awaitTrue { count.isShown && count.text.toString() == "25" })
        // The host highlights a product of the livestream: its card shows.
        backend.liveSocket.broadcast("live_stream:e1", "highlight_entity",
            mapOf("payload" to mapOf("entity_id" to "pe1", "entity_type" to "product")))
        // The card list must hold exactly pe1, the id of the one product openLivePage put in the
        // livestream's products.
        val cards = live.binding.highlightProducts.findViewOfType<RecyclerView>()!!
        assertTrue(TestSdk.awaitTrue {
            live.binding.highlightProducts.isShown && (cards.adapter as HighlightProductsAdapter).currentList.map { it.id } == listOf("pe1")
        })
        // A tap on the card opens the shopping sheet on that product's details.
        assertTrue(TestSdk.awaitTrue { cards.childCount == 1 })
        // The card is clicked only after the RecyclerView has laid out its single child.
        cards.getChildAt(0).performClick()
        // The details fragment is searched for among the LiveFragment's child fragments. It must
        // be resumed and show the product's name among its visible texts.
        assertTrue(TestSdk.awaitTrue {
            live.childFragmentManager.fragments.any { it is ProductDetailsFragment && it.isResumed && "Red mug" in it.requireView().texts() }
        })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun enteredPageShowsTheHighlightedQuestionAndSendsTheAnswerOverTheSocket() = TestSdk.withBackend { backend ->
        val q = mapOf("id" to "qq1", "interaction_type" to "question", "prompt" to "Which size fits?")
        // The question is not in the channel state at open. It arrives through create_interaction,
        // and highlight_entity then names its id, qq1.
        val (player, live) = openLivePage(backend, "q1", mapOf("chat_enabled" to true))
        enter(backend, live, "q1")
        // The host asks the question after the viewer joined, and highlights it.
        backend.liveSocket.broadcast("live_stream:q1", "create_interaction", mapOf("interaction" to q))
        backend.liveSocket.broadcast("live_stream:q1", "highlight_entity",
            mapOf("payload" to mapOf("entity_id" to "qq1", "entity_type" to "question")))
        val question = live.binding.questionView.binding
        assertTrue(TestSdk.awaitTrue { question.prompt.isShown && question.prompt.text.toString() == "Which size fits?" })
        question.answer.setText("Medium")
        // The soft keyboard opens over the answer: the window's visible frame gets shorter than its root view.
        val root = player.get().window.decorView.rootView
        // Robolectric's default display shadow lets the test change the height the display
        // reports.
        val display = org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowDisplay.getDefaultDisplay())
        // Halving the height (for example a 1000 px root against a 500 px display) is how the test
        // makes the keyboard look open.
        display.setHeight(root.height / 2)
        // Global layout listeners see the new height only when dispatched, so the dispatch is done
        // by hand here.
        root.viewTreeObserver.dispatchOnGlobalLayout()
        assertTrue(TestSdk.awaitTrue { question.send.isShown && question.send.isEnabled })
        question.send.performClick()
        // The answer goes over the socket as an interaction frame that carries the question's id
        // and the typed value.
        assertTrue(TestSdk.awaitTrue {
            backend.liveSocket.received.any { it.event == "interaction" && it.payload["interaction_id"] == "qq1" && it.payload["value"] == "Medium" }
        })
        assertTrue(TestSdk.awaitTrue { question.thanks.isShown })
        // Sets the display height back to the root view's height before teardown.
        display.setHeight(root.height)
        player.pause().stop().destroy()
        Unit
    }

    /** Joins the channel and taps the enter view: the entered page shows its chat input. */
    private fun enter(backend: com.zendevia.backend.StubSdkBackend, live: LiveFragment, id: String) {
        // The tap happens only after both the join frame and the enter button are present.
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:$id" } })
        assertTrue(TestSdk.awaitTrue { live.binding.btnEnterLivestream.isShown })
        live.binding.btnEnterLivestream.binding.tapToEnter.performClick()
        // Entering swaps the enter button for the chat input. Both halves are checked in one wait.
        assertTrue(TestSdk.awaitTrue { live.binding.chatInput.isShown && !live.binding.btnEnterLivestream.isShown })
    }

    /**
     * Collects the text of every shown TextView under this view, depth-first. A hidden view drops
     * its whole subtree, and views that are neither TextView nor ViewGroup add nothing.
     */
    private fun android.view.View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The player, started on a channel that holds one active livestream, shows its live page. */
    private fun openLivePage(
        backend: com.zendevia.backend.StubSdkBackend,
        id: String,
        channelState: Map<String, Any?> = mapOf("chat_enabled" to true, "viewer_count" to 12),
        products: List<JSONObject> = emptyList(),
        restreamOf: String? = null,
    ): Pair<org.robolectric.android.controller.ActivityController<PlayerActivity>, LiveFragment> {
        // products replaces the item's empty products array. The default empty list keeps it
        // empty.
        val livestream = livestream(id, "Spring launch", "active").put("products", org.json.JSONArray(products))
        // livestream always puts a trailer object, so getJSONObject finds one here.
        restreamOf?.let { livestream.getJSONObject("trailer").put("refVideoId", it) }
        // The feed key "channel:live-" plus the id matches the FeedResource.Channel built below.
        backend.graphQl.feeds["channel:live-$id"] = listOf(livestream)
        // The default state's viewer_count of 12 is what the first test reads as "12 watching".
        backend.liveSocket.livestreams[id] = channelState
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("live-$id")).build()).build()
        )
        // The activity controller is returned so the caller can drive it to destroy.
        val player = TestSdk.startedPlayer()
        var live: LiveFragment? = null
        // The lambda assigns live on each try. After the assertion passes, live holds the first
        // resumed LiveFragment that has a view, so live!! cannot throw.
        assertTrue(TestSdk.awaitTrue {
            live = player.get().supportFragmentManager.allFragments().filterIsInstance<LiveFragment>().firstOrNull { it.isResumed }
            live?.view != null
        })
        return player to live!!
    }

    /**
     * The reified wrapper lets callers write findViewOfType<T>() without passing the class.
     */
    private inline fun <reified T : android.view.View> android.view.View.findViewOfType(): T? = findViewOfType(T::class.java)

    /**
     * Searches depth-first, pre-order: first the view itself, then each child subtree in index
     * order. Returns null if nothing in the tree is an instance of type.
     */
    private fun <T : android.view.View> android.view.View.findViewOfType(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewOfType(type)?.let { return it }
        return null
    }

    /**
     * Flattens the fragment tree, each fragment followed by its child fragments, so a LiveFragment
     * nested inside other fragments is found.
     */
    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    /**
     * Builds the feed item with the given id, caption and status. playbackUrl and the share link
     * are built from TestSdk.BASE_URL and the id.
     */
    private fun livestream(id: String, caption: String, status: String) = JSONObject(
        """{"__typename":"LiveStream","id":"$id","actionUrl":"","caption":"$caption","keyMoments":[],
           "products":[],"providerInfo":{"name":"ivs"},"replayEnabled":false,"requiresAccessCode":false,
           "playbackUrl":"${TestSdk.BASE_URL}/live/$id.m3u8","startedAt":"2026-01-01T10:00:00.000Z",
           "scheduledAt":"2026-01-01T10:00:00.000Z","share":{"shareLink":"${TestSdk.BASE_URL}/s/$id"},
           "status":"$status","subtitles":[],"aspectRatio":"9:16"}"""
    ).put("trailer", TestSdk.video("t$id", "$caption trailer"))

    /**
     * A product with a single unit. The name serves as both the product and the unit name, and it
     * is the text the details sheet is searched for.
     */
    private fun product(id: String, name: String) = JSONObject(
        """{"currency":"USD","description":"","externalId":"sku-$id","hidePrice":false,"id":"$id","name":"$name",
           "subtitle":null,"options":[],"images":[],"businessStore":{"id":"bs1","name":"Shop"},"customCta":null,"hidden":false,
           "units":[{"externalId":"u-$id","id":"u$id","image":null,"name":"$name","options":[],"originalPrice":null,"position":0,
           "price":{"amount":12.5,"currencyCode":"USD"},"url":"https://shop.example/$id"}]}"""
    )
}
