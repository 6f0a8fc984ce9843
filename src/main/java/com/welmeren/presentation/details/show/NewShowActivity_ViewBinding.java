/*
 * Connects the views of an inflated NewShowActivity layout to that activity's fields, and later
 * disconnects them. The constructor looks up each view in source by id and writes it straight into
 * a field of target. unbind nulls those same fields and drops the reference to target. The two
 * calls are meant to be paired: construct once the layout exists, then call unbind once when the
 * views are no longer needed.
 */
package com.welmeren.presentation.details.show;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;

/**
 * Keeps only the activity reference; every looked-up view lives in the activity's own fields, not
 * in this object.
 */
public class NewShowActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats null here as proof that it
   * has already run.
   */
  private NewShowActivity target;

  /**
   * Each Utils.findRequiredViewAsType call searches source for the id and casts the view to the
   * given class. ButterKnife throws IllegalStateException, naming the quoted field, when the id is
   * missing or the type does not match. So a layout that lacks any of these 27 views fails here
   * rather than later with a null field.
   */
  public NewShowActivity_ViewBinding(NewShowActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsingToolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.collapsible_description_tv, "field 'expandableTextView'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.series_header_image, "field 'headerImage'", ImageView.class);
    target.resumePlayProgress = Utils.findRequiredViewAsType(source, R.id.resume_progress_bar, "field 'resumePlayProgress'", AnimateHorizontalProgressBar.class);
    target.seriesGridRecycler = Utils.findRequiredViewAsType(source, R.id.show_grid_list_recycler, "field 'seriesGridRecycler'", RecyclerView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.subtitle_tv, "field 'subtitleTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.series_title_tv, "field 'titleTv'", TextView.class);
    // This lookup, like the ones for tabLayout and progressBar, takes its id from
    // uk.selrivik.app.R instead of com.welmeren.R. That class must therefore define the id the
    // inflated layout actually uses.
    target.dateTimeVenue = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.date_time_venue, "field 'dateTimeVenue'", TextView.class);
    target.showDuration = Utils.findRequiredViewAsType(source, R.id.show_duration, "field 'showDuration'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.animatedTick = Utils.findRequiredViewAsType(source, R.id.animatedTick, "field 'animatedTick'", ImageView.class);
    target.addToWatchListTv = Utils.findRequiredViewAsType(source, R.id.add_to_watchlist_tv, "field 'addToWatchListTv'", TextView.class);
    target.watchlistProgress = Utils.findRequiredViewAsType(source, R.id.watchlist_progress, "field 'watchlistProgress'", ProgressBar.class);
    // findRequiredView with no type leaves progressBar as a plain View. The same holds for
    // contentBlockBanner and contentNotAvailableView below.
    target.progressBar = Utils.findRequiredView(source, uk.selrivik.app.R.id.progressBar, "field 'progressBar'");
    target.playButton = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'playButton'", ImageView.class);
    target.subscribeButton = Utils.findRequiredViewAsType(source, R.id.btn_subscribe, "field 'subscribeButton'", Button.class);
    target.alternativeLoginButton = Utils.findRequiredViewAsType(source, R.id.text_view_login, "field 'alternativeLoginButton'", TextView.class);
    target.loginButton = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'loginButton'", Button.class);
    target.contentBlockBanner = Utils.findRequiredView(source, R.id.content_block_banner, "field 'contentBlockBanner'");
    target.contentBlockText = Utils.findRequiredViewAsType(source, R.id.content_block_text, "field 'contentBlockText'", TextView.class);
    // Cast to ProgressBar, so the view with this id must be a ProgressBar or a subclass of it.
    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'downloadIcon'", ProgressBar.class);
    target.downloadStatusText = Utils.findRequiredViewAsType(source, R.id.download_status_text, "field 'downloadStatusText'", TextView.class);
    target.contentNotAvailableView = Utils.findRequiredView(source, R.id.content_not_available_layout, "field 'contentNotAvailableView'");
    target.contentNotAvailableText = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableText'", TextView.class);
    target.trailerTv = Utils.findRequiredViewAsType(source, R.id.trailer_tv, "field 'trailerTv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local before it is cleared, so the views can still be nulled
    // after this.target is gone.
    NewShowActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is set back to null, in the same order, so the activity
    // stops holding views of a layout being torn down. Any field added to the constructor needs a
    // matching line here.
    target.appBarLayout = null;
    target.collapsingToolbar = null;
    target.expandableTextView = null;
    target.headerImage = null;
    target.resumePlayProgress = null;
    target.seriesGridRecycler = null;
    target.subtitleTv = null;
    target.titleTv = null;
    target.dateTimeVenue = null;
    target.showDuration = null;
    target.dateTv = null;
    target.tabLayout = null;
    target.animatedTick = null;
    target.addToWatchListTv = null;
    target.watchlistProgress = null;
    target.progressBar = null;
    target.playButton = null;
    target.subscribeButton = null;
    target.alternativeLoginButton = null;
    target.loginButton = null;
    target.contentBlockBanner = null;
    target.contentBlockText = null;
    target.downloadIcon = null;
    target.downloadStatusText = null;
    target.contentNotAvailableView = null;
    target.contentNotAvailableText = null;
    target.trailerTv = null;
  }
}
