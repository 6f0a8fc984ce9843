package com.welmeren.common.presentation.player;

import static com.welmeren.presentation.main.MainShellTest.await;
import static org.junit.Assert.assertEquals;

import com.google.android.exoplayer2.Player;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import uk.selrivik.app.R;

/**
 * The player as the show page starts it: the stream's heart-beat settings open a concurrency
 * session on the heart-beat service and beat with the play head; the play-next item the
 * service names joins the playlist, and the next control plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PlayerJobsTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    private boolean requested(String part) {
        return backend.requested.stream().anyMatch(u -> u.contains(part));
    }

    @Test
    public void heartBeatAndPlayNext() throws Exception {
        SharedPrefDataSource prefs = SSApplication.getAppComponent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getSharedPrefDataSource();
        prefs.saveUserId("u-42");
        MainActivity main = MainShellTest.start("selrivik://show/203");
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> com.welmeren.presentation.main.MainShellTest.withText(page.getWindow().getDecorView(), "Four teams, one buzzer."));
        page.binding.watchButton.performClick();
        BaseExoPlayerFragment player = await(() -> (BaseExoPlayerFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.inline_player_container));

        // heart-beat: a session for this content and the user, then beats on it
        await(() -> requested("/heartbeat/start_session") ? true : null);
        String start = backend.requested.stream().filter(u -> u.startsWith("/heartbeat/start_session")).findFirst().get();
        assertEquals(true, start.contains("content_id=uv-203") && start.contains("user_id=u-42"));
        await(() -> requested("/heartbeat/update_session?") && requested("session_id=hb-1") ? true : null);

        // play next: the service's next item joins the playlist; next plays it
        await(() -> requested("/metadata/play-next/uv-203") ? true : null);
        Player exo = player.playerView.getPlayer();
        await(() -> exo.getMediaItemCount() == 2 ? true : null);
        player.nextPanel.performClick();
        await(() -> exo.getCurrentMediaItemIndex() == 1 ? true : null);
        await(() -> requested("/stream/show/stream/uv-201") ? true : null);
    }
}
