/*
 * Wraps the title layout, whose root is a single TextView, in a binding where getRoot and the
 * title field return that same view. inflate builds the view from the layout resource and passes
 * it to bind, which checks for null and casts without looking up any child views.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.common.R;

public final class FwPlayerCommonViewTitleV2Binding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private FwPlayerCommonViewTitleV2Binding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the TextView root, not parent.
    View root = inflater.inflate(R.layout.fw_player_common__view_title_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewTitleV2Binding bind(@NonNull View rootView) {
    // Explicit check, since @NonNull is not enforced at runtime; the message names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title is the root itself; this cast throws ClassCastException if the layout root is not a
    // TextView.
    TextView view = (TextView) rootView;

    return new FwPlayerCommonViewTitleV2Binding((TextView) rootView, view);
  }
}
