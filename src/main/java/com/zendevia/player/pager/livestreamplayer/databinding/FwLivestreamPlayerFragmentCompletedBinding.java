/*
 * Binds the completed-livestream screen, a ConstraintLayout root holding eleven children. These
 * are a blur layer, two hint texts, an end badge, a close button, a thumbnail, three guidelines, a
 * PiP-aware container and an embedded next/previous video layout. The inflate overloads inflate
 * the layout and pass the root to bind, which resolves the children by id in declaration order.
 * The next/previous layout is found as a plain View and then wrapped in its own binding. Any
 * missing id stops the chain and is reported by resource name through a NullPointerException.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.databinding.FwPlayerCommonNextPreviousVideoBinding;
import com.zendevia.player.common.pip.PipAwareConstraintLayout;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.uikit.FireworkImageView;
import com.zendevia.uikit.widget.EndBadgeLogoView;

public final class FwLivestreamPlayerFragmentCompletedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View blurlayer;

  @NonNull
  public final AppCompatTextView centerHint;

  @NonNull
  public final Guideline endPaddingGuideline;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final EndBadgeLogoView liveEndBadge;

  @NonNull
  public final AppCompatTextView logoHint;

  @NonNull
  public final PipAwareConstraintLayout pipAwareContainer;

  /**
   * Holds the nested binding object rather than the included view itself.
   */
  @NonNull
  public final FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout;

  @NonNull
  public final Guideline startLabelGuideline;

  @NonNull
  public final Guideline startPaddingGuideline;

  @NonNull
  public final FireworkImageView thumbnail;

  /**
   * Private; instances come only from bind after all eleven lookups and the nested bind have
   * succeeded.
   */
  private FwLivestreamPlayerFragmentCompletedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blurlayer, @NonNull AppCompatTextView centerHint,
      @NonNull Guideline endPaddingGuideline, @NonNull ImageView imgClose,
      @NonNull EndBadgeLogoView liveEndBadge, @NonNull AppCompatTextView logoHint,
      @NonNull PipAwareConstraintLayout pipAwareContainer,
      @NonNull FwPlayerCommonNextPreviousVideoBinding previousNextVideoLayout,
      @NonNull Guideline startLabelGuideline, @NonNull Guideline startPaddingGuideline,
      @NonNull FireworkImageView thumbnail) {
    this.rootView = rootView;
    this.blurlayer = blurlayer;
    this.centerHint = centerHint;
    this.endPaddingGuideline = endPaddingGuideline;
    this.imgClose = imgClose;
    this.liveEndBadge = liveEndBadge;
    this.logoHint = logoHint;
    this.pipAwareContainer = pipAwareContainer;
    this.previousNextVideoLayout = previousNextVideoLayout;
    this.startLabelGuideline = startLabelGuideline;
    this.startPaddingGuideline = startPaddingGuideline;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerFragmentCompletedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentCompletedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the root itself; the parent, when given, only provides
    // layout params.
    View root = inflater.inflate(R.layout.fw_livestream_player__fragment_completed, parent, false);
    // Passing true with a null parent throws NullPointerException, since parent is used without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerFragmentCompletedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.blurlayer;
      View blurlayer = ViewBindings.findChildViewById(rootView, id);
      if (blurlayer == null) {
        break missingId;
      }

      id = R.id.center_hint;
      AppCompatTextView centerHint = ViewBindings.findChildViewById(rootView, id);
      if (centerHint == null) {
        break missingId;
      }

      id = R.id.end_padding_guideline;
      Guideline endPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endPaddingGuideline == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.live_end_badge;
      EndBadgeLogoView liveEndBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEndBadge == null) {
        break missingId;
      }

      id = R.id.logo_hint;
      AppCompatTextView logoHint = ViewBindings.findChildViewById(rootView, id);
      if (logoHint == null) {
        break missingId;
      }

      id = R.id.pip_aware_container;
      PipAwareConstraintLayout pipAwareContainer = ViewBindings.findChildViewById(rootView, id);
      if (pipAwareContainer == null) {
        break missingId;
      }

      id = R.id.previous_next_video_layout;
      // Fetched as a plain View because the included layout is wrapped in its own binding below
      // rather than stored directly.
      View previousNextVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (previousNextVideoLayout == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates unchanged out of this method. It
      // bypasses the missingId report below, so such an error does not name one of this layout's
      // ids.
      FwPlayerCommonNextPreviousVideoBinding binding_previousNextVideoLayout = FwPlayerCommonNextPreviousVideoBinding.bind(previousNextVideoLayout);

      // Lookups resume only after the nested bind returns. A failure in the included layout
      // therefore hides whether the last three views exist.
      id = R.id.start_label_guideline;
      Guideline startLabelGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startLabelGuideline == null) {
        break missingId;
      }

      id = R.id.start_padding_guideline;
      Guideline startPaddingGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startPaddingGuideline == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      FireworkImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // Reached only when every view has resolved. The cast requires the root element to be a
      // ConstraintLayout.
      return new FwLivestreamPlayerFragmentCompletedBinding((ConstraintLayout) rootView, blurlayer,
          centerHint, endPaddingGuideline, imgClose, liveEndBadge, logoHint, pipAwareContainer,
          binding_previousNextVideoLayout, startLabelGuideline, startPaddingGuideline, thumbnail);
    }
    // Example: if logo_hint is missing, the first five lookups pass, id is left at R.id.logo_hint,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
