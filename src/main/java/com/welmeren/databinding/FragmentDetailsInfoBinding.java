/*
 * Gathers the twenty-one views of the fragment_details_info layout, rooted at a NestedScrollView,
 * into one object; one of them is itself a binding for a nested ConstraintLayout section. inflate
 * creates the layout and passes its root to bind. bind checks each required view in a fixed order.
 * For the nested section, it finds the container by id and then delegates to
 * FragmentDetailsInfoImageUiBinding.bind. A returned binding therefore has every field non-null,
 * including every field of infoImageUi, and a failure here or in the nested section ends in a
 * NullPointerException naming the view.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welmeren.presentation.components.CollapsibleText;

import uk.selrivik.app.R;

public final class FragmentDetailsInfoBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView airedTimeTextV;

  @NonNull
  public final CollapsibleText collapsibleText;

  @NonNull
  public final RelativeLayout contentBlockBanner;

  @NonNull
  public final TextView contentBlockText;

  @NonNull
  public final ConstraintLayout headerContainer;

  /**
   * A nested binding rather than a view; its rootView field is the view found under info_image_ui,
   * cast to ConstraintLayout by the nested bind.
   */
  @NonNull
  public final FragmentDetailsInfoImageUiBinding infoImageUi;

  @NonNull
  public final TextView labelAboveTitle;

  @NonNull
  public final TextView labelLive;

  @NonNull
  public final LinearLayout layoutLiveIcon;

  @NonNull
  public final ImageView liveIcon2;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final TextView relatedDateTv;

  @NonNull
  public final TextView relatedHeadingTitle;

  /**
   * A ConstraintLayout Group: setting its visibility applies to every view it references, so it
   * switches those views together.
   */
  @NonNull
  public final Group relatedNextUpGroup;

  @NonNull
  public final ImageView relatedThumbnail;

  @NonNull
  public final TextView relatedTileTitle;

  @NonNull
  public final AnimateHorizontalProgressBar resumeProgressBar;

  @NonNull
  public final Button showRating;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the nested section as a ready binding, not a View, so the section must already have
   * passed its own bind.
   */
  public FragmentDetailsInfoBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView airedTimeTextV, @NonNull CollapsibleText collapsibleText,
      @NonNull RelativeLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ConstraintLayout headerContainer,
      @NonNull FragmentDetailsInfoImageUiBinding infoImageUi, @NonNull TextView labelAboveTitle,
      @NonNull TextView labelLive, @NonNull LinearLayout layoutLiveIcon,
      @NonNull ImageView liveIcon2, @NonNull TextView liveLabel, @NonNull ImageView lockIcon,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull TextView relatedDateTv,
      @NonNull TextView relatedHeadingTitle, @NonNull Group relatedNextUpGroup,
      @NonNull ImageView relatedThumbnail, @NonNull TextView relatedTileTitle,
      @NonNull AnimateHorizontalProgressBar resumeProgressBar, @NonNull Button showRating,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.airedTimeTextV = airedTimeTextV;
    this.collapsibleText = collapsibleText;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.headerContainer = headerContainer;
    this.infoImageUi = infoImageUi;
    this.labelAboveTitle = labelAboveTitle;
    this.labelLive = labelLive;
    this.layoutLiveIcon = layoutLiveIcon;
    this.liveIcon2 = liveIcon2;
    this.liveLabel = liveLabel;
    this.lockIcon = lockIcon;
    this.progressIndicator = progressIndicator;
    this.relatedDateTv = relatedDateTv;
    this.relatedHeadingTitle = relatedHeadingTitle;
    this.relatedNextUpGroup = relatedNextUpGroup;
    this.relatedThumbnail = relatedThumbnail;
    this.relatedTileTitle = relatedTileTitle;
    this.resumeProgressBar = resumeProgressBar;
    this.showRating = showRating;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the NestedScrollView that bind received; this is the view to place in a parent
   * hierarchy.
   */
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns the inflated root, not the parent, while
    // a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_details_info, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailsInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    // Lookups follow the fields' alphabetical order, which decides which view is reported when
    // several are absent.
    missingId: {
      id = R.id.airedTimeTextV;
      TextView airedTimeTextV = (TextView) rootView.findViewById(id);
      if (airedTimeTextV == null) {
        break missingId;
      }

      id = R.id.collapsible_text;
      CollapsibleText collapsibleText = (CollapsibleText) rootView.findViewById(id);
      if (collapsibleText == null) {
        break missingId;
      }

      id = R.id.content_block_banner;
      RelativeLayout contentBlockBanner = (RelativeLayout) rootView.findViewById(id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.content_block_text;
      TextView contentBlockText = (TextView) rootView.findViewById(id);
      if (contentBlockText == null) {
        break missingId;
      }

      id = R.id.header_container;
      ConstraintLayout headerContainer = (ConstraintLayout) rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.info_image_ui;
      // Looked up as a plain View because only its presence is checked here; the typed children
      // come from the nested bind below.
      View infoImageUi = rootView.findViewById(id);
      if (infoImageUi == null) {
        break missingId;
      }
      // The nested bind searches only within infoImageUi, so btn_login and the other section ids
      // must be its descendants. If one is absent, that bind throws its own NullPointerException,
      // which leaves this method directly instead of passing through the missingId block.
      FragmentDetailsInfoImageUiBinding binding_infoImageUi = FragmentDetailsInfoImageUiBinding.bind(infoImageUi);

      id = R.id.label_above_title;
      TextView labelAboveTitle = (TextView) rootView.findViewById(id);
      if (labelAboveTitle == null) {
        break missingId;
      }

      id = R.id.label_live;
      TextView labelLive = (TextView) rootView.findViewById(id);
      if (labelLive == null) {
        break missingId;
      }

      id = R.id.layoutLiveIcon;
      LinearLayout layoutLiveIcon = (LinearLayout) rootView.findViewById(id);
      if (layoutLiveIcon == null) {
        break missingId;
      }

      id = R.id.liveIcon2;
      ImageView liveIcon2 = (ImageView) rootView.findViewById(id);
      if (liveIcon2 == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TextView liveLabel = (TextView) rootView.findViewById(id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = (ImageView) rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = (CircularProgressIndicator) rootView.findViewById(id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.related_date_tv;
      TextView relatedDateTv = (TextView) rootView.findViewById(id);
      if (relatedDateTv == null) {
        break missingId;
      }

      id = R.id.related_heading_title;
      TextView relatedHeadingTitle = (TextView) rootView.findViewById(id);
      if (relatedHeadingTitle == null) {
        break missingId;
      }

      id = R.id.related_next_up_group;
      Group relatedNextUpGroup = (Group) rootView.findViewById(id);
      if (relatedNextUpGroup == null) {
        break missingId;
      }

      id = R.id.related_thumbnail;
      ImageView relatedThumbnail = (ImageView) rootView.findViewById(id);
      if (relatedThumbnail == null) {
        break missingId;
      }

      id = R.id.related_tile_title;
      TextView relatedTileTitle = (TextView) rootView.findViewById(id);
      if (relatedTileTitle == null) {
        break missingId;
      }

      id = R.id.resume_progress_bar;
      AnimateHorizontalProgressBar resumeProgressBar = (AnimateHorizontalProgressBar) rootView.findViewById(id);
      if (resumeProgressBar == null) {
        break missingId;
      }

      id = R.id.show_rating;
      Button showRating = (Button) rootView.findViewById(id);
      if (showRating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. Several neighbours share the
      // type TextView or ImageView, so a swap would still compile but wire the wrong view to a
      // field.
      return new FragmentDetailsInfoBinding((NestedScrollView) rootView, airedTimeTextV,
          collapsibleText, contentBlockBanner, contentBlockText, headerContainer, binding_infoImageUi,
          labelAboveTitle, labelLive, layoutLiveIcon, liveIcon2, liveLabel, lockIcon,
          progressIndicator, relatedDateTv, relatedHeadingTitle, relatedNextUpGroup, relatedThumbnail,
          relatedTileTitle, resumeProgressBar, showRating, tvTitle);
    }
    // If label_live were absent, every lookup before it has succeeded, id holds R.id.label_live,
    // and the message names that id; views checked later are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
