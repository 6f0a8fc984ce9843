/*
 * Binds the heart layout, whose root is the parent passed in. inflate adds the layout's views
 * straight into parent and then binds parent itself, so getRoot returns the caller's ViewGroup
 * rather than a new view. bind requires a heart_count text and a heart_image image somewhere below
 * that root, and throws naming the first one missing.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerViewHeartV2Binding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view bind receives; no cast is made.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView heartCount;

  @NonNull
  public final ImageView heartImage;

  private FwLivestreamPlayerViewHeartV2Binding(@NonNull View rootView,
      @NonNull TextView heartCount, @NonNull ImageView heartImage) {
    this.rootView = rootView;
    this.heartCount = heartCount;
    this.heartImage = heartImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because the NonNull annotation is not enforced at run time. The message names
    // the offending argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so its children land in parent and
    // parent is what bind receives. No detached variant exists for this binding.
    inflater.inflate(R.layout.fw_livestream_player__view_heart_v2, parent);
    return bind(parent);
  }

  @NonNull
  public static FwLivestreamPlayerViewHeartV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.heart_count;
      TextView heartCount = ViewBindings.findChildViewById(rootView, id);
      if (heartCount == null) {
        break missingId;
      }

      id = R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      return new FwLivestreamPlayerViewHeartV2Binding(rootView, heartCount, heartImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
