/*
 * Gives typed access to layout in_app_product_auth_button, which must hold two AppCompatTextView
 * children for the button's title and text. inflate creates the tree and passes its root to bind,
 * which checks both ids and throws naming the first one missing.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import uk.selrivik.app.R;

public final class InAppProductAuthButtonBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView loginButtonText;

  @NonNull
  public final AppCompatTextView loginButtonTitle;

  public InAppProductAuthButtonBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView loginButtonText, @NonNull AppCompatTextView loginButtonTitle) {
    this.rootView = rootView;
    this.loginButtonText = loginButtonText;
    this.loginButtonTitle = loginButtonTitle;
  }

  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppProductAuthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root is returned; with attachToParent true, addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.in_app_product_auth_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppProductAuthButtonBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id.
    int id;
    missingId: {
      // The ids carry an iap_plan_ prefix that the field names drop.
      id = R.id.iap_plan_login_button_text;
      AppCompatTextView loginButtonText = rootView.findViewById(id);
      if (loginButtonText == null) {
        break missingId;
      }

      id = R.id.iap_plan_login_button_title;
      AppCompatTextView loginButtonTitle = rootView.findViewById(id);
      if (loginButtonTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast to succeed.
      return new InAppProductAuthButtonBinding((LinearLayoutCompat) rootView, loginButtonText,
          loginButtonTitle);
    }
    // id holds whichever of the two lookups failed, rendered as its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
