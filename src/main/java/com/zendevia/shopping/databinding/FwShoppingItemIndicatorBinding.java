/*
 * Binds an indicator layout whose root is itself an ImageView with no children. bind casts the
 * given view to ImageView and stores it twice, as the private root and as the public indicator0
 * field, so both refer to the same view object.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendevia.shopping.R;

public final class FwShoppingItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as rootView, so changes made through indicator0 show on the view returned by
   * getRoot.
   */
  @NonNull
  public final ImageView indicator0;

  private FwShoppingItemIndicatorBinding(@NonNull ImageView rootView,
      @NonNull ImageView indicator0) {
    this.rootView = rootView;
    this.indicator0 = indicator0;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_shopping__item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemIndicatorBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a view that is not an ImageView fails at
    // the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ImageView rootView_ = (ImageView) rootView;

    return new FwShoppingItemIndicatorBinding((ImageView) rootView, rootView_);
  }
}
