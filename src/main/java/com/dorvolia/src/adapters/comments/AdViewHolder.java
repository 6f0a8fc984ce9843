package com.dorvolia.src.adapters.comments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;

/** A row that holds one of the host's ad views. */
public class AdViewHolder extends RecyclerView.ViewHolder {
    private final FrameLayout container;

    public AdViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.row_ad_container_holder);
    }

    /** Moves the ad view into this row; a view still shown in another (recycled) row leaves it first. */
    public void setup(ViewGroup ad, VFSettings settings) {
        container.removeAllViews();
        if (ad.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.getParent()).removeView(ad);
        }
        container.addView(ad);
        container.setBackgroundColor(settings.colors.colorBackground);
    }
}
