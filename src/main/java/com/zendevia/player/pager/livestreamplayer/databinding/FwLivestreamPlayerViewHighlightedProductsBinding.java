/*
 * Generated view binding for the highlighted products view: bind finds the RecyclerView by id
 * under a root of any view type and keeps both. inflate inflates the layout, attaches it to parent
 * when asked, and binds it.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

/** The live page's highlighted products view: the list of highlighted products. */
public final class FwLivestreamPlayerViewHighlightedProductsBinding implements ViewBinding {
  /**
   * Typed as a plain View, so the layout's root can be any view class; only the list's type is
   * fixed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView highlightProductsView;

  private FwLivestreamPlayerViewHighlightedProductsBinding(@NonNull View rootView,
      @NonNull RecyclerView highlightProductsView) {
    this.rootView = rootView;
    this.highlightProductsView = highlightProductsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but does not attach; attaching happens below only
    // when requested.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_highlighted_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewHighlightedProductsBinding bind(@NonNull View rootView) {
    // With a single required child, no labelled block is needed; a missing list throws at once
    // with the id's resource name.
    int id = R.id.highlightProductsView;
    RecyclerView highlightProductsView = ViewBindings.findChildViewById(rootView, id);
    if (highlightProductsView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FwLivestreamPlayerViewHighlightedProductsBinding(rootView, highlightProductsView);
  }
}
