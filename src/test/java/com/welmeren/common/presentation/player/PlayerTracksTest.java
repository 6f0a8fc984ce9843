package com.welmeren.common.presentation.player;

import static com.welmeren.presentation.main.MainShellTest.await;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainShellTest;
import com.welmeren.presentation.player.AudioSubtitlePickerDialog;
import com.welmeren.presentation.player.ExoPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

/**
 * The player's audio and subtitles picker: show 104's stream is an HLS master playlist with an
 * English and a French audio rendition and English WebVTT subtitles (stand-in data); from the
 * show page's player, full screen, the controls' audio-and-subtitles button lists them, and
 * picking French makes the player play the French audio group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HandsetApp.class)
public class PlayerTracksTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainShellTest.startBackend();
    }

    @After
    public void tearDown() {
        backend.close();
    }

    @Test
    public void thePickerListsTheLanguagesAndSwitchesTheAudio() throws Exception {
        MainActivity main = MainShellTest.start("selrivik://show/104");
        // MainActivity answers the show link by starting NewShowActivity; that recorded intent is
        // used to build and set up the page.
        NewShowActivity page = Robolectric.buildActivity(NewShowActivity.class,
                org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup().get();
        // The show's description text appearing marks the page as loaded.
        await(() -> MainShellTest.withText(page.getWindow().getDecorView(), "Two languages, one border town."));
        page.binding.watchButton.performClick();
        ExoPlayerFragment player = await(() -> (ExoPlayerFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.inline_player_container));
        // playerView can still be null just after the fragment attaches; returning null keeps
        // await polling.
        ExoPlayer exo = await(() -> player.playerView == null ? null : (ExoPlayer) player.playerView.getPlayer());

        // the master playlist's renditions become the player's tracks; the picker's button shows full screen
        await(() -> player.playerControls.captionsListener);
        player.playerControls.fullscreenButton.performClick();
        player.playerControls.captionsButton.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AudioSubtitlePickerDialog.class, dialog.getClass());
        ViewGroup audio = dialog.findViewById(com.welmeren.R.id.audioTrackSelectionView);
        ViewGroup subtitles = dialog.findViewById(com.welmeren.R.id.subtitleTrackSelectionView);
        // Each list begins with an "Off" row, then one row per language.
        assertEquals(List.of("Off", "English", "French"), labels(audio));
        assertEquals(List.of("Off", "English"), labels(subtitles));

        // picking French overrides the audio selection, and the player's tracks follow
        audio.getChildAt(2).performClick();
        DefaultTrackSelector selector = (DefaultTrackSelector) exo.getTrackSelector();
        // Only the first override is read, on the expectation that the pick just made is the only
        // one.
        TrackSelectionOverride override = selector.getParameters().overrides.values().iterator().next();
        assertEquals("fr", override.mediaTrackGroup.getFormat(0).language);
        // The player's current tracks change asynchronously after the override. This polls until
        // the selected audio group is French and yields null for any other selected audio group.
        await(() -> {
            for (Tracks.Group group : exo.getCurrentTracks().getGroups()) {
                if (group.getType() == C.TRACK_TYPE_AUDIO && group.isSelected()) {
                    return "fr".equals(group.getTrackFormat(0).language) ? true : null;
                }
            }
            return null;
        });
        assertEquals(true, ((CheckedTextView) audio.getChildAt(2)).isChecked());
    }

    /**
     * Collects the rows' texts in child order, so the comparisons above check order as well as
     * content.
     */
    private static List<String> labels(ViewGroup list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((CheckedTextView) list.getChildAt(i)).getText().toString());
        }
        return labels;
    }
}
