package com.dorvolia.src.adapters.trending;

import android.view.View;

import com.dorvolia.src.adapters.comments.AdViewHolder;

/** An ad row of the trending carousel. */
public class HorizontalAdViewHolder extends AdViewHolder {
    public HorizontalAdViewHolder(View view) {
        super(view);
    }
}
