package com.dorvolia.src.adapters.trending;

import android.view.View;

/** A trending result in the carousel: the vertical row's views, laid out side by side (row_trending_carrousel). */
public class CarrouselTrendingViewHolder extends VerticalTrendingViewHolder {
    public CarrouselTrendingViewHolder(View view) {
        super(view);
    }
}
