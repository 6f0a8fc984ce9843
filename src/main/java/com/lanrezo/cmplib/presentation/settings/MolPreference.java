/*
 * Shows a preference in the library's widget_preference layout. Each time a row is bound, it
 * copies the title and summary into their views and hides either one when it is null or empty.
 */
package com.lanrezo.cmplib.presentation.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lanrezo.cmplib.R;

/**
 * Preference with a custom layout that hides empty title and summary views.
 */
public class MolPreference extends Preference {
    /**
     * Hold the views of the most recently bound row: rows are recycled, so these change on every
     * bind and are null before the first.
     */
    public TextView titleView;
    public TextView summaryView;

    public MolPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MolPreference(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The layout must contain TextViews with ids android.R.id.title and android.R.id.summary,
        // or onBindViewHolder fails on setText.
        setLayoutResource(R.layout.widget_preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        CharSequence title = getTitle();
        titleView = (TextView) holder.itemView.findViewById(android.R.id.title);
        titleView.setText(title);
        // TextUtils.isEmpty treats null and "" alike, so an unset title is set to GONE and leaves
        // no blank line in the row.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        CharSequence summary = getSummary();
        summaryView = (TextView) holder.itemView.findViewById(android.R.id.summary);
        summaryView.setText(summary);
        summaryView.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
    }
}
