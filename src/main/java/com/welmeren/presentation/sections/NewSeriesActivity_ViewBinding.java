/*
 * Fills the view fields of a NewSeriesActivity from its layout in the constructor and nulls them
 * again in unbind. No click listeners are attached, so the target reference is the only state this
 * binding keeps. Every lookup is required, so source must already contain the full layout when the
 * constructor runs.
 */
package com.welmeren.presentation.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.R;

public class NewSeriesActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private NewSeriesActivity target;

    public NewSeriesActivity_ViewBinding(NewSeriesActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type; the quoted field
        // name appears in that error.
        target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.collapsible_description_tv, "field 'expandableTextView'", TextView.class);
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.series_header_image, "field 'headerImage'", ImageView.class);
        target.seriesRecycler = Utils.findRequiredViewAsType(source, R.id.series_list_recycler, "field 'seriesRecycler'", RecyclerView.class);
        target.seriesGridRecycler = Utils.findRequiredViewAsType(source, R.id.series_grid_list_recycler, "field 'seriesGridRecycler'", RecyclerView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.series_title_tv, "field 'titleTv'", TextView.class);
        target.seasonCountTv = Utils.findRequiredViewAsType(source, R.id.season_count_tv, "field 'seasonCountTv'", TextView.class);
        target.seasonPicker = Utils.findRequiredViewAsType(source, R.id.season_picker_button, "field 'seasonPicker'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.animatedTick = Utils.findRequiredViewAsType(source, R.id.animatedTick, "field 'animatedTick'", ImageView.class);
        target.addToWatchListTv = Utils.findRequiredViewAsType(source, R.id.add_to_watchlist_tv, "field 'addToWatchListTv'", TextView.class);
        target.watchlistProgress = Utils.findRequiredViewAsType(source, R.id.watchlist_progress, "field 'watchlistProgress'", ProgressBar.class);
        // progressBar, contentNotAvailableView and contentPanel are fetched as plain View with no
        // type check, so any view type under those ids is accepted.
        target.progressBar = Utils.findRequiredView(source, uk.selrivik.app.R.id.progressBar, "field 'progressBar'");
        target.contentNotAvailableView = Utils.findRequiredView(source, R.id.content_not_available_layout, "field 'contentNotAvailableView'");
        target.contentNotAvailableText = Utils.findRequiredViewAsType(source, R.id.content_not_available_tv, "field 'contentNotAvailableText'", TextView.class);
        target.contentPanel = Utils.findRequiredView(source, R.id.content_panel, "field 'contentPanel'");
    }

    @Override
    public void unbind() {
        NewSeriesActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be released while the activity is kept; using these
        // fields after this point gives a NullPointerException.
        target.expandableTextView = null;
        target.headerImage = null;
        target.seriesRecycler = null;
        target.seriesGridRecycler = null;
        target.titleTv = null;
        target.seasonCountTv = null;
        target.seasonPicker = null;
        target.tabLayout = null;
        target.animatedTick = null;
        target.addToWatchListTv = null;
        target.watchlistProgress = null;
        target.progressBar = null;
        target.contentNotAvailableView = null;
        target.contentNotAvailableText = null;
        target.contentPanel = null;
    }
}
