/*
 * Shows a preference category in the widget_preference_category layout. Each time its header row
 * is bound, it sets the title text and hides the title view when the title is null or empty.
 */
package com.lanrezo.cmplib.presentation.settings;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceViewHolder;

import com.lanrezo.cmplib.R;

/**
 * Preference category with a custom layout that hides an empty title view.
 */
public class MolPreferenceCategory extends PreferenceCategory {
    public MolPreferenceCategory(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MolPreferenceCategory(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // This layout must contain a TextView with id android.R.id.title, which onBindViewHolder
        // looks up on every bind.
        setLayoutResource(R.layout.widget_preference_category);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        CharSequence title = getTitle();
        // Looked up again on each bind, so a recycled row always shows this category's title.
        TextView titleView = (TextView) holder.itemView.findViewById(android.R.id.title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }
}
