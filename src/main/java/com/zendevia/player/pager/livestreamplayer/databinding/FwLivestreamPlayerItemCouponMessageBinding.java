/*
 * Wraps the coupon message layout, a ConstraintLayout holding a copy icon and two text views for
 * the discount description and the code. inflate builds it from the layout resource and hands it
 * to bind. bind finds each of the three children by id and stops at the first one missing,
 * throwing an error that names it. Only when all three are found does it build the object, so
 * every field is a non-null reference into the same view tree.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

/**
 * Kept by the caller for as long as the view is shown, so the three child views are reached
 * without new lookups.
 */
public final class FwLivestreamPlayerItemCouponMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView copy;

  @NonNull
  public final AppCompatTextView discountDescription;

  @NonNull
  public final AppCompatTextView useCode;

  /**
   * Private, called only from bind after all three lookups have returned a view.
   */
  private FwLivestreamPlayerItemCouponMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView copy, @NonNull AppCompatTextView discountDescription,
      @NonNull AppCompatTextView useCode) {
    this.rootView = rootView;
    this.copy = copy;
    this.discountDescription = discountDescription;
    this.useCode = useCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerItemCouponMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent before bind runs, so a missing child throws after the view is already
   * attached.
   */
  @NonNull
  public static FwLivestreamPlayerItemCouponMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_livestream_player__item_coupon_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries copy, then discountDescription, then useCode, in that order. If both text views were
   * missing, the error would name only discountDescription, because it is checked first.
   */
  @NonNull
  public static FwLivestreamPlayerItemCouponMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.copy;
      // Searches below rootView only; a view found under the id but of a different class fails the
      // assignment with ClassCastException instead of returning null.
      AppCompatImageView copy = ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      id = R.id.discountDescription;
      AppCompatTextView discountDescription = ViewBindings.findChildViewById(rootView, id);
      if (discountDescription == null) {
        break missingId;
      }

      id = R.id.useCode;
      AppCompatTextView useCode = ViewBindings.findChildViewById(rootView, id);
      if (useCode == null) {
        break missingId;
      }

      // rootView is cast here, after the lookups, so a root that is not a ConstraintLayout fails
      // only once all three children have been found.
      return new FwLivestreamPlayerItemCouponMessageBinding((ConstraintLayout) rootView, copy,
          discountDescription, useCode);
    }
    // Turns the id of the first missing view into its resource name, for example one ending in
    // "id/useCode" when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
