/*
 * Binds the plain-image section holder's child views. The constructor looks up five views under
 * the row's root by id and stores them on the holder's fields. unbind nulls those fields again and
 * may run only once per binding.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.common.presentation.series.EpisodeCountBadgeView;

public class SectionsAdapter$PlainImageViewHolder_ViewBinding implements Unbinder {
  private SectionsAdapter.PlainImageViewHolder target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is absent from source or its view
   * has another type. A layout that lacks one of these views therefore fails here, at
   * construction, instead of at bind time.
   */
  public SectionsAdapter$PlainImageViewHolder_ViewBinding(SectionsAdapter.PlainImageViewHolder target, View source
      ) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.tile_image, "field 'imageView'", ImageView.class);
    target.badgeView = Utils.findRequiredViewAsType(source, R.id.badge_view, "field 'badgeView'", EpisodeCountBadgeView.class);
    target.textPlaceholder = Utils.findRequiredViewAsType(source, R.id.card_title_placeholder, "field 'textPlaceholder'", TextView.class);
    target.lockpadImage = Utils.findRequiredViewAsType(source, R.id.iv_lockpad, "field 'lockpadImage'", AppCompatImageView.class);
    target.freeTextView = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.freeLabel, "field 'freeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SectionsAdapter.PlainImageViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.badgeView = null;
    target.textPlaceholder = null;
    target.lockpadImage = null;
    target.freeTextView = null;
  }
}
