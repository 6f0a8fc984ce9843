/*
 * Wraps the fw_shopping__fragment_product_details layout, whose FrameLayout root holds the one
 * RecyclerView of the product details page. inflate builds the view tree without letting the
 * inflater attach it, adds it to parent only when asked, and hands the root to bind. bind finds
 * the list by id and throws a NullPointerException naming that id when it is absent, so a built
 * binding has both views.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zendevia.shopping.R;

/** Typed views of the fw_shopping__fragment_product_details layout. */
public final class FwShoppingFragmentProductDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProductDetails;

  private FwShoppingFragmentProductDetailsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvProductDetails) {
    this.rootView = rootView;
    this.rvProductDetails = rvProductDetails;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingFragmentProductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater use the parent's layout params while false keeps the view
    // detached; a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fw_shopping__fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingFragmentProductDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvProductDetails;
      RecyclerView rvProductDetails = ViewBindings.findChildViewById(rootView, id);
      if (rvProductDetails == null) {
        break missingId;
      }

      return new FwShoppingFragmentProductDetailsBinding((FrameLayout) rootView, rvProductDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
