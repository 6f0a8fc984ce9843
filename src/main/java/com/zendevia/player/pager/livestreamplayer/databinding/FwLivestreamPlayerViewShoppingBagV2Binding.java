/*
 * Binds a layout that consists of a single ImageView. bind casts the root and uses it both as
 * rootView and as imgShoppingBag, so getRoot() and imgShoppingBag are the same view. No child
 * lookup takes place, so there is no missing-id path.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewShoppingBagV2Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imgShoppingBag;

  private FwLivestreamPlayerViewShoppingBagV2Binding(@NonNull ImageView rootView,
      @NonNull ImageView imgShoppingBag) {
    this.rootView = rootView;
    this.imgShoppingBag = imgShoppingBag;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the ImageView itself and not the parent.
    View root = inflater.inflate(R.layout.fw_livestream_player__view_shopping_bag_v2, parent, false);
    // Attaching requires a non-null parent; a null one throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerViewShoppingBagV2Binding bind(@NonNull View rootView) {
    // With no children to find, a null root and a failed cast are the only ways bind can fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both arguments are the same cast view; a root that is not an ImageView throws
    // ClassCastException.
    return new FwLivestreamPlayerViewShoppingBagV2Binding((ImageView) rootView,
        (ImageView) rootView);
  }
}
