/*
 * Fills the seven view fields of one resume-play tile holder from the holder's source view, and
 * nulls them in unbind. It attaches no listeners. unbind works only once: the stored target is
 * cleared, and a second call throws IllegalStateException.
 */
package com.welmeren.presentation.sections.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Finds a resume-play tile's views by id; a view missing from the layout throws at bind time.
 */
public class ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private ResumePlayingTileRowView.ResumePlayViewHolder target;

  public ResumePlayingTileRowView$ResumePlayViewHolder_ViewBinding(ResumePlayingTileRowView.ResumePlayViewHolder target, View source) {
    this.target = target;

    target.tileImageView = Utils.findRequiredViewAsType(source, com.welmeren.R.id.tile_image, "field 'tileImageView'", ImageView.class);
    target.playImageView = Utils.findRequiredViewAsType(source, com.welmeren.R.id.play_image, "field 'playImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, com.welmeren.R.id.title_text, "field 'titleTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.welmeren.R.id.resume_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.infoIconView = Utils.findRequiredViewAsType(source, com.welmeren.R.id.info_icon, "field 'infoIconView'", ImageView.class);
    // The touch area and the root are bound untyped, so any kind of view with these ids is
    // accepted.
    target.infoTouchArea = Utils.findRequiredView(source, com.welmeren.R.id.info_touch_area, "field 'infoTouchArea'");
    target.rootView = Utils.findRequiredView(source, com.welmeren.R.id.root, "field 'rootView'");
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so the fields below are nulled on the holder that was
    // bound.
    ResumePlayingTileRowView.ResumePlayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tileImageView = null;
    target.playImageView = null;
    target.titleTextView = null;
    target.progressBar = null;
    target.infoIconView = null;
    target.infoTouchArea = null;
    target.rootView = null;
  }
}
