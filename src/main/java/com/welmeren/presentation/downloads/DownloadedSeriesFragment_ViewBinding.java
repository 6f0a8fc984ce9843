/*
 * Looks up the fragment's RecyclerView by id in the constructor and assigns it to the fragment's
 * field. unbind nulls that field and drops its own reference to the fragment, so a second unbind
 * throws IllegalStateException.
 */
package com.welmeren.presentation.downloads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class DownloadedSeriesFragment_ViewBinding implements Unbinder {
  private DownloadedSeriesFragment target;

  public DownloadedSeriesFragment_ViewBinding(DownloadedSeriesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadedSeriesFragment target = this.target;
    // target is nulled on the first unbind, which is what makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
