/*
 * Binds the next-up panel's thumbnail, title, date and tile-title views into a NextUpUi's fields,
 * each looked up by id under source with a checked type; unbind sets them back to null.
 */
package com.welmeren.presentation.details.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds the next-up panel's views by id; a view missing from the layout throws at bind time.
 */
public class NextUpUi_ViewBinding implements Unbinder {
  private NextUpUi target;

  public NextUpUi_ViewBinding(NextUpUi target, View source) {
    this.target = target;

    target.thumbnailIv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.date_tv, "field 'dateTv'", TextView.class);
    target.tileTitleTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.tile_title, "field 'tileTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NextUpUi target = this.target;
    // Calling unbind twice throws, since the first call already set target to null; after it the
    // NextUpUi's four view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailIv = null;
    target.titleTv = null;
    target.dateTv = null;
    target.tileTitleTv = null;
  }
}
