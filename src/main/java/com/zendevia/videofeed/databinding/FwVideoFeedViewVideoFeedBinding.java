/*
 * View binding for the feed view's layout. bind looks up the progress bar and then the recycler
 * view by id under a ConstraintLayout root, and inflate always goes through bind. The first lookup
 * that fails stops the search and throws a NullPointerException naming that id, so a layout
 * missing both views reports only the progress bar.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zendevia.uikit.widget.FwProgressBar;
import com.zendevia.videofeed.FireworkRecyclerView;
import com.zendevia.videofeed.R;

/**
 * Binds the feed view's layout: the list of feed items and the progress bar shown while the
 * first page loads.
 */
@SuppressWarnings("all")
public final class FwVideoFeedViewVideoFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same instance as rootView, exposed under its own name.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final FwProgressBar progressBar;

  @NonNull
  public final FireworkRecyclerView recyclerView;

  private FwVideoFeedViewVideoFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentLayout, @NonNull FwProgressBar progressBar,
      @NonNull FireworkRecyclerView recyclerView) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedViewVideoFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that it takes layout params from parent, then added by
    // hand only when asked. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fw_video_feed__view_video_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedViewVideoFeedBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Labeled block: each failed lookup breaks out to the one shared throw below instead of
    // repeating it.
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException first.
      ConstraintLayout parentLayout = (ConstraintLayout) rootView;
      id = R.id.progress_bar;
      FwProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      FireworkRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FwVideoFeedViewVideoFeedBinding((ConstraintLayout) rootView, parentLayout,
          progressBar, recyclerView);
    }
    // This is reached only through a break, with id set to the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
