/*
 * Wraps fw_shopping__item_product_details_color_selector: a LinearLayout row with a colour label,
 * the chosen colour's value, a divider and an inner LinearLayout that the colour swatches are
 * added to. inflate creates the row detached, or attaches it to parent on request, and passes it
 * to bind. bind resolves the four children and throws NullPointerException with the resource name
 * of the first one not found.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zendevia.shopping.R;

/** Typed views of the fw_shopping__item_product_details_color_selector layout. */
public final class FwShoppingItemProductDetailsColorSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorSelector;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView tvColorLabel;

  @NonNull
  public final TextView tvColorValue;

  private FwShoppingItemProductDetailsColorSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout colorSelector, @NonNull View divider, @NonNull TextView tvColorLabel, @NonNull TextView tvColorValue) {
    this.rootView = rootView;
    this.colorSelector = colorSelector;
    this.divider = divider;
    this.tvColorLabel = tvColorLabel;
    this.tvColorValue = tvColorValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingItemProductDetailsColorSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fw_shopping__item_product_details_color_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingItemProductDetailsColorSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in field order: colorSelector, divider, label, value. Only the first
      // absent id is reported, because the labelled block is left at the first null.
      id = R.id.color_selector;
      LinearLayout colorSelector = ViewBindings.findChildViewById(rootView, id);
      if (colorSelector == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_color_label;
      TextView tvColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvColorLabel == null) {
        break missingId;
      }

      id = R.id.tv_color_value;
      TextView tvColorValue = ViewBindings.findChildViewById(rootView, id);
      if (tvColorValue == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout fails with ClassCastException if the layout's root is
      // a different view type.
      return new FwShoppingItemProductDetailsColorSelectorBinding((LinearLayout) rootView, colorSelector, divider, tvColorLabel, tvColorValue);
    }
    // id still holds the id of the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
