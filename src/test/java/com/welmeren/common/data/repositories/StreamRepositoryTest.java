/*
 * Wires StreamRepository by hand, with Retrofit on StandInBackend and preferences in a private
 * file, then fetches one seeded stream response. The first test checks how that response maps onto
 * PlayerStream. The second builds SsMediaSourceFactory over the same repository, creates a media
 * source for the item off the main thread and checks it is an ident clip followed by the DRM
 * stream. setUp must run in full before either test, since both share the repository and the
 * playback item.
 */
package com.welmeren.common.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.gson.Gson;
import com.welmeren.backend.StandInBackend;
import com.welmeren.clientspecific.dravoza.DravozaWrapper;
import com.welmeren.clientspecific.dravoza.ExoPlayerBandwidthMeterWrapper;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.datasources.StartUpFileDataSource;
import com.welmeren.common.data.datasources.StreamDataSource;
import com.welmeren.common.data.datasources.YouboraDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodEnabled;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.presentation.newexoplayer.SsMediaSourceFactory;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.subjects.BehaviorSubject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/** The stream call: the stand-in backend's stream response turned into what the player plays, and its media source. */
@RunWith(RobolectricTestRunner.class)
public class StreamRepositoryTest {
    private StandInBackend backend;
    private Application app;
    private SharedPrefDataSource prefs;
    private ResourceProvider resources;
    private StreamRepository repository;
    private PlaybackItem item;

    @After
    public void tearDown() {
        backend.close();
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 takes any free port, since every URL here comes from baseUrl().
        backend = StandInBackend.start(0);
        // The top-level stream and error are empty; the playable address and licence sit in the
        // widevine block, which is where the assertions find them.
        backend.put("stream/show/stream/vod-42", "{\"response\":{\"error\":\"\",\"stream\":\"\",\"content_id\":\"c-42\","
                + "\"ident\":\"http://cdn.test/ident.m3u8\","
                + "\"ads\":{\"vast\":\"http://ads.test/vast.xml\",\"source\":\"http://ads.test/overlay\"},"
                + "\"drm\":{\"widevine\":{\"license_acquisition_url\":\"http://lic.test/wv\",\"stream\":\"http://cdn.test/vod-42.mpd\"}},"
                + "\"heartbeat_settings\":{\"enabled\":true,\"interval\":30,\"url\":\"http://hb.test/\"},"
                + "\"resize_mode\":\"RESIZE_MODE_ZOOM\"}}");
        app = ApplicationProvider.getApplicationContext();
        SharedPreferences shared = app.getSharedPreferences("test", Context.MODE_PRIVATE);
        prefs = new SharedPrefDataSource(shared, new StartUpFileDataSource(shared));
        // Stores settings parsed from an empty JSON object, so a settings object exists with every
        // field at its default.
        prefs.saveSettingsResponse(new Gson().fromJson("{}", SettingsResponse.class));
        resources = new ResourceProvider(app, prefs);
        AccountDataSource account = new AccountDataSource(prefs, resources);
        // One Retrofit at stream/ serves both data sources, so the repository's request for vod-42
        // lands on the seeded stream/show/stream/vod-42 path.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(backend.baseUrl() + "stream/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        YouboraRepository youbora = new YouboraRepository(app, new SystemServiceProvider(app),
                retrofit.create(YouboraDataSource.class), resources, prefs,
                new ClientConfigDataSource(resources, prefs), account, "1.0");
        repository = new StreamRepository(retrofit.create(StreamDataSource.class), youbora,
                resources, account, new AnalyticsManager(app, prefs), prefs,
                new GaidProvider(app, app.getContentResolver()));
        // The vod URL vod-42 is the last segment of the stream path, and the VOD tile type marks
        // the item as on-demand.
        item = PlaybackItem.builder().setVodUrl("vod-42").setTileType(TileType.VOD)
                .setTitle("Episode 1").build();
    }

    @Test
    public void widevineStreamWithAdsIdentAndHeartBeatBecomesThePlayerStream() {
        // LinkedHashSet keeps insertion order, so a then b are joined as "a, b" and
        // percent-encoded into the ad tag: comma becomes %2C and space %20, giving cvc=a%2C%20b.
        PlayerStream stream = repository.getPlayerStream(item, false,
                new LinkedHashSet<>(Arrays.asList("a", "b"))).blockingFirst();

        assertEquals("http://cdn.test/vod-42.mpd", stream.getStreamUrl());
        assertEquals("http://lic.test/wv", stream.getLicenceUrl());
        assertEquals("c-42", stream.getDravozaContentId());
        assertEquals("http://cdn.test/ident.m3u8", stream.getIdentUrl());
        assertEquals("http://ads.test/vast.xml?cvc=a%2C%20b", stream.getGoogleAdsUrl());
        assertEquals("http://ads.test/overlay", stream.getOverlayAdsUrl());
        assertEquals(30, stream.getHeartBeatSettings().getHeartBeatInterval());
        assertEquals("RESIZE_MODE_ZOOM", stream.getResizeMode());
        // The stream keeps the same PlaybackItem it was requested for.
        assertEquals(item, stream.getPlaybackItem());
    }

    @Test
    public void mediaSourceFactoryPlaysTheIdentBeforeTheLicensedStream() throws Exception {
        ExoPlayer player = new ExoPlayer.Builder(app).build();
        // A BehaviorSubject created with the player gives the factory a current player to read
        // immediately.
        SsMediaSourceFactory factory = new SsMediaSourceFactory(app, repository, null,
                BehaviorSubject.createDefault(player), new ExoPlayerBandwidthMeterWrapper(app), new DravozaWrapper(),
                new AnalyticsManager(app, prefs), new AmazonSsaiVodEnabled(), new AmazonSsaiVodSettings(), resources,
                "test-agent", false);
        // createMediaSource runs on its own thread while this thread keeps idling the main looper,
        // so work it posts there can run until the task finishes.
        FutureTask<MediaSource> created = new FutureTask<>(() ->
                factory.createMediaSource(new MediaItem.Builder().setUri("dummy url").setTag(item).build()));
        new Thread(created).start();
        while (!created.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
        }

        // get rethrows any failure from createMediaSource wrapped in an ExecutionException.
        ConcatenatingMediaSource source = (ConcatenatingMediaSource) created.get();
        // Two children in play order: the ident first, then the licensed stream.
        assertEquals(2, source.getSize());
        assertEquals("http://cdn.test/ident.m3u8",
                source.getMediaSource(0).getMediaItem().localConfiguration.uri.toString());
        MediaItem.LocalConfiguration stream = source.getMediaSource(1).getMediaItem().localConfiguration;
        assertEquals("http://cdn.test/vod-42.mpd", stream.uri.toString());
        assertEquals("http://lic.test/wv", stream.drmConfiguration.licenseUri.toString());
        // Here the ad tag ends with an empty cvc value, unlike the two-id getPlayerStream call in
        // the test above.
        assertEquals("http://ads.test/vast.xml?cvc=", stream.adsConfiguration.adTagUri.toString());
        // Releases the player built for this test.
        player.release();
    }
}
