/*
 * Connects a TileViewHolder to the views and boolean resources of its inflated layout and later
 * releases those references. The constructor looks up each view by id and writes it into the
 * holder's fields; every lookup is required except the lock icon, which may be absent and is then
 * left null. It also reads the two tile flags from the source view's resources. unbind clears the
 * view fields and may be called only once.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;

/**
 * Holds the target only between construction and unbind, and uses it being null to detect a second
 * unbind.
 */
public class TileViewHolder_ViewBinding implements Unbinder {
  private TileViewHolder target;

  @UiThread
  public TileViewHolder_ViewBinding(TileViewHolder target, View source) {
    this.target = target;

    // Required lookups throw if the id is missing from the layout or the view has another type;
    // the string names the field in that error.
    target.tileImage = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'tileImage'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.freeTextV = Utils.findRequiredViewAsType(source, R.id.freeTextV, "field 'freeTextV'", TextView.class);
    target.audioImageV = Utils.findRequiredViewAsType(source, R.id.audioIcon, "field 'audioImageV'", ImageView.class);
    target.logoIv = Utils.findRequiredViewAsType(source, R.id.logo_image_view, "field 'logoIv'", ImageView.class);
    // The optional lookup returns null for a layout without a lock icon, matching the holder's
    // null check.
    target.lockIcon = Utils.findOptionalViewAsType(source, R.id.lock_icon, "field 'lockIcon'", ImageView.class);
    target.dateTextV = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTextV'", TextView.class);
    target.overlayView = Utils.findRequiredView(source, R.id.overlay, "field 'overlayView'");
    target.contentNotAvailableTv = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableTv'", TextView.class);
    target.episodeTv = Utils.findRequiredViewAsType(source, R.id.episodeTv, "field 'episodeTv'", TextView.class);
    target.episodeCountBadgeView = Utils.findRequiredViewAsType(source, R.id.episodeCountBadge, "field 'episodeCountBadgeView'", EpisodeCountBadgeView.class);
    target.languageLabelGroup = Utils.findRequiredViewAsType(source, R.id.language_label_group, "field 'languageLabelGroup'", LinearLayout.class);
    target.playIv = Utils.findRequiredViewAsType(source, R.id.play_image, "field 'playIv'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Both flags come from the context of the source view, so they follow that context's resource
    // configuration.
    target.showTitles = res.getBoolean(uk.selrivik.app.R.bool.show_tile_titles);
    target.showDuration = res.getBoolean(uk.selrivik.app.R.bool.show_tile_duration);
  }

  @Override
  @CallSuper
  public void unbind() {
    TileViewHolder target = this.target;
    // A second call finds the target already cleared and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileImage = null;
    target.titleTv = null;
    target.freeTextV = null;
    target.audioImageV = null;
    target.logoIv = null;
    target.lockIcon = null;
    target.dateTextV = null;
    target.overlayView = null;
    target.contentNotAvailableTv = null;
    target.episodeTv = null;
    target.episodeCountBadgeView = null;
    target.languageLabelGroup = null;
    // The boolean flags are left as they are; only view references are dropped.
    target.playIv = null;
  }
}
