/*
 * View binding for the title layout. Both inflate and bind look up the single title text view
 * under a FrameLayout root and keep both views as fields. Because inflate always goes through
 * bind, a layout without the title fails at once with a NullPointerException that names the
 * missing id.
 */
package com.zendevia.videofeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.videofeed.R;

/**
 * Binds the title layout that the list items include twice, nested and stacked.
 */
public final class FwVideoFeedLayoutTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  private FwVideoFeedLayoutTitleBinding(@NonNull FrameLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwVideoFeedLayoutTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that it takes layout params from parent, then added by
    // hand. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.fw_video_feed__layout_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwVideoFeedLayoutTitleBinding bind(@NonNull View rootView) {
    int id = R.id.title;
    // The title is looked up among the root's child views by its id.
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the layout's root to be a FrameLayout; any other root throws a
    // ClassCastException.
    return new FwVideoFeedLayoutTitleBinding((FrameLayout) rootView, title);
  }
}
