/*
 * Fills a DownloadSeriesViewHolder's image, name, details, delete and next views from a row's view
 * tree by id, and unbind clears them again. Each lookup checks both that the view is present and
 * that it has the expected type.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

/**
 * Attaches the views of a downloaded series row (download_series_item) to a DownloadSeriesViewHolder.
 */
public class DownloadSeriesViewHolder_ViewBinding implements Unbinder {
  private DownloadSeriesViewHolder target;

  public DownloadSeriesViewHolder_ViewBinding(DownloadSeriesViewHolder target, View source) {
    this.target = target;
    // A missing view or one of the wrong type throws here, with the field name in the message, so
    // a layout change that drops or retypes a view shows up when the row is bound.
    target.image = Utils.findRequiredViewAsType(source, R.id.series_image, "field 'image'", ImageView.class);
    target.seriesNameTv = Utils.findRequiredViewAsType(source, R.id.series_name_tv, "field 'seriesNameTv'", TextView.class);
    target.seriesDetailsTv = Utils.findRequiredViewAsType(source, R.id.series_details_tv, "field 'seriesDetailsTv'", TextView.class);
    target.deleteDownloadIv = Utils.findRequiredViewAsType(source, R.id.delete_download, "field 'deleteDownloadIv'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadSeriesViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException; target is cleared before the fields so that
    // any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.image = null;
    target.seriesNameTv = null;
    target.seriesDetailsTv = null;
    target.deleteDownloadIv = null;
    target.next = null;
  }
}
