/*
 * Binds the enter-livestream layout, whose FrameLayout root holds a single text view, tapToEnter.
 * inflate builds the view tree, adds it to a parent only on request and passes the root to bind.
 * bind finds the label by id and throws a NullPointerException naming that id if it is absent.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerEnterLivestreamBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tapToEnter;

  /**
   * Private; only bind creates instances, once the label has been found.
   */
  private FwLivestreamPlayerEnterLivestreamBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tapToEnter) {
    this.rootView = rootView;
    this.tapToEnter = tapToEnter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwLivestreamPlayerEnterLivestreamBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwLivestreamPlayerEnterLivestreamBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated root, not the parent, is what reaches bind; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.fw_livestream_player__enter_livestream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwLivestreamPlayerEnterLivestreamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tapToEnter;
      AppCompatTextView tapToEnter = ViewBindings.findChildViewById(rootView, id);
      if (tapToEnter == null) {
        break missingId;
      }

      // The unchecked cast requires the layout root to be a FrameLayout.
      return new FwLivestreamPlayerEnterLivestreamBinding((FrameLayout) rootView, tapToEnter);
    }
    // Only tapToEnter can reach this line, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
