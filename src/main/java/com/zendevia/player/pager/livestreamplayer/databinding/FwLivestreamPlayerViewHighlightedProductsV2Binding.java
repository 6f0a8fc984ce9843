/*
 * Binds the highlighted products layout. inflate loads it under a LinearLayout root, bind finds a
 * RecyclerView, three indicator images and the container that holds them, and the private
 * constructor stores them. The indicators are exposed as three separate fields, indicator0 to
 * indicator2, rather than as a list, so code driving them addresses each by its own field. Any
 * missing child makes bind throw, naming the first absent id.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewHighlightedProductsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView highlightProductsView;

  @NonNull
  public final ImageView indicator0;

  @NonNull
  public final ImageView indicator1;

  @NonNull
  public final ImageView indicator2;

  @NonNull
  public final LinearLayout indicatorContainer;

  private FwLivestreamPlayerViewHighlightedProductsV2Binding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView highlightProductsView, @NonNull ImageView indicator0,
      @NonNull ImageView indicator1, @NonNull ImageView indicator2,
      @NonNull LinearLayout indicatorContainer) {
    this.rootView = rootView;
    this.highlightProductsView = highlightProductsView;
    this.indicator0 = indicator0;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.indicatorContainer = indicatorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout's own LinearLayout root, which
    // bind needs. Parent, when given, only supplies matching LayoutParams.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_highlighted_products_v2, parent, false);
    // Attaching requires a non-null parent; a null parent with attachToParent true throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the RecyclerView first, then the indicators in index order, then their container. If
   * indicator_1 and indicator_container are both absent, the exception names indicator_1, because
   * the search stops at the first gap.
   */
  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.highlight_products_view;
      RecyclerView highlightProductsView = ViewBindings.findChildViewById(rootView, id);
      if (highlightProductsView == null) {
        break missingId;
      }

      id = R.id.indicator_0;
      ImageView indicator0 = ViewBindings.findChildViewById(rootView, id);
      if (indicator0 == null) {
        break missingId;
      }

      id = R.id.indicator_1;
      ImageView indicator1 = ViewBindings.findChildViewById(rootView, id);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator_2;
      ImageView indicator2 = ViewBindings.findChildViewById(rootView, id);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (indicatorContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all five lookups succeed; a root of another
      // type fails with ClassCastException.
      return new FwLivestreamPlayerViewHighlightedProductsV2Binding((LinearLayout) rootView,
          highlightProductsView, indicator0, indicator1, indicator2, indicatorContainer);
    }
    // getResourceName converts the id left from the failed step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
