/*
 * Binds the dark highlighted product card layout, whose ConstraintLayout root holds a shaped
 * product image and four text views for discount, original price, price and title. Instances come
 * only from bind, reached either directly with an inflated view or through the inflate methods.
 * bind looks up the five children by id in the order image, discount, original price, price,
 * title. It stops at the first one absent and throws a NullPointerException carrying that id's
 * resource name. All six references are final, and all are public except the root, which callers
 * reach through getRoot.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.shopping.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class FwShoppingHighlightedProductDarkV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivProductImage;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProductTitle;

  private FwShoppingHighlightedProductDarkV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivProductImage, @NonNull TextView tvDiscount,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice,
      @NonNull TextView tvProductTitle) {
    this.rootView = rootView;
    this.ivProductImage = ivProductImage;
    this.tvDiscount = tvDiscount;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvProductTitle = tvProductTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingHighlightedProductDarkV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params from a container are applied to the card's root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingHighlightedProductDarkV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the card's own root. When attachToParent is true the root
    // is added to parent afterward, so the binding's root is the card and not the container.
    View root = inflater.inflate(R.layout.fw_shopping__highlighted_product_dark_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingHighlightedProductDarkV2Binding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to the view that was not found.
    int id;
    missingId: {
      // The layout ids use snake case, like iv_product_image, while the fields use camel case;
      // lookups go through the R.id constants, so only these ids must match the layout.
      id = R.id.iv_product_image;
      ShapeableImageView ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views; the root is cast to
      // ConstraintLayout only at this point.
      return new FwShoppingHighlightedProductDarkV2Binding((ConstraintLayout) rootView,
          ivProductImage, tvDiscount, tvOriginalPrice, tvPrice, tvProductTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
