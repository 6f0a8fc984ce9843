/*
 * Builds one CheckedTextView per track of the chosen renderer, plus an optional "Off" row, from
 * the selector's current mapping and parameters. Picking a row runs apply, which rewrites the
 * selector's parameters, and then init rebuilds the whole list so the checks match.
 * setShowDisableOption must be called before init to have any effect.
 */
package com.welmeren.presentation.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;

/**
 * The tracks of one renderer (audio or subtitles) as a list to pick from; a pick is applied to the
 * track selector at once. With the disable option, "Off" switches the renderer off.
 */
public class TrackSelectionView extends LinearLayout {

    private boolean showDisableOption;
    private DefaultTrackSelector trackSelector;
    private int rendererIndex;

    public TrackSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setShowDisableOption(boolean showDisableOption) {
        this.showDisableOption = showDisableOption;
    }

    /** Lists the renderer's tracks as the selector has mapped them, the one playing checked. */
    public void init(DefaultTrackSelector trackSelector, int rendererIndex) {
        this.trackSelector = trackSelector;
        this.rendererIndex = rendererIndex;
        // Clearing the old rows lets init run again after every pick without duplicating the list.
        removeAllViews();
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        // The selector has no mapping until it has mapped tracks, and then the list stays empty.
        if (info == null) {
            return;
        }
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // While the renderer is off, no track row is checked, even if an override remains.
        boolean disabled = parameters.getRendererDisabled(rendererIndex);
        if (showDisableOption) {
            addOption(getResources().getString(uk.selrivik.app.R.string.track_selector_off), disabled,
                    () -> apply(null, 0));
        }
        TrackGroupArray groups = info.getTrackGroups(rendererIndex);
        DefaultTrackNameProvider names = new DefaultTrackNameProvider(getResources());
        for (int g = 0; g < groups.length; g++) {
            TrackGroup group = groups.get(g);
            // A track is checked only when an explicit override names it. With no override for its
            // group, none of the group's rows is checked.
            TrackSelectionOverride override = parameters.overrides.get(group);
            for (int t = 0; t < group.length; t++) {
                // An effectively final copy of the loop index for the lambda to capture.
                int track = t;
                boolean checked = !disabled && override != null && override.trackIndices.contains(t);
                addOption(names.getTrackName(group.getFormat(t)), checked, () -> apply(group, track));
            }
        }
    }

    private void addOption(String label, boolean checked, Runnable onPick) {
        CheckedTextView option = new CheckedTextView(getContext());
        option.setText(label);
        option.setChecked(checked);
        // The padding is 16 raw pixels, not scaled by density.
        option.setPadding(0, 16, 0, 16);
        option.setOnClickListener(view -> {
            onPick.run();
            // Rebuilds from the new parameters so the checks show the new state.
            init(trackSelector, rendererIndex);
        });
        addView(option);
    }

    /** A null group switches the renderer off; otherwise the group's track plays. */
    private void apply(TrackGroup group, int track) {
        DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters()
                .setRendererDisabled(rendererIndex, group == null);
        if (group != null) {
            // setOverrideForType replaces any existing override of the same track type, so only
            // one pick per type is kept.
            builder.setOverrideForType(new TrackSelectionOverride(group, track));
        }
        trackSelector.setParameters(builder);
    }
}
