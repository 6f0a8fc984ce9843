/*
 * In its constructor, fills the eight view fields of ChannelView from the given source view. In
 * unbind it sets them all back to null. It attaches no listeners. unbind works only once: target
 * becomes null, and a second call throws IllegalStateException.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds the channel row's views by id; a view missing from the layout throws at bind time.
 */
public class ChannelView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ChannelView target;

  public ChannelView_ViewBinding(ChannelView target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.tv_show_title, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.tv_show_time, "field 'timeTv'", TextView.class);
    target.thumbnailIv = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.iv_thumbnail, "field 'thumbnailIv'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.iv_channel_icon, "field 'logoIv'", ImageView.class);
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    // Bound untyped, so any kind of view with this id is accepted.
    target.overlayView = Utils.findRequiredView(source, uk.selrivik.app.R.id.overlay, "field 'overlayView'");
    target.tvFreeTag = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.tv_free_tag, "field 'tvFreeTag'", AppCompatTextView.class);
    target.lockIcon = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.lock_icon, "field 'lockIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so the fields below are nulled on the instance that was
    // bound.
    ChannelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.timeTv = null;
    target.thumbnailIv = null;
    target.logoIv = null;
    target.contentNotAvailableTv = null;
    target.overlayView = null;
    target.tvFreeTag = null;
    target.lockIcon = null;
  }
}
