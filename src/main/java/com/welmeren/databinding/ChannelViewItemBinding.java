/*
 * Maps an already-inflated channel item view, rooted in a ConstraintLayout, onto fields for its
 * icon, thumbnail and its container, lock icon, overlay, free tag, show time and title, and a
 * not-available text. Because the class offers only bind, the caller must inflate the item first
 * and pass in its root. bind checks all nine ids in order and throws on the first absent one,
 * naming it. The constructor is only reached after every lookup succeeds.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ChannelViewItemBinding {
  public final ConstraintLayout rootView;

  public final TextView contentNotAvailableText;

  public final ImageView channelIcon;

  public final ImageView thumbnail;

  public final ConstraintLayout thumbnailContainer;

  public final ImageView lockIcon;

  /**
   * Typed as plain View, so any view class at R.id.overlay is accepted.
   */
  public final View overlay;

  public final AppCompatTextView freeTag;

  public final TextView showTime;

  public final TextView showTitle;

  /**
   * Keeps the references as given and checks nothing. A binding made here directly may hold null
   * fields that bind would have rejected.
   */
  public ChannelViewItemBinding(ConstraintLayout rootView, TextView contentNotAvailableText,
      ImageView channelIcon, ImageView thumbnail, ConstraintLayout thumbnailContainer,
      ImageView lockIcon, View overlay, AppCompatTextView freeTag, TextView showTime,
      TextView showTitle) {
    this.rootView = rootView;
    this.contentNotAvailableText = contentNotAvailableText;
    this.channelIcon = channelIcon;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.lockIcon = lockIcon;
    this.overlay = overlay;
    this.freeTag = freeTag;
    this.showTime = showTime;
    this.showTitle = showTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * findViewById searches rootView and its descendants. The field names drop the layout's
   * prefixes, for example iv_channel_icon becomes channelIcon and tv_show_title becomes showTitle.
   * Renaming a field does not change the lookup, but renaming an id in the layout does.
   */
  public static ChannelViewItemBinding bind(View rootView) {
    int id;
    missingId: {
      // content_not_available_tv is also the id looked up by the not-available layout binding.
      // Each lookup is scoped to the root passed in, so the same id in separate layouts does not
      // clash.
      id = R.id.content_not_available_tv;
      TextView contentNotAvailableText = rootView.findViewById(id);
      if (contentNotAvailableText == null) {
        break missingId;
      }

      id = R.id.iv_channel_icon;
      ImageView channelIcon = rootView.findViewById(id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_container;
      ConstraintLayout thumbnailContainer = rootView.findViewById(id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.tv_free_tag;
      AppCompatTextView freeTag = rootView.findViewById(id);
      if (freeTag == null) {
        break missingId;
      }

      id = R.id.tv_show_time;
      TextView showTime = rootView.findViewById(id);
      if (showTime == null) {
        break missingId;
      }

      id = R.id.tv_show_title;
      TextView showTitle = rootView.findViewById(id);
      if (showTitle == null) {
        break missingId;
      }

      // Succeeds only if all nine lookups found a view. The cast to ConstraintLayout throws
      // ClassCastException for any other root type.
      return new ChannelViewItemBinding((ConstraintLayout) rootView, contentNotAvailableText,
          channelIcon, thumbnail, thumbnailContainer, lockIcon, overlay, freeTag, showTime,
          showTitle);
    }
    // With two views missing, say freeTag and showTitle, only tv_free_tag is reported, because the
    // break happens before showTitle is searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
