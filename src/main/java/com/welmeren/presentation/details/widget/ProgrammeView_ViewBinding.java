/*
 * Binds a programme row's thumbnail, title, time, overlay and not-available text into a
 * ProgrammeView, each found by id under source, and unbind sets them back to null.
 */
package com.welmeren.presentation.details.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds the programme row's views by id; a view missing from the layout throws at bind time.
 */
public class ProgrammeView_ViewBinding implements Unbinder {
  private ProgrammeView target;

  public ProgrammeView_ViewBinding(ProgrammeView target, View source) {
    this.target = target;

    target.thumbnailIv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.tv_show_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.tv_show_time, "field 'timeTv'", TextView.class);
    // The overlay is bound as a plain View with no type check, so any view type at that id is
    // accepted.
    target.overlayView = Utils.findRequiredView(source, com.welmeren.R.id.overlay, "field 'overlayView'");
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, com.welmeren.R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgrammeView target = this.target;
    // unbind works once; a second call throws because target is already null, and after the first
    // call the ProgrammeView's five view fields are all null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnailIv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
  }
}
