package com.zendevia.videofeed

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.ad.AdBadgeOption
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.FeedResource
import com.zendevia.sdk.TestSdk
import com.zendevia.videofeed.internal.adapters.BaseFeedAdapter
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** A feed of a channel's video ads shows each ad as an item with the ad badge. */
@RunWith(AndroidJUnit4::class)
class VideoAdsFeedTest {

    /**
     * The grid layout and adBadgeShowOnThumbnails(true) are set, so the visible badge on the only
     * cell is the check.
     */
    @Test
    fun aVideoAdsFeedShowsItsAdItemWithTheAdBadge() = TestSdk.withBackend { backend ->
        val vast = """<VAST version="4.0"><Ad id="sale"><InLine><AdTitle>Summer sale</AdTitle></InLine></Ad></VAST>"""
        // The map key is the channel id that VideoADs takes first. The second ad's encoded_id is
        // the empty string.
        backend.channelVideoAds["ads-channel"] =
            """{"ads":[{"encoded_id":"ad1","file_url":"${TestSdk.BASE_URL}/media/ad1.mp4","caption":"Summer sale",
               "thumbnail_url":"${TestSdk.BASE_URL}/images/ad1.jpg","requiresAccessCode":false,"refVideoId":null,
               "variant":"","hashtags":[],"video_subtitles":[],"products":[],"video_files":[]},
               {"encoded_id":"","file_url":"${TestSdk.BASE_URL}/media/none.mp4","requiresAccessCode":false,"refVideoId":null,
               "variant":"","hashtags":[],"video_subtitles":[],"products":[],"video_files":[]}]}"""
        // Only ad1 has a poster served, since the other ad gives no item.
        backend.images["ad1.jpg"] = TestSdk.png()
        TestSdk.online()
        // The feed view is built in code and set as a plain activity's content, so no host layout
        // is involved.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val feedView = FwVideoFeedView(activity)
        activity.setContentView(feedView)
        feedView.init(
            ViewOptions.Builder()
                .baseOption(BaseOption.Builder().feedResource(FeedResource.VideoADs("ads-channel", vast)).build())
                .layoutOption(LayoutOption.Builder().feedLayout(FeedLayout.GRID).build())
                .adBadgeOption(AdBadgeOption.Builder().adBadgeShowOnThumbnails(true).build())
                .build()
        )
        val grid = feedView.findViewById<RecyclerView>(R.id.recycler_view)
        // The ad without an id maps to no item.
        assertTrue(TestSdk.awaitTrue { grid.childCount == 1 && grid.getChildAt(0).findViewById<View>(R.id.ad_badge).visibility == View.VISIBLE })
        // single() also checks that exactly one ads request was made. Its body must equal the VAST
        // text unchanged.
        assertEquals(vast, backend.requests("/api/channels/ads-channel/video_ads").single().body)
        feedView.destroy()
    }

    /**
     * Only the currency code's case differs from what a typical ad product would have.
     */
    @Test
    fun anAdsProductPricedInALowercaseCodeKeepsItsUnitAndPrice() = TestSdk.withBackend { backend ->
        backend.channelVideoAds["kiwi-ads"] =
            """{"ads":[{"encoded_id":"ad2","file_url":"${TestSdk.BASE_URL}/media/ad2.mp4","caption":"Kiwi mug",
               "requiresAccessCode":false,"refVideoId":null,"variant":"","hashtags":[],"video_subtitles":[],"video_files":[],
               "products":[{"id":"p1","product_currency":"nzd","product_name":"Kiwi mug","product_hide_price":false,
               "product_options":[],"product_images":[],"product_units":[{"id":"u1","unit_name":"Kiwi mug","unit_options":[],
               "unit_price":12.5,"unit_original_price":15.0}]}]}]}"""
        TestSdk.online()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val feedView = FwVideoFeedView(activity)
        activity.setContentView(feedView)
        // No layout or badge option is set: the test only needs the item's data.
        feedView.init(ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.VideoADs("kiwi-ads", "<VAST/>")).build()).build())
        val list = feedView.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(TestSdk.awaitTrue { list.childCount == 1 })
        // single() at each step checks there is one item, one product and one unit.
        val unit = (list.adapter as BaseFeedAdapter).currentList.single().feedElement.products.single().units.single()
        // The amounts stay 12.5 and 15.0, and "nzd" from the JSON reads back as the code named NZD
        // for both.
        assertEquals(listOf(12.5 to "NZD", 15.0 to "NZD"), listOf(unit.price, unit.originalPrice!!).map { it.amount to it.currencyCode.name })
        feedView.destroy()
    }
}
