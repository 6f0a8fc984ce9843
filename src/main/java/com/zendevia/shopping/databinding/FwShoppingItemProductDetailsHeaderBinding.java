/*
 * Wraps fw_shopping__item_product_details_header, a FrameLayout holding the ImagePagerView of
 * product images and the ProductKeyMomentView. inflate never lets the inflater attach; it adds the
 * root to parent when asked and returns bind's result. bind resolves imagePager and then
 * keyMoment, throwing NullPointerException with the id's resource name on the first one missing.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zendevia.shopping.R;
import com.zendevia.shopping.view.ImagePagerView;
import com.zendevia.shopping.view.ProductKeyMomentView;

/** Typed views of the fw_shopping__item_product_details_header layout. */
public final class FwShoppingItemProductDetailsHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImagePagerView imagePager;

  @NonNull
  public final ProductKeyMomentView keyMoment;

  private FwShoppingItemProductDetailsHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImagePagerView imagePager, @NonNull ProductKeyMomentView keyMoment) {
    this.rootView = rootView;
    this.imagePager = imagePager;
    this.keyMoment = keyMoment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_shopping__item_product_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imagePager;
      // findChildViewById is generic, so the result is cast to ImagePagerView on assignment; a
      // view with this id but of another type throws ClassCastException here.
      ImagePagerView imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      id = R.id.keyMoment;
      ProductKeyMomentView keyMoment = ViewBindings.findChildViewById(rootView, id);
      if (keyMoment == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a layout whose root is another type throws
      // ClassCastException.
      return new FwShoppingItemProductDetailsHeaderBinding((FrameLayout) rootView, imagePager, keyMoment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
