/*
 * Binds a layout that has only a ConstraintLayout root and no bound children, so the binding just
 * carries the root for getRoot. Both inflate overloads inflate the layout and hand the root to
 * bind.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendevia.shopping.R;

public final class FwShoppingItemHiddenProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FwShoppingItemHiddenProductBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemHiddenProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingItemHiddenProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_shopping__item_hidden_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemHiddenProductBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the root. A null view raises a
    // NullPointerException with the message rootView, not the missing-id message the other
    // bindings use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new FwShoppingItemHiddenProductBinding((ConstraintLayout) rootView);
  }
}
