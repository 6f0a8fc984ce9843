/*
 * Custom ConstraintLayout that inflates the episode badge layout into itself and keeps references
 * to its container, count text and icon, so callers can set the shown count as text or as an
 * integer.
 */
package com.welmeren.common.presentation.series;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import resources.LayoutIds;
import resources.ViewIds;

public class EpisodeCountBadgeView extends ConstraintLayout {
    public static final int LAYOUT = LayoutIds.episodeCountBadge;
    public ConstraintLayout container;
    public TextView countText;
    public ImageView icon;

    public EpisodeCountBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    /**
     * Must run before either setEpisodeCount overload, since countText stays null until the layout
     * is inflated and looked up; the defStyleAttr argument is not used.
     */
    public final void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        inflate(context, LAYOUT, this);

        container = findViewById(ViewIds.badgeContainer);
        countText = findViewById(ViewIds.episodeCount);
        icon = findViewById(ViewIds.badgeIcon);
    }

    public void setEpisodeCount(String count) {
        countText.setText(count);
    }

    /**
     * The count is shown as its decimal text, so 12 appears as "12".
     */
    public void setEpisodeCount(int count) {
        countText.setText(String.valueOf(count));
    }
}
