/*
 * Binds the loading-state feed view, an item container and a progress bar, to typed, non-null
 * fields. inflate inflates R.layout.fw_video_feed__view_loading_feed and passes the root to bind.
 * bind finds both children by id and throws on the first one that is absent.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.uikit.widget.FwProgressBar;
import com.zendevia.videofeed.R;

@SuppressWarnings("all")
public final class FwVideoFeedViewLoadingFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout loadingItem;

  @NonNull
  public final FwProgressBar progressBar;

  /**
   * Private; bind is the only caller, after both views have passed their null checks.
   */
  private FwVideoFeedViewLoadingFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout loadingItem, @NonNull FwProgressBar progressBar) {
    this.rootView = rootView;
    this.loadingItem = loadingItem;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the root rather than the parent.
    View root = inflater.inflate(R.layout.fw_video_feed__view_loading_feed, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedViewLoadingFeedBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out to the throw; for example, if progress_bar is absent, id is
    // R.id.progress_bar and the message names it.
    missingId: {
      id = R.id.loading_item;
      FrameLayout loadingItem = ViewBindings.findChildViewById(rootView, id);
      if (loadingItem == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      FwProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast, so a root that is not a ConstraintLayout throws ClassCastException even
      // after both lookups succeed.
      return new FwVideoFeedViewLoadingFeedBinding((ConstraintLayout) rootView, loadingItem,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
