package com.dorvolia.src.fragments.base;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

/** Base of the SDK's pages that the host embeds in its own layouts. */
public class VFFragment extends Fragment {

    /** The nearest ScrollView that holds the view, walking up its parents; null when none does. */
    public ScrollView findScrollView(View view) {
        ViewParent parent = view == null ? null : view.getParent();
        while (parent != null) {
            if (parent instanceof ScrollView) {
                return (ScrollView) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
