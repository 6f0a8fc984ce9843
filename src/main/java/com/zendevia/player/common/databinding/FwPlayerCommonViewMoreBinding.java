/*
 * Binds the more button view: a ConstraintLayout root with a more icon ImageView and a
 * LiveBadgeLogoView from the shared UI kit. inflate produces the view detached and attaches it
 * only when asked. bind then looks up both children and fails fast with the name of whichever is
 * absent.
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
import com.zendevia.uikit.widget.LiveBadgeLogoView;

public final class FwPlayerCommonViewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LiveBadgeLogoView liveLogoBadge;

  private FwPlayerCommonViewMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMore, @NonNull LiveBadgeLogoView liveLogoBadge) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.liveLogoBadge = liveLogoBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false keeps its layout params without adding the view; the
    // explicit addView below performs the attach.
    View root = inflater.inflate(R.layout.fw_player_common__view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // img_more is looked up before live_logo_badge, so when both are missing only img_more
      // appears in the error.
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id = R.id.img_more);
      if (imgMore == null) {
        break missingId;
      }

      LiveBadgeLogoView liveLogoBadge = ViewBindings.findChildViewById(rootView, id = R.id.live_logo_badge);
      if (liveLogoBadge == null) {
        break missingId;
      }

      // The root is cast rather than searched for, since it is the view that the lookups above
      // search beneath.
      return new FwPlayerCommonViewMoreBinding((ConstraintLayout) rootView, imgMore, liveLogoBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
