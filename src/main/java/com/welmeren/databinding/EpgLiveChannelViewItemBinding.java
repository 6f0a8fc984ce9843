/*
 * Binds the views of one epg_live_channel_view_item row, rooted at a ConstraintLayout, into typed
 * fields. inflate creates the row for a given parent and hands it to bind, and bind can also be
 * used on its own for a row that already exists. Five children are required and make bind throw
 * when absent. The genre label is looked up without a check and may be null.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class EpgLiveChannelViewItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contentNotAvailableTv;

  /**
   * Null when the bound view has no genreLabel child; callers must check before use.
   */
  @Nullable
  public final AppCompatTextView genreLabel;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Kept as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View overlay;

  @NonNull
  public final TextView tvShowTime;

  @NonNull
  public final TextView tvShowTitle;

  public EpgLiveChannelViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentNotAvailableTv, @Nullable AppCompatTextView genreLabel,
      @NonNull ImageView ivThumbnail, @NonNull View overlay, @NonNull TextView tvShowTime,
      @NonNull TextView tvShowTitle) {
    this.rootView = rootView;
    this.contentNotAvailableTv = contentNotAvailableTv;
    this.genreLabel = genreLabel;
    this.ivThumbnail = ivThumbnail;
    this.overlay = overlay;
    this.tvShowTime = tvShowTime;
    this.tvShowTitle = tvShowTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EpgLiveChannelViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only to resolve the root's layout params; attaching happens
    // below so that bind receives the row itself rather than the parent.
    View root = inflater.inflate(R.layout.epg_live_channel_view_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EpgLiveChannelViewItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.content_not_available_tv;
      TextView contentNotAvailableTv = (TextView) rootView.findViewById(id);
      if (contentNotAvailableTv == null) {
        break missingId;
      }

      // Optional view: not present in every layout variant
      AppCompatTextView genreLabel = (AppCompatTextView) rootView.findViewById(R.id.genreLabel);

      // The genre label lookup sets no id, so a missing genre label can never be the one named in
      // the exception.
      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = (ImageView) rootView.findViewById(id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView tvShowTime = (TextView) rootView.findViewById(id);
      if (tvShowTime == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView tvShowTitle = (TextView) rootView.findViewById(id);
      if (tvShowTitle == null) {
        break missingId;
      }

      return new EpgLiveChannelViewItemBinding((ConstraintLayout) rootView, contentNotAvailableTv,
          genreLabel, ivThumbnail, overlay, tvShowTime, tvShowTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
