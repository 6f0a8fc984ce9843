/*
 * Generated view binding for the announcement banner. bind checks for the row and both labels by
 * id, in that order, and wraps them with the FrameLayout root. inflate inflates the banner and
 * binds it, attaching to parent only on request. The first child not found stops binding with a
 * NullPointerException naming its resource id.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zendevia.player.pager.livestreamplayer.R;

/** The announcement banner: a container whose row of two labels scrolls across it. */
public final class FwLivestreamPlayerViewAnnouncementBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the root view itself, so this field and getRoot refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout announcementContainer;

  @NonNull
  public final LinearLayout announcements;

  @NonNull
  public final TextView lblAnnouncement1;

  @NonNull
  public final TextView lblAnnouncement2;

  private FwLivestreamPlayerViewAnnouncementBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout announcementContainer, @NonNull LinearLayout announcements,
      @NonNull TextView lblAnnouncement1, @NonNull TextView lblAnnouncement2) {
    this.rootView = rootView;
    this.announcementContainer = announcementContainer;
    this.announcements = announcements;
    this.lblAnnouncement1 = lblAnnouncement1;
    this.lblAnnouncement2 = lblAnnouncement2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__view_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewAnnouncementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container needs no lookup; it is the root cast to FrameLayout, which throws if the
      // root has another type.
      FrameLayout announcementContainer = (FrameLayout) rootView;
      // id is set before each lookup, so the error after a break names the child that was missing.
      id = R.id.announcements;
      LinearLayout announcements = ViewBindings.findChildViewById(rootView, id);
      if (announcements == null) {
        break missingId;
      }
      id = R.id.lbl_announcement_1;
      TextView lblAnnouncement1 = ViewBindings.findChildViewById(rootView, id);
      if (lblAnnouncement1 == null) {
        break missingId;
      }
      id = R.id.lbl_announcement_2;
      TextView lblAnnouncement2 = ViewBindings.findChildViewById(rootView, id);
      if (lblAnnouncement2 == null) {
        break missingId;
      }
      // Built only when the row and both labels were all found.
      return new FwLivestreamPlayerViewAnnouncementBinding((FrameLayout) rootView,
          announcementContainer, announcements, lblAnnouncement1, lblAnnouncement2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
