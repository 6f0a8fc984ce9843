/*
 * Connects a grid tile holder to its inflated layout. The constructor looks up four required views
 * by id in the source view and stores them on the holder; it fails if any view is absent or has
 * the wrong type. unbind nulls those same fields later, and may run only once, because a second
 * call finds the target already cleared and throws.
 */
package com.welmeren.presentation.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;

public class RadioAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private RadioAdapter.ViewHolder.GridRecyclerViewAdapter.GridViewHolder target;

  public RadioAdapter$ViewHolder$GridRecyclerViewAdapter$GridViewHolder_ViewBinding(RadioAdapter.ViewHolder.GridRecyclerViewAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    target.rootV = Utils.findRequiredView(source, R.id.rootV, "field 'rootV'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.exploreIv, "field 'imageView'", ImageView.class);
    target.padlockIcon = Utils.findRequiredViewAsType(source, R.id.radio_tile_padlock, "field 'padlockIcon'", ImageView.class);
    // The free label id comes from the uk.selrivik.app R class, while the other three ids come
    // from com.welmeren.R.
    target.freeLabel = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.freeLabel, "field 'freeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    RadioAdapter.ViewHolder.GridRecyclerViewAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootV = null;
    target.imageView = null;
    target.padlockIcon = null;
    target.freeLabel = null;
  }
}
