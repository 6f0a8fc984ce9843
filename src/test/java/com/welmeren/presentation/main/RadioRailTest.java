package com.welmeren.presentation.main;

import static com.welmeren.presentation.main.MainShellTest.start;
import static com.welmeren.presentation.main.MainShellTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioTrack;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.common.service.NewRadioService;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * The home page's radio rail: its station starts the radio service, which plays the station's
 * live stream with the guide's programme in its notification; the main screen's radio bar
 * pauses, plays again and stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class, qualifiers = "h2000dp", shadows = RadioRailTest.PacedAudioTrack.class)
public class RadioRailTest {
    private StandInBackend backend;

    /**
     * Robolectric's audio track plays each write at once, so a player of a live stream, which never
     * ends loading, would have nothing left to play whenever its renderer had written what it had
     * loaded; this one plays in step with Robolectric's clock, as a device's track does.
     */
    @Implements(AudioTrack.class)
    public static class PacedAudioTrack extends ShadowAudioTrack {
        @RealObject private AudioTrack track;
        private long playedMs;
        private long lastMs = -1;

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            long now = SystemClock.uptimeMillis();
            if (lastMs >= 0 && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) playedMs += now - lastMs;
            lastMs = now;
            return (int) Math.min(super.getPlaybackHeadPosition(), playedMs * track.getSampleRate() / 1000);
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            playedMs = 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    /** Like MainShellTest.await, but lets the clock run so the player's own thread moves on. */
    private static <T> T awaitPlaying(Supplier<T> value) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T v = value.get();
            if (v != null) return v;
        }
        throw new AssertionError("not reached");
    }

    /** A second of 16-bit mono silence at 4096 Hz as a WAV file (every byte below 0x80). */
    private static String silentWav() {
        int data = 0x2000;
        StringBuilder wav = new StringBuilder("RIFF");
        le(wav, 36 + data, 4).append("WAVEfmt ");
        le(wav, 16, 4);
        le(wav, 1, 2);
        le(wav, 1, 2);
        le(wav, 4096, 4);
        le(wav, 4096 * 2, 4);
        le(wav, 2, 2);
        le(wav, 16, 2).append("data");
        le(wav, data, 4);
        for (int i = 0; i < data; i++) wav.append('\0');
        return wav.toString();
    }

    private static StringBuilder le(StringBuilder out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) out.append((char) ((value >> (8 * i)) & 0xff));
        return out;
    }

    @Test
    public void radioStationPlaysPausesAndStops() throws Exception {
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        backend.put("metadata/epg-nocache/now-next", "{\"response\": {\"sections\": [{\"id\": \"radio\", \"title\": \"Radio\","
                + " \"url_mask\": \"radio\", \"display_type\": \"channel\", \"show_title\": true, \"show_play\": true, \"tiles\": [{\"id\": \"7001\", \"title\": \"Night Shift\", \"type\": \"radio\","
                + " \"start\": \"" + now.minusDays(1).format(format) + "\", \"end\": \"" + now.plusDays(1).format(format) + "\"}]}]}}");
        // the station's live stream: the stand-in streams the WAV's second of silence again and again, without end
        backend.put("media/radio-301.wav", silentWav());
        backend.serveLive("media/radio-301.wav");
        backend.put("stream/live/stream/301", "{\"response\": {\"error\": \"\", \"content_id\": \"301\","
                + " \"stream\": \"" + backend.baseUrl() + "media/radio-301.wav\"}}");

        MainActivity main = start(null);
        View rail = (View) MainShellTest.await(() -> withText(main.getWindow().getDecorView(), "Radio")).getParent();
        RecyclerView cards = rail.findViewById(uk.selrivik.app.R.id.section_row_rv);
        View card = MainShellTest.await(() -> cards.getChildCount() > 0 ? cards.getChildAt(0) : null);
        while (!card.isClickable()) card = (View) card.getParent();
        card.performClick();

        Application app = ApplicationProvider.getApplicationContext();
        Intent started = MainShellTest.await(() -> {
            for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
                if (s.getComponent() != null && NewRadioService.class.getName().equals(s.getComponent().getClassName())) return s;
            }
            return null;
        });
        ServiceController<NewRadioService> radio = Robolectric.buildService(NewRadioService.class, started).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NewRadioService.class), radio.get().onBind(started));
        radio.startCommand(0, 1);
        try {
            assertTrue(NewRadioService.Companion.getPlayingSubject().getValue());
            // the station's live stream plays; the guide's programme names it in the notification
            awaitPlaying(() -> radio.get().getPlayingStatus() == NewRadioService.PlayingStatus.PLAYING ? true : null);
            Notification shown = awaitPlaying(() -> {
                Notification n = shadowOf(radio.get()).getLastForegroundNotification();
                return n != null && "Night Shift".contentEquals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) ? n : null;
            });
            assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);

            // the main screen's radio bar shows it; its button pauses and plays again (the bar greys
            // the button whenever the player loads more of the stream, as it does all along while it
            // plays; the press reaches it all the same)
            awaitPlaying(() -> main.binding.radioBar.getRoot().getVisibility() == View.VISIBLE
                    && "Night Shift".contentEquals(main.binding.radioBar.title.getText())
                    && radio.get().getPlayer().isPlaying() ? true : null);
            main.binding.radioBar.playPause.performClick();
            awaitPlaying(() -> radio.get().getPlayingStatus() == NewRadioService.PlayingStatus.PAUSED ? true : null);
            assertFalse(radio.get().getPlayer().isPlaying());
            awaitPlaying(() -> main.binding.radioBar.playPause.isEnabled() ? true : null);
            main.binding.radioBar.playPause.performClick();
            awaitPlaying(() -> radio.get().getPlayingStatus() == NewRadioService.PlayingStatus.PLAYING ? true : null);

            // its close button stops the service, which takes the bar and the notification away
            main.binding.radioBar.close.performClick();
            Intent stopped = shadowOf(app).getNextStoppedService();
            assertEquals(NewRadioService.class.getName(), stopped.getComponent().getClassName());
        } finally {
            radio.destroy();
        }
        assertFalse(NewRadioService.Companion.getPlayingSubject().getValue());
        awaitPlaying(() -> main.binding.radioBar.getRoot().getVisibility() == View.GONE ? true : null);
        assertTrue(shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }
}
