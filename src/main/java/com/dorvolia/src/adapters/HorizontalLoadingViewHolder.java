/*
 * Binds a loading row: the constructor finds the row's VFLoadingView once, and each setup call
 * passes the settings on so a recycled row is restyled.
 */
package com.dorvolia.src.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.VFLoadingView;

/** A list's loading row: a spinner in the host's colours. */
public class HorizontalLoadingViewHolder extends RecyclerView.ViewHolder {
    private final VFLoadingView loadingView;

    public HorizontalLoadingViewHolder(View view) {
        super(view);
        loadingView = view.findViewById(R.id.row_loading_view);
    }

    public void setup(VFSettings settings) {
        loadingView.applySettings(settings);
    }
}
