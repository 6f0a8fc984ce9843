/*
 * Binds a radio section row: the constructor fills the holder's title and grid fields from source
 * by id, checking each view's type, and unbind clears them.
 */
package com.welmeren.presentation.details;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds a radio section's title and grid by id; a view missing from the layout throws at bind time.
 */
public class RadioAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RadioAdapter.ViewHolder target;

  public RadioAdapter$ViewHolder_ViewBinding(RadioAdapter.ViewHolder target, View source) {
    this.target = target;

    target.sectionTitle = Utils.findRequiredViewAsType(source, com.welmeren.R.id.sectionTitle, "field 'sectionTitle'", TextView.class);
    target.gridRecyclerView = Utils.findRequiredViewAsType(source, com.welmeren.R.id.gridRecyclerView, "field 'gridRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioAdapter.ViewHolder target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionTitle = null;
    target.gridRecyclerView = null;
  }
}
