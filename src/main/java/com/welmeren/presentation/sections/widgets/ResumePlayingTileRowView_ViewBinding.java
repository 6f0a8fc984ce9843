/*
 * Fills ResumePlayingTileRowView's spacing fields with pixel sizes from dimension resources. The
 * View constructor defers to the Context one, and unbind has nothing to release because no views
 * are held.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;

import uk.selrivik.app.R;

public class ResumePlayingTileRowView_ViewBinding implements Unbinder {
  @Deprecated
  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, View source) {
    this(target, source.getContext());
  }

  public ResumePlayingTileRowView_ViewBinding(ResumePlayingTileRowView target, Context context) {
    Resources res = context.getResources();
    // getDimensionPixelSize gives whole pixels, so the values are ready to use as padding and
    // margins.
    target.spacingLarge = res.getDimensionPixelSize(R.dimen.spacing_large);
    target.spacingMedium = res.getDimensionPixelSize(R.dimen.spacing_medium);
    target.spacingSmall = res.getDimensionPixelSize(R.dimen.spacing_small);
  }

  @Override
  public void unbind() {
  }
}
