/*
 * Binds the player's title bar: a ConstraintLayout holding close, more, mute toggle, subtitle
 * toggle and title widgets, plus a plain spacer view. inflate builds the bar detached from any
 * parent, adds it only when attachToParent is set, and passes it to bind. bind resolves every
 * child and fails on the first missing one. The root is exposed twice, as getRoot and as
 * titleBarContainer, so both refer to the same layout.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;
import com.zendevia.player.common.widget.caption.SubtitleToggleView;
import com.zendevia.player.common.widget.close.CloseView;
import com.zendevia.player.common.widget.more.MoreView;
import com.zendevia.player.common.widget.mute.MuteToggleView;
import com.zendevia.player.common.widget.title.TitleView;

public final class FwPlayerCommonLayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CloseView close;

  @NonNull
  public final MoreView more;

  @NonNull
  public final MuteToggleView muteToggle;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final SubtitleToggleView subtitleToggle;

  @NonNull
  public final TitleView title;

  /**
   * Same object as rootView; bind fills it with a cast of the root rather than a lookup.
   */
  @NonNull
  public final ConstraintLayout titleBarContainer;

  private FwPlayerCommonLayoutTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CloseView close, @NonNull MoreView more, @NonNull MuteToggleView muteToggle,
      @NonNull View spacer, @NonNull SubtitleToggleView subtitleToggle, @NonNull TitleView title,
      @NonNull ConstraintLayout titleBarContainer) {
    this.rootView = rootView;
    this.close = close;
    this.more = more;
    this.muteToggle = muteToggle;
    this.spacer = spacer;
    this.subtitleToggle = subtitleToggle;
    this.title = title;
    this.titleBarContainer = titleBarContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the bar its parent's layout params without adding it.
    // A null parent combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fw_player_common__layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonLayoutTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Children are resolved in field order and each id is stored as its lookup starts, so on a
      // break id names exactly the first absent view.
      CloseView close = ViewBindings.findChildViewById(rootView, id = R.id.close);
      if (close == null) {
        break missingId;
      }

      MoreView more = ViewBindings.findChildViewById(rootView, id = R.id.more);
      if (more == null) {
        break missingId;
      }

      MuteToggleView muteToggle = ViewBindings.findChildViewById(rootView, id = R.id.mute_toggle);
      if (muteToggle == null) {
        break missingId;
      }

      View spacer = ViewBindings.findChildViewById(rootView, id = R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      SubtitleToggleView subtitleToggle = ViewBindings.findChildViewById(rootView, id = R.id.subtitle_toggle);
      if (subtitleToggle == null) {
        break missingId;
      }

      TitleView title = ViewBindings.findChildViewById(rootView, id = R.id.title);
      if (title == null) {
        break missingId;
      }

      // The container is the root itself. findChildViewById searches only beneath the root, so the
      // root's own id could not be found that way.
      ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;

      return new FwPlayerCommonLayoutTitleBarBinding((ConstraintLayout) rootView, close, more,
          muteToggle, spacer, subtitleToggle, title, titleBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
