/*
 * Exercises feed loading against the recording backend. ChannelFeedSource requests GraphQL pages,
 * FeedElementMapper turns the nodes into Video objects, FeedRepositoryImpl appends pages and
 * tracks the current element, and the feed scope modules pick a source for each FeedResource.
 * Feeds are registered in backend.graphQl.feeds under keys such as "channel:c1", holding JSON
 * nodes built by video(). Every test calls online() before any load. HTTP client, authenticator,
 * mapper and network monitor are all resolved from GlobalDiScope inside withBackend.
 */
package com.zendevia.feed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.ads.AdsRepositoryImpl
import com.zendevia.ads.internal.log.InternalLogger
import com.zendevia.ads.internal.utils.AdSettingsParser
import com.zendevia.ads.adsServiceScopedModule
import com.zendevia.authentication.Authenticator
import com.zendevia.common.ad.AdOption
import com.zendevia.common.NetworkMonitor
import com.zendevia.common.feed.FeedResource
import com.zendevia.common.feed.Video
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.scope
import com.zendevia.feed.internal.FeedRepositoryImpl
import com.zendevia.feed.internal.local.LocalFeedDataSource
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.feed.internal.remote.EndOfFeedState
import com.zendevia.feed.internal.remote.FeedNotFoundState
import com.zendevia.feed.internal.remote.FeedPageSuccess
import com.zendevia.feed.internal.remote.channel.ChannelFeedSource
import com.zendevia.feed.internal.remote.mapper.FeedElementMapper
import com.zendevia.feed.websocket.FeedWebSocketService
import com.zendevia.network.http.HttpClient
import com.zendevia.sdk.TestSdk
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.LogoConfig
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.viewoptions.ViewOptionsScopedModule
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The feed's loading side: with the SDK started, a channel feed is asked for over GraphQL, paged and
 * mapped into videos by the SDK's own HTTP client, authenticator and mappers.
 */
@RunWith(AndroidJUnit4::class)
class FeedLoadTest {
    /**
     * Used both in the fixture's URLs and in the URLs the mapped videos are expected to carry.
     */
    private val baseUrl = TestSdk.BASE_URL

    /**
     * Marks Robolectric's active network as having internet, through the shadow
     * ConnectivityManager.
     */
    private fun online() {
        // The !! fails at once if the application has no ConnectivityManager.
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The capabilities are attached to activeNetwork, so the network the SDK asks about is the
        // one reporting internet.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, online)
    }

    /**
     * With a page size of 1, two videos give two success pages, and a third request finds nothing
     * left and reports EndOfFeedState.
     */
    @Test
    fun channelFeedLoadsPageByPageAndMapsToVideos() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:c1"] = listOf(video("v1", "Red shoes"), video("v2", "Blue hat"))
        online()

        runBlocking {
            val source = channelSource("c1")
            // The cast throws, and fails the test, if the page is not a success.
            val first = source.loadPage(1) as FeedPageSuccess
            val second = source.requestNextPage(1) as FeedPageSuccess
            assertTrue(source.requestNextPage(1) is EndOfFeedState)

            // Both pages are mapped with the first page's variant.
            val mapper = GlobalDiScope.provide<FeedElementMapper>()
            val videos = (first.nodes + second.nodes).map {
                mapper.toFeedElement(it, FeedResource.Channel("c1"), first.variant) as Video
            }
            assertEquals(listOf("v1", "v2"), videos.map { it.id })
            assertEquals("Blue hat", videos[1].caption)
            // posterUrl and playbackUrl come out as the fixture's image and videoFiles URLs,
            // unchanged.
            assertEquals("$baseUrl/images/v2.jpg", videos[1].posterUrl)
            assertEquals("$baseUrl/media/v2.mp4", videos[1].playbackUrl)

            // A channel key missing from backend.graphQl.feeds yields FeedNotFoundState, even with
            // a page size of 20.
            assertTrue(channelSource("unknown").loadPage(20) is FeedNotFoundState)
        }
    }

    /** The repository the feed view reads: a next page is appended to the first, keeping the current element, then the feed ends. */
    @Test
    fun repositoryAppendsTheNextPageToTheFirst() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:paged"] = (1..25).map { video("p$it", "Clip $it") }
        online()
        // Built by hand so that its remote service is a plain channel source, while the remaining
        // collaborators come from the global scope.
        val repository = FeedRepositoryImpl(
            localCache = LocalFeedDataSource(FeedLogger()),
            feedResource = FeedResource.Channel("paged"),
            feedRemoteService = channelSource("paged"),
            feedWebSocketService = FeedWebSocketService(FeedLogger()),
            logger = FeedLogger(),
            adsRepository = AdsRepositoryImpl(GlobalDiScope.provide(), AdSettingsParser(GlobalDiScope.provide(), null, InternalLogger())),
            adOption = AdOption.Builder().build(),
            livestreamPlayerFactory = GlobalDiScope.provide(),
            nodeMapper = GlobalDiScope.provide(),
        )
        runBlocking {
            // Loads only the first page.
            assertEquals(FeedResult.Success, repository.getFeedElements())
            assertEquals(20, repository.feedElements.value.size)
            // The current element is set to index 3 ("p4") before appending, and it must still be
            // "p4" afterwards.
            repository.setCurrentFeedElementIndex(repository.feedElements.value[3])
            assertEquals(FeedResult.Success, repository.getMoreFeedElements())
            // The appended page follows the first in order, so the ids run p1 to p25.
            assertEquals((1..25).map { "p$it" }, repository.feedElements.value.map { it.id })
            assertEquals("p4", repository.getCurrentFeedElement()?.id)
            // With all 25 loaded, one more request reports EndOfFeed, not another Success.
            assertEquals(FeedResult.EndOfFeed, repository.getMoreFeedElements())
        }
    }

    /** Each kind of feed resource a feed view shows loads through the source its feed scope picks for it. */
    @Test
    fun eachFeedResourceLoadsThroughTheFeedScope() = TestSdk.withBackend { backend ->
        online()
        // Maps each backend feed key to the resource that should produce a request for it.
        val resources = mapOf(
            "discover" to FeedResource.Discovery,
            "channel:c2" to FeedResource.Channel("c2"),
            "playlist:c2:pl" to FeedResource.Playlist("c2", "pl"),
            "hashtag:c2:(and sale shoes)" to FeedResource.ChannelHashtag("c2", "(and sale shoes)"),
            "dynamic:c2" to FeedResource.DynamicContent("c2", mapOf("category" to listOf("shoes"))),
            "share:$baseUrl/?fw_video=s7" to FeedResource.ShareUrl("$baseUrl/?fw_video=s7"),
            "sku:c2:a,b" to FeedResource.Sku("c2", listOf("a", "b")),
            "single" to FeedResource.SingleContent("single-7"),
        )
        // Each key gets one video whose id is the key's prefix plus its index. For example
        // "channel:c2" at index 1 gives "channel-1", and "discover" has no colon, so it gives
        // "discover-0".
        resources.keys.forEachIndexed { i, key -> backend.graphQl.feeds[key] = listOf(video("${key.substringBefore(':')}-$i", key)) }
        // Each resource gets its own scope, so no repository or source is shared between
        // resources.
        resources.entries.forEachIndexed { i, (key, resource) ->
            val repository = scope {
                // The resource reaches the feed scope only through ViewOptions, so FeedRepository
                // is built from what the modules below pick for it.
                module { singleProvide<ViewOptions> { ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(resource).build()).build() } }
                module(ViewOptionsScopedModule)
                module(adsServiceScopedModule)
                module(feedServiceScopedModule)
            }.also { it.bind(null) }.provide<FeedRepository>()
            // The key is the assertion message, which names the resource that failed.
            runBlocking { assertEquals(key, FeedResult.Success, repository.getFeedElements()) }
            // Only the video registered under this resource's own key may come back, which shows
            // the request used that key.
            assertEquals(key, listOf("${key.substringBefore(':')}-$i"), repository.feedElements.value.map { it.id })
        }
    }

    /**
     * Empty share base URL and no logo.
     */
    private fun channelSource(channelId: String) = ChannelFeedSource(
        channelId = channelId,
        httpClient = GlobalDiScope.provide<HttpClient>(),
        authenticator = GlobalDiScope.provide<Authenticator>(),
        feedLogger = FeedLogger(),
        shareBaseUrl = "",
        feedResource = FeedResource.Channel(channelId),
        networkMonitor = GlobalDiScope.provide<NetworkMonitor>(),
        logoConfig = LogoConfig.NoLogo,
    )

    /**
     * A minimal Video node as the GraphQL feed returns it. Captions are interpolated into the JSON
     * as they are.
     */
    private fun video(id: String, caption: String) = JSONObject(
        """{"__typename":"Video","id":"$id","caption":"$caption","duration":12.0,"engagementUrl":"",
           "hashtags":[],"height":1920,"width":1080,"interactions":[],"products":[],
           "share":{"shareLink":"$baseUrl/s/$id"},"subtitles":[],"thumbnailUrl":"$baseUrl/images/$id.jpg",
           "videoFiles":[{"format":"h264","fileUrl":"$baseUrl/media/$id.mp4"}],
           "videoPosters":[{"id":"p$id","format":"jpg","url":"$baseUrl/images/$id.jpg"}],
           "videoType":"","requiresAccessCode":false}"""
    )
}
