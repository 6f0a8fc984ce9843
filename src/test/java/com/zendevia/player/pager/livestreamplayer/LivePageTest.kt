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
import com.zendevia.sdk.TestSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job: a live livestream's page plays its stream, chats over its channel, shows its viewers, its pinned message and its paused state. */
@RunWith(AndroidJUnit4::class)
class LivePageTest {

    @Test
    fun liveLivestreamPlaysItsStreamAndChats() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "a1")
        val binding = live.binding
        // The IVS stand-in's view plays in the page's stage once the channel is joined.
        assertTrue(TestSdk.awaitTrue { binding.livestreamPlayerView.findViewOfType<CustomPlayerView>() != null })
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:a1" } })

        binding.chatInput.findViewById<EditText>(R.id.et_chat_input).setText("Hello there")
        binding.chatInput.findViewById<android.view.View>(R.id.iv_send_message).performClick()
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "message" && it.payload["text"] == "Hello there" } })

        backend.liveSocket.broadcast("live_stream:a1", "message", mapOf("id" to "m1", "username" to "ann", "text" to "Hi from Ann"))
        val messages = binding.messageListView.findViewOfType<RecyclerView>()!!.adapter as ChatMessagesView.Adapter
        assertTrue(TestSdk.awaitTrue { messages.currentList.any { it.username == "ann" && it.message == "Hi from Ann" } })
        assertEquals("Spring launch", binding.titleBar.title.text.toString())
        // The join reply's viewer count.
        assertTrue(TestSdk.awaitTrue { binding.titleBar.viewerCount.binding.count.text.toString() == "12 watching" })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun pausedLivestreamShowsThePausedNotice() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "p1")
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:p1" } })
        assertEquals(false, live.binding.pausedView.isShown)
        backend.liveSocket.broadcast("live_stream:p1", "pause_live_stream", emptyMap())
        assertTrue(TestSdk.awaitTrue { live.binding.pausedView.isShown })
        backend.liveSocket.broadcast("live_stream:p1", "resume_live_stream", emptyMap())
        assertTrue(TestSdk.awaitTrue { !live.binding.pausedView.isShown })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun pinnedMessagePushedOverTheChannelShowsUntilUnpinned() = TestSdk.withBackend { backend ->
        val (player, live) = openLivePage(backend, "n1")
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:n1" } })
        val message = live.binding.pinnedMessage.findViewById<TextView>(R.id.tv_message)
        val container = message.parent as android.view.View
        backend.liveSocket.broadcast("live_stream:n1", "pin_message",
            mapOf("payload" to mapOf("message_id" to "pm1", "text" to "Free shipping today", "username" to "host")))
        assertTrue(TestSdk.awaitTrue { container.isVisible && message.text.contains("Free shipping today") })
        backend.liveSocket.broadcast("live_stream:n1", "unpin_message", mapOf("payload" to mapOf("message_id" to "pm1")))
        assertTrue(TestSdk.awaitTrue { !container.isVisible })
        player.pause().stop().destroy()
        Unit
    }

    /** The player, started on a channel that holds one active livestream, shows its live page. */
    private fun openLivePage(backend: com.zendevia.backend.StubSdkBackend, id: String): Pair<org.robolectric.android.controller.ActivityController<PlayerActivity>, LiveFragment> {
        backend.graphQl.feeds["channel:live-$id"] = listOf(livestream(id, "Spring launch", "active"))
        backend.liveSocket.livestreams[id] = mapOf("chat_enabled" to true, "viewer_count" to 12)
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("live-$id")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        var live: LiveFragment? = null
        assertTrue(TestSdk.awaitTrue {
            live = player.get().supportFragmentManager.allFragments().filterIsInstance<LiveFragment>().firstOrNull { it.isResumed }
            live?.view != null
        })
        return player to live!!
    }

    private inline fun <reified T : android.view.View> android.view.View.findViewOfType(): T? = findViewOfType(T::class.java)

    private fun <T : android.view.View> android.view.View.findViewOfType(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findViewOfType(type)?.let { return it }
        return null
    }

    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    private fun livestream(id: String, caption: String, status: String) = JSONObject(
        """{"__typename":"LiveStream","id":"$id","actionUrl":"","caption":"$caption","keyMoments":[],
           "products":[],"providerInfo":{"name":"ivs"},"replayEnabled":false,"requiresAccessCode":false,
           "playbackUrl":"${TestSdk.BASE_URL}/live/$id.m3u8","startedAt":"2026-01-01T10:00:00.000Z",
           "scheduledAt":"2026-01-01T10:00:00.000Z","share":{"shareLink":"${TestSdk.BASE_URL}/s/$id"},
           "status":"$status","subtitles":[],"aspectRatio":"9:16"}"""
    ).put("trailer", TestSdk.video("t$id", "$caption trailer"))
}
