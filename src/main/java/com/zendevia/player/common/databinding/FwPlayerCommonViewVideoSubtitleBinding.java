/*
 * Wraps the video subtitle layout, whose root is a single AppCompatTextView, in a binding where
 * getRoot and liveCaption return that same view. inflate builds the view from the layout resource,
 * optionally adds it to a parent, and passes it to bind. bind checks for null and casts without
 * searching for any child views.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.common.R;

public final class FwPlayerCommonViewVideoSubtitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView liveCaption;

  private FwPlayerCommonViewVideoSubtitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView liveCaption) {
    this.rootView = rootView;
    this.liveCaption = liveCaption;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the text view itself; the optional addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.fw_player_common__view_video_subtitle, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewVideoSubtitleBinding bind(@NonNull View rootView) {
    // Runtime guard, because the @NonNull annotation does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // liveCaption and the root are one view; this cast throws ClassCastException if the root is
    // not an AppCompatTextView.
    AppCompatTextView view = (AppCompatTextView) rootView;

    return new FwPlayerCommonViewVideoSubtitleBinding((AppCompatTextView) rootView, view);
  }
}
