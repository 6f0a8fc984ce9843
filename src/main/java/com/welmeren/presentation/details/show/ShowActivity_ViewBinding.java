/*
 * Binds the older show page's views into the activity's fields and hooks a debounced click on the
 * download text to onDownloadClicked; unbind clears the fields and removes that listener. The
 * constructor taking only the activity binds against its window's decor view, so the activity's
 * content must already be set.
 */
package com.welmeren.presentation.details.show;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.R;

/** The older show page's bound views and its download click, as ButterKnife binds them. */
public class ShowActivity_ViewBinding implements Unbinder {
  private ShowActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view after the target's field is
   * cleared.
   */
  private View tvDownloadView;

  public ShowActivity_ViewBinding(ShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowActivity_ViewBinding(final ShowActivity target, View source) {
    this.target = target;

    target.actionsContainer = Utils.findRequiredView(source, R.id.show_actions_container, "field 'actionsContainer'");
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", FrameLayout.class);
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    target.noContentLayout = Utils.findRequiredViewAsType(source, R.id.no_content_layout, "field 'noContentLayout'", ConstraintLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Looked up as a plain View first so the same view serves both the field, after a checked
    // cast, and the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onDownloadClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls onDownloadClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDownloadClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShowActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionsContainer = null;
    target.bottomContainer = null;
    target.contentNotAvailableTv = null;
    target.noContentLayout = null;
    target.progressBar = null;
    target.tvDownload = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
