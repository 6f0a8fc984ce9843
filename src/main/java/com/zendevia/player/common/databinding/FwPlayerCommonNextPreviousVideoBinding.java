/*
 * Binds the next and previous video arrows: a ConstraintLayout root with two ImageViews. inflate
 * creates it without attaching, optionally adds it to the parent, and delegates to bind, which
 * finds both arrows or throws naming the missing one.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;

public final class FwPlayerCommonNextPreviousVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrowNextVideo;

  @NonNull
  public final ImageView imgArrowPrevVideo;

  private FwPlayerCommonNextPreviousVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgArrowNextVideo, @NonNull ImageView imgArrowPrevVideo) {
    this.rootView = rootView;
    this.imgArrowNextVideo = imgArrowNextVideo;
    this.imgArrowPrevVideo = imgArrowPrevVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonNextPreviousVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonNextPreviousVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. Adding to it happens in the following step, so a
    // null parent is fine as long as attachToParent is false.
    View root = inflater.inflate(R.layout.fw_player_common__next_previous_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonNextPreviousVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The next arrow is checked first, so when both arrows are missing the error names
      // img_arrow_next_video.
      ImageView imgArrowNextVideo = ViewBindings.findChildViewById(rootView, id = R.id.img_arrow_next_video);
      if (imgArrowNextVideo == null) {
        break missingId;
      }

      ImageView imgArrowPrevVideo = ViewBindings.findChildViewById(rootView, id = R.id.img_arrow_prev_video);
      if (imgArrowPrevVideo == null) {
        break missingId;
      }

      // Both arrows must exist before the root is cast. A root that is not a ConstraintLayout then
      // fails with ClassCastException instead of the missing-view error.
      return new FwPlayerCommonNextPreviousVideoBinding((ConstraintLayout) rootView,
          imgArrowNextVideo, imgArrowPrevVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
