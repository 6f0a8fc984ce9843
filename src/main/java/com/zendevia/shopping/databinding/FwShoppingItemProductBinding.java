/*
 * Binds the product list item layout: a ConstraintLayout root with a pin icon, a product image, a
 * ProductKeyMomentView, a price row, a sold-out overlay image and six text views for discount,
 * original price, price, sort, subtitle and title. inflate produces the view tree and forwards its
 * root to bind. bind resolves the eleven children one after another by id and builds the binding
 * only when every one is present. If a child is missing, the search stops there and a
 * NullPointerException naming that id is thrown, so every public field of a built binding holds a
 * found view.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.shopping.R;
import com.zendevia.shopping.view.ProductKeyMomentView;
import com.google.android.material.imageview.ShapeableImageView;

public final class FwShoppingItemProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPinned;

  @NonNull
  public final ShapeableImageView ivProductIcon;

  /**
   * The lookup returns this child typed as ProductKeyMomentView, so the view under keyMoment in
   * the layout must be that class or a subclass.
   */
  @NonNull
  public final ProductKeyMomentView keyMoment;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ShapeableImageView soldOutOverlay;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private FwShoppingItemProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPinned, @NonNull ShapeableImageView ivProductIcon,
      @NonNull ProductKeyMomentView keyMoment, @NonNull LinearLayout layoutPrice,
      @NonNull ShapeableImageView soldOutOverlay, @NonNull TextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull AppCompatTextView tvSort, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPinned = ivPinned;
    this.ivProductIcon = ivProductIcon;
    this.keyMoment = keyMoment;
    this.layoutPrice = layoutPrice;
    this.soldOutOverlay = soldOutOverlay;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSort = tvSort;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent while the
    // returned view stays the item root that bind needs; attachToParent then adds it explicitly.
    View root = inflater.inflate(R.layout.fw_shopping__item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to the view that was not found.
    int id;
    missingId: {
      // Lookups follow the field order, so the first absent id in that order is the one reported;
      // for example, if both tvSort and tvTitle are missing, the exception names tvSort.
      id = R.id.ivPinned;
      ImageView ivPinned = ViewBindings.findChildViewById(rootView, id);
      if (ivPinned == null) {
        break missingId;
      }

      id = R.id.ivProductIcon;
      ShapeableImageView ivProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProductIcon == null) {
        break missingId;
      }

      id = R.id.keyMoment;
      ProductKeyMomentView keyMoment = ViewBindings.findChildViewById(rootView, id);
      if (keyMoment == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.soldOutOverlay;
      ShapeableImageView soldOutOverlay = ViewBindings.findChildViewById(rootView, id);
      if (soldOutOverlay == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSort;
      // Unlike the other text fields this one is typed AppCompatTextView; if the view found under
      // tvSort is not of that type, the assignment fails with a ClassCastException instead of the
      // missing-view exception.
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast of the root to ConstraintLayout
      // happens last, after every child was found.
      return new FwShoppingItemProductBinding((ConstraintLayout) rootView, ivPinned, ivProductIcon,
          keyMoment, layoutPrice, soldOutOverlay, tvDiscount, tvOriginalPrice, tvPrice, tvSort,
          tvSubTitle, tvTitle);
    }
    // getResourceName turns the numeric id into a package:type/entry string, so the message shows
    // which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
