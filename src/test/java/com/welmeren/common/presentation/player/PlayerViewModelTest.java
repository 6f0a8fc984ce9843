package com.welmeren.common.presentation.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The player's view model, filled from HandsetApp's component as the player screen's component
 * fills it, starts a show: the player's item becomes the stream the stand-in backend answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PlayerViewModelTest {
    private StandInBackend backend;
    private ExoPlayer player;

    @Before
    public void setUp() throws Exception {
        backend = StandInBackend.start(StandInBackend.DEFAULT_PORT);
        backend.put("metadata/settings", "{\"response\":{}}");
        // The stream answer for vod-7 names a media URL on the same backend; its error and
        // content_id are empty.
        backend.put("stream/show/stream/vod-7", "{\"response\":{\"error\":\"\",\"content_id\":\"\","
                + "\"stream\":\"" + backend.baseUrl() + "media/vod-7.mp4\"}}");
    }

    @After
    public void tearDown() {
        // player is still null if the test failed before initPrimaryPlayer.
        if (player != null) {
            player.release();
        }
        backend.close();
    }

    @Test
    public void startPlaybackPlaysTheBackendsStream() {
        AppComponent app = SSApplication.getAppComponent(ApplicationProvider.getApplicationContext());
        // blockingFirst waits until the settings fetch has emitted before playback starts.
        app.getStartUpRepository().fetchSettings().blockingFirst();
        // inject does nothing, so the fields are filled only by the explicit injector calls below.
        BaseExoPlayerFragmentViewModel viewModel = new BaseExoPlayerFragmentViewModel() {
            @Override
            public void inject(SSActivityComponent component) {
            }
        };
        ExoPlayerManager manager = app.getExoPlayerManager();
        BaseExoPlayerFragmentViewModel_MembersInjector.injectPlayerManager(viewModel, manager);
        BaseExoPlayerFragmentViewModel_MembersInjector.injectHeartBeatRepository(viewModel, app.getHeartBeatRepository());
        BaseExoPlayerFragmentViewModel_MembersInjector.injectResourceProvider(viewModel, app.getResourceProvider());
        player = manager.initPrimaryPlayer(null, false);
        PlaybackItem item = PlaybackItem.builder().setVodUrl("vod-7").setTileType(TileType.VOD)
                .setTitle("Episode 7").build();

        viewModel.startPlayback(item, 0L, "");
        player.prepare();
        // Polls for up to 20 s of real time, moving the main looper's clock 50 ms per turn, until
        // the item's tag is a PlayerStream.
        long end = System.currentTimeMillis() + 20_000;
        while (!(tag(player) instanceof PlayerStream) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }

        MediaItem playing = player.getCurrentMediaItem();
        assertEquals(backend.baseUrl() + "media/vod-7.mp4", playing.localConfiguration.uri.toString());
        // assertSame checks that the very PlaybackItem instance passed to startPlayback comes back
        // through the stream tag.
        assertSame(item, ((PlayerStream) playing.localConfiguration.tag).getPlaybackItem());
    }

    /**
     * Yields null while there is no current item or it has no local configuration, which keeps the
     * wait loop going.
     */
    private static Object tag(ExoPlayer player) {
        MediaItem item = player.getCurrentMediaItem();
        return item != null && item.localConfiguration != null ? item.localConfiguration.tag : null;
    }
}
