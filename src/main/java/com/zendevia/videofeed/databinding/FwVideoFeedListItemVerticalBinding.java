/*
 * Binds the views of one vertical feed item layout to typed, non-null fields, so item code reaches
 * the badges, player, thumbnail and titles without searching by id. inflate inflates
 * R.layout.fw_video_feed__list_item_vertical and hands the root to bind, which checks each
 * required child in a fixed order. bind wraps the two included title views in their own
 * FwVideoFeedLayoutTitleBinding. It throws on the first id it cannot find. Once built, the
 * instance only exposes the views it was given.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.videoPlayer.AutoPlayerView;
import com.zendevia.player.common.widget.adbadge.AdBadgeView;
import com.zendevia.player.common.widget.livebadge.LiveBadgeView;
import com.zendevia.uikit.FireworkImageView;
import com.zendevia.videofeed.R;

@SuppressWarnings("all")
public final class FwVideoFeedListItemVerticalBinding implements ViewBinding {
  /**
   * getRoot returns this; it is the same object stored in parentLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdBadgeView adBadge;

  /**
   * Holds a FwVideoFeedLayoutTitleBinding built over the include_stacked_title view, giving direct
   * access to that title's inner views.
   */
  @NonNull
  public final FwVideoFeedLayoutTitleBinding includeStackedTitle;

  @NonNull
  public final FwVideoFeedLayoutTitleBinding includeTitle;

  @NonNull
  public final LiveBadgeView liveBadge;

  /**
   * Taken from the root by a cast, so it always refers to the same view as getRoot().
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final View pipCover;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final AutoPlayerView playerView;

  @NonNull
  public final FireworkImageView thumbnail;

  /**
   * Private so that construction goes through bind, which guarantees none of these arguments is
   * null.
   */
  private FwVideoFeedListItemVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdBadgeView adBadge, @NonNull FwVideoFeedLayoutTitleBinding includeStackedTitle,
      @NonNull FwVideoFeedLayoutTitleBinding includeTitle, @NonNull LiveBadgeView liveBadge,
      @NonNull ConstraintLayout parentLayout, @NonNull View pipCover,
      @NonNull ImageView playButton, @NonNull AutoPlayerView playerView,
      @NonNull FireworkImageView thumbnail) {
    this.rootView = rootView;
    this.adBadge = adBadge;
    this.includeStackedTitle = includeStackedTitle;
    this.includeTitle = includeTitle;
    this.liveBadge = liveBadge;
    this.parentLayout = parentLayout;
    this.pipCover = pipCover;
    this.playButton = playButton;
    this.playerView = playerView;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedListItemVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so LayoutParams from the root's layout attributes are not created; use
    // the three-argument overload when a parent is available.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedListItemVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root, not the parent, reaches bind; attaching, if
    // asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.fw_video_feed__list_item_vertical, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; attachToParent true with parent null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedListItemVerticalBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup; after a break it identifies the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw, so the return is reached
    // only when every view was found.
    missingId: {
      id = R.id.ad_badge;
      AdBadgeView adBadge = ViewBindings.findChildViewById(rootView, id);
      if (adBadge == null) {
        break missingId;
      }

      id = R.id.include_stacked_title;
      View includeStackedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeStackedTitle == null) {
        break missingId;
      }
      FwVideoFeedLayoutTitleBinding binding_includeStackedTitle = FwVideoFeedLayoutTitleBinding.bind(includeStackedTitle);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Each include is bound right after its own null check, in the order include_stacked_title
      // then include_title.
      FwVideoFeedLayoutTitleBinding binding_includeTitle = FwVideoFeedLayoutTitleBinding.bind(includeTitle);

      id = R.id.live_badge;
      LiveBadgeView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      // Cast instead of searched, so a root of another type fails with ClassCastException.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;

      id = R.id.pip_cover;
      View pipCover = ViewBindings.findChildViewById(rootView, id);
      if (pipCover == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      AutoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      FireworkImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      return new FwVideoFeedListItemVerticalBinding((ConstraintLayout) rootView, adBadge,
          binding_includeStackedTitle, binding_includeTitle, liveBadge, parentLayout, pipCover,
          playButton, playerView, thumbnail);
    }
    // For example, with ad_badge absent the very first check breaks, id is R.id.ad_badge, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
