/*
 * Shows a dialog with an audio track list, a subtitle track list and a close button, and both
 * lists use one shared DefaultTrackSelector. Each list is bound to the selector at its given
 * index, or hidden behind a "no tracks" label when that index is negative. Titles and labels are
 * set from the ResourceProvider in onCreate, not taken from the layout.
 */
package com.welmeren.common.presentation.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.welmeren.common.R;
import com.welmeren.common.utils.ResourceProvider;

public class AudioSubtitlePickerDialog extends AlertDialog {

    public final DefaultTrackSelector trackSelector;
    /**
     * This and subtitleTrackIndex use -1 or below to mean there is nothing to show. A value of 0
     * or more is handed to the matching list's bind together with the selector.
     */
    public final int audioTrackIndex;
    public final int subtitleTrackIndex;

    public final ResourceProvider resourceProvider;

    public AudioSubtitlePickerDialog(Context context, DefaultTrackSelector trackSelector,
                                     ResourceProvider resourceProvider,
                                     int audioTrackIndex, int subtitleTrackIndex) {
        super(context, R.style.d);
        this.trackSelector = trackSelector;
        this.resourceProvider = resourceProvider;
        this.audioTrackIndex = audioTrackIndex;
        this.subtitleTrackIndex = subtitleTrackIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b);

        TrackSelectionView trackSelectionAudio = findViewById(R.id.b);
        TrackSelectionView trackSelectionSubtitle = findViewById(R.id.L);
        TextView audioTitle = findViewById(R.id.c);
        TextView subtitleTitle = findViewById(R.id.M);
        TextView audioNoTracks = findViewById(R.id.S);
        TextView subtitleNoTracks = findViewById(R.id.T);

        audioTitle.setText(resourceProvider.getString(R.string.l1));
        subtitleTitle.setText(resourceProvider.getString(R.string.m1));
        audioNoTracks.setText(resourceProvider.getString(R.string.A0));
        subtitleNoTracks.setText(resourceProvider.getString(R.string.B0));

        trackSelectionAudio.setShowDisableOption(true);
        trackSelectionSubtitle.setShowDisableOption(true);

        // Example: an audioTrackIndex of 1 binds the audio list and hides its label, while -1
        // hides the list and shows the label. The label's visibility is set in both branches, so
        // it never depends on the layout's default.
        if (audioTrackIndex > -1) {
            trackSelectionAudio.bind(trackSelector, audioTrackIndex);
            audioNoTracks.setVisibility(View.GONE);
        } else {
            trackSelectionAudio.setVisibility(View.GONE);
            audioNoTracks.setVisibility(View.VISIBLE);
        }

        if (subtitleTrackIndex > -1) {
            trackSelectionSubtitle.bind(trackSelector, subtitleTrackIndex);
            subtitleNoTracks.setVisibility(View.GONE);
        } else {
            trackSelectionSubtitle.setVisibility(View.GONE);
            subtitleNoTracks.setVisibility(View.VISIBLE);
        }

        // The button only dismisses. The dialog itself applies no track choice when it closes.
        findViewById(R.id.R).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
