package com.zendevia.player.pager.livestreamplayer

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.amazonaws.ivs.player.CustomPlayerView
import com.zendevia.example.ExampleActivity
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.messages.ChatMessagesView
import com.zendevia.player.pager.livestreamplayer.live.LiveFragment
import com.zendevia.sdk.TestSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** Job: the example host's feed opens a live livestream's page, which plays its stream and chats over its channel. */
@RunWith(AndroidJUnit4::class)
class LivePageTest {

    @Test
    fun liveLivestreamPlaysItsStreamAndChats() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:${ExampleActivity.CHANNEL_ID}"] = listOf(livestream("a1", "Spring launch", "active"))
        backend.liveSocket.livestreams["a1"] = mapOf("chat_enabled" to true, "viewer_count" to 12)
        TestSdk.online()
        val host = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val grid = host.feedView.findViewById<RecyclerView>(com.zendevia.videofeed.R.id.recycler_view)
        assertTrue(TestSdk.awaitTrue { grid.childCount == 1 })
        grid.getChildAt(0).performClick()
        val player = Robolectric.buildActivity(PlayerActivity::class.java, TestSdk.startedIntent()).setup()
        var live: LiveFragment? = null
        assertTrue(TestSdk.awaitTrue {
            live = player.get().supportFragmentManager.allFragments().filterIsInstance<LiveFragment>().firstOrNull { it.isResumed }
            live?.view != null
        })
        val binding = live!!.binding
        // The IVS stand-in's view plays in the page's stage once the channel is joined.
        assertTrue(TestSdk.awaitTrue { binding.livestreamPlayerView.findViewOfType<CustomPlayerView>() != null })
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "phx_join" && it.topic == "live_stream:a1" } })

        binding.chatInput.findViewById<EditText>(R.id.et_chat_input).setText("Hello there")
        binding.chatInput.findViewById<android.view.View>(R.id.iv_send_message).performClick()
        assertTrue(TestSdk.awaitTrue { backend.liveSocket.received.any { it.event == "message" && it.payload["text"] == "Hello there" } })

        backend.liveSocket.broadcast("live_stream:a1", "message", mapOf("id" to "m1", "username" to "ann", "text" to "Hi from Ann"))
        val messages = binding.messageListView.findViewOfType<RecyclerView>()!!.adapter as ChatMessagesView.Adapter
        assertTrue(TestSdk.awaitTrue { messages.currentList.any { it.username == "ann" && it.message == "Hi from Ann" } })
        assertEquals("Spring launch", live!!.binding.titleBar.title.text.toString())
        player.pause().stop().destroy()
        Unit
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
