package com.welmeren.common.presentation.player;

import static com.welmeren.presentation.main.MainShellTest.await;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import androidx.mediarouter.media.MediaRouter;
import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.welmeren.presentation.cast.ExpandedControlsActivity;
import com.welmeren.presentation.player.ExoPlayerFragment;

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
import org.robolectric.shadows.ShadowDialog;

import uk.selrivik.app.R;

/**
 * The player as the show page starts it: the stream's heart-beat settings open a concurrency
 * session on the heart-beat service and beat with the play head; the play-next item the
 * service names joins the playlist, and the next control plays it. The cast button's route
 * chooser lists the Cast stand-in's receiver; choosing it, the playing item loads on it. A show
 * with a position stored on the resume-play service for the signed-in viewer starts there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class ShowPagePlayerTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() throws Exception {
        backend.close();
        // a session started here is not a later test's (on a device each start is a new process)
        dropProcessWideCast();
    }

    /** The media router and the cast context are process-wide: drop those a test's start made over its own app. */
    private static void dropProcessWideCast() throws Exception {
        java.lang.reflect.Field global = MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
        java.lang.reflect.Field shared = CastContext.class.getDeclaredField("sharedInstance");
        shared.setAccessible(true);
        shared.set(null, null);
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
        // the next item keeps the section the service named, and asks for its own next item in it
        await(() -> backend.requested.stream().anyMatch(u -> u.startsWith("/metadata/play-next/uv-201")
                && u.contains("section_id=new")) ? true : null);
    }

    @Test
    public void resumesAShowAtItsStoredPosition() throws Exception {
        // the resume-play service holds the signed-in viewer's 900 s watched of show 203's 1800 s (the
        // app names the viewer by the region check's code)
        SharedPrefDataSource prefs = SSApplication.getAppComponent(
                androidx.test.core.app.ApplicationProvider.getApplicationContext()).getSharedPrefDataSource();
        prefs.saveUserId("u-42");
        prefs.saveLoginToken("session-token");
        backend.put("resume/gb/203", "{\"uvid\":203,\"duration\":1800,\"play_position\":900}");
        MainActivity main = MainShellTest.start("selrivik://show/203");
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> page.binding.continueWatchingProgress.getVisibility() == android.view.View.VISIBLE ? true : null);
        assertEquals("15m left", page.binding.watchTime.getText().toString());
        page.binding.watchButton.performClick();
        BaseExoPlayerFragment player = await(() -> (BaseExoPlayerFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.inline_player_container));
        Player exo = await(() -> player.playerView == null ? null : player.playerView.getPlayer());
        // the player is sent to the stored position (where the stand-in's short media has ended)
        long[] start = {exo.getCurrentPosition()};
        exo.addListener(new Player.Listener() {
            @Override
            public void onPositionDiscontinuity(Player.PositionInfo old, Player.PositionInfo now, int reason) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) start[0] = now.positionMs;
            }
        });
        await(() -> start[0] >= 900_000 ? true : null);
        assertEquals(true, start[0] < 905_000);
    }

    @Test
    public void castsTheItemToTheReceiver() throws Exception {
        dropProcessWideCast();
        MainActivity main = MainShellTest.start("selrivik://show/203");
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        await(() -> MainShellTest.withText(page.getWindow().getDecorView(), "Four teams, one buzzer."));
        page.binding.watchButton.performClick();
        ExoPlayerFragment player = await(() -> (ExoPlayerFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.inline_player_container));
        await(() -> player.castPlayer);

        // the cast button's chooser lists the stand-in receiver; choosing it starts a session
        player.playerControls.chromeCastButton.performClick();
        ListView routes = await(() -> ShadowDialog.getLatestDialog() == null ? null
                : listIn(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        int at = await(() -> {
            for (int i = 0; i < routes.getCount(); i++) {
                if ("Living room TV".equals(((MediaRouter.RouteInfo) routes.getItemAtPosition(i)).getName())) return i;
            }
            return null;
        });
        routes.performItemClick(routes.getChildAt(at), at, routes.getItemIdAtPosition(at));
        MediaRouter router = MediaRouter.getInstance(page);
        ticking(() -> "Living room TV".equals(router.getSelectedRoute().getName()) ? true : null);

        // the item loads on the receiver, which then plays it under the expanded controls
        CastSession session = ticking(() -> CastContext.getSharedInstance().getSessionManager().getCurrentCastSession());
        ticking(() -> session.getRemoteMediaClient().getMediaInfo());
        assertEquals(true, session.getRemoteMediaClient().getMediaInfo().getContentId().contains("uv-203"));
        await(() -> {
            android.content.Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && ExpandedControlsActivity.class.getName().equals(next.getComponent().getClassName()) ? true : null;
        });
        assertEquals(true, page.isFinishing());
    }

    /** Waits as await does, letting the main looper's clock run (the media router posts some steps for later). */
    private static <T> T ticking(java.util.function.Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("not reached");
    }

    private static ListView listIn(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = listIn(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
