package com.zendevia.example

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedResource
import com.zendevia.videofeed.FwVideoFeedView
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions

/**
 * The example host's screen: what the SDK reported when the application started it, and a grid
 * feed view of the host's channel, whose tap opens the SDK's full-screen player.
 */
class ExampleActivity : Activity() {

    lateinit var feedView: FwVideoFeedView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val status = TextView(this).apply { text = ExampleApplication.initState }
        feedView = FwVideoFeedView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(status)
            addView(feedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        })
        feedView.init(
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.Channel(CHANNEL_ID)).build())
                .layoutOption(LayoutOption.Builder().feedLayout(FeedLayout.GRID).build())
                .build()
        )
    }

    override fun onDestroy() {
        feedView.destroy()
        super.onDestroy()
    }

    companion object {
        /** The host's channel, whose feed the screen shows. */
        const val CHANNEL_ID = "example-channel"
    }
}
