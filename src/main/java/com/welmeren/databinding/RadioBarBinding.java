/*
 * Holds typed references to the radio bar's artwork, texts, error text, loading spinner, and
 * play/pause and close buttons. inflate creates the layout and hands its root to bind. bind looks
 * up seven IDs in order and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the first missing one. The fields are public and final, so callers
 * read them directly and the references never change after construction.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.selrivik.app.R;

/**
 * Binds radio_bar, the radio mini-controls of the main screen.
 */
public final class RadioBarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * error, loading and close are required in the layout like the other views; bind fails if any is
   * absent, whatever its visibility.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageButton playPause;

  @NonNull
  public final ImageButton close;

  public RadioBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView artwork,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView error,
      @NonNull ProgressBar loading, @NonNull ImageButton playPause, @NonNull ImageButton close) {
    this.rootView = rootView;
    this.artwork = artwork;
    this.title = title;
    this.subtitle = subtitle;
    this.error = error;
    this.loading = loading;
    this.playPause = playPause;
    this.close = close;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false returns the layout root rather than the parent. When
    // attachToParent is true the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.artwork;
      // These lookups rely on findViewById's generic return type, so a widget whose type differs
      // from the variable's type throws ClassCastException at this assignment.
      ImageView artwork = rootView.findViewById(id);
      if (artwork == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.play_pause;
      ImageButton playPause = rootView.findViewById(id);
      if (playPause == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      return new RadioBarBinding((LinearLayout) rootView, artwork, title, subtitle, error,
          loading, playPause, close);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
