/*
 * Fills the fragment's two view fields from the inflated layout and clears them again on unbind.
 * Both lookups are required, so a layout missing either id fails at binding time. A second unbind
 * throws, because the first call drops the target reference.
 */
package com.welmeren.presentation.downloads;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class DownloadsFragment_ViewBinding implements Unbinder {
  public DownloadsFragment target;

  public DownloadsFragment_ViewBinding(DownloadsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyDownloadsView = Utils.findRequiredViewAsType(source, R.id.downloadsEmptyLayout, "field 'emptyDownloadsView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DownloadsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyDownloadsView = null;
  }
}
