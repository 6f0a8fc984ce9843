/*
 * Shows one dialog holding an audio track picker and a subtitle track picker, each bound to the
 * shared DefaultTrackSelector at the renderer index the caller passes in. When an index is
 * negative, that picker is hidden and a "none available" message takes its place. All titles and
 * messages are read from the ResourceProvider, and the close control only dismisses the dialog.
 */
package com.welmeren.presentation.player;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.welmeren.common.utils.ResourceProvider;

import uk.selrivik.app.R;

/**
 * Simple Dialog for track selection- audio and subtitle in one Dialog
 */

public class AudioSubtitlePickerDialog extends AlertDialog {

   private final DefaultTrackSelector trackSelector;
   private final ResourceProvider resourceProvider;
   /**
    * Renderer index handed to TrackSelectionView.init; any value below 0 means there is no audio
    * renderer, so the audio picker is hidden.
    */
   private final int audioTrackIndex;
   private final int subtitleTrackIndex;

   protected AudioSubtitlePickerDialog(Context context, DefaultTrackSelector trackSelector, ResourceProvider resourceProvider, int audioTrackIndex,
                                       int subtitleTrackIndex) {
      // Themed with the same SeriesPickerDialog style, so it looks the same as that picker.
      super(context, R.style.SeriesPickerDialog);
      this.trackSelector = trackSelector;
      this.resourceProvider = resourceProvider;
      this.audioTrackIndex = audioTrackIndex;
      this.subtitleTrackIndex = subtitleTrackIndex;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The layout must be set before the findViewById calls below, or they would find no views.
      setContentView(R.layout.audio_subtitle_selector_dialog);

      TrackSelectionView audioTrackSelectionView = findViewById(com.welmeren.R.id.audioTrackSelectionView);
      TrackSelectionView subtitleTrackSelectionView = findViewById(com.welmeren.R.id.subtitleTrackSelectionView);

      TextView audioTitle = findViewById(com.welmeren.R.id.audio_title);
      TextView subtitleTitle = findViewById(com.welmeren.R.id.subtitle_title);

      TextView noAudioText = findViewById(com.welmeren.R.id.trackSelectorNoAudio);
      TextView noSubtitlesText = findViewById(com.welmeren.R.id.trackSelectorNoSubtitles);

      audioTitle.setText(resourceProvider.getString(R.string.track_selector_title_audio));
      subtitleTitle.setText(resourceProvider.getString(R.string.track_selector_title_subtitles));

      noAudioText.setText(resourceProvider.getString(R.string.no_audio_tracks_available));
      noSubtitlesText.setText(resourceProvider.getString(R.string.no_subtitles_tracks_available));

      // Adds a disable entry to both lists, so the user can switch audio or subtitles off entirely
      // rather than only choose between tracks.
      audioTrackSelectionView.setShowDisableOption(true);
      subtitleTrackSelectionView.setShowDisableOption(true);

      // For example, index 0 binds the picker to renderer 0 and hides the empty message, while -1
      // hides the picker and shows the message; each branch sets the message visibility itself
      // rather than relying on the layout.
      if (audioTrackIndex > -1) {
         audioTrackSelectionView.init(trackSelector, audioTrackIndex);
         noAudioText.setVisibility(View.GONE);
      } else {
         audioTrackSelectionView.setVisibility(View.GONE);
         noAudioText.setVisibility(View.VISIBLE);
      }

      // Same rule as for audio, applied to the subtitle index on its own, so a stream can have
      // audio without subtitles or the reverse.
      if (subtitleTrackIndex > -1) {
         subtitleTrackSelectionView.init(trackSelector, subtitleTrackIndex);
         noSubtitlesText.setVisibility(View.GONE);
      } else {
         subtitleTrackSelectionView.setVisibility(View.GONE);
         noSubtitlesText.setVisibility(View.VISIBLE);
      }

      View close = findViewById(com.welmeren.R.id.trackPickerClose);
      close.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Only closes the dialog; nothing here reads or applies the selections when it closes.
            AudioSubtitlePickerDialog.this.dismiss();
         }
      });
   }
}
