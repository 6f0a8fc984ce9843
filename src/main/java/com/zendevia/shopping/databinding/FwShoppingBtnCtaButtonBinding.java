// Written after FwShoppingBtnCtaSecondaryButtonBinding (same views): the binding of the primary CTA button, fw_shopping__btn_cta_button.
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.shopping.R;
import com.zendevia.uikit.widget.FwProgressBar;
import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of fw_shopping__btn_cta_button. Every field is non-null once bind
 * returns.
 */
public final class FwShoppingBtnCtaButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final View dimOverlay;

  @NonNull
  public final FwProgressBar loader;

  /**
   * Private, so bind is the only way to build a binding, and it calls this only after all three
   * child views were found.
   */
  private FwShoppingBtnCtaButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton button, @NonNull View dimOverlay, @NonNull FwProgressBar loader) {
    this.rootView = rootView;
    this.button = button;
    this.dimOverlay = dimOverlay;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingBtnCtaButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingBtnCtaButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false; the parent only supplies layout params here, and the root
    // is added by hand below so that bind gets the layout's own root.
    View root = inflater.inflate(R.layout.fw_shopping__btn_cta_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingBtnCtaButtonBinding bind(@NonNull View rootView) {
    // On a missing child view, breaks out with id set to the view that was not found.
    int id;
    // Lookups run in the order button, dimOverlay, loader, so only the first missing view is
    // reported; the block is left normally only through the return.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.dimOverlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = R.id.loader;
      FwProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout.
      return new FwShoppingBtnCtaButtonBinding((ConstraintLayout) rootView, button,
          dimOverlay, loader);
    }
    // Turns the numeric id into its full resource name; a missing loader, for example, gives a
    // message ending in ":id/loader".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
