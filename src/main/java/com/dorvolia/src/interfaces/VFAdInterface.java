package com.dorvolia.src.interfaces;

import com.dorvolia.src.fragments.base.VFFragment;
import android.view.ViewGroup;

/** The host's ads in the SDK's lists: how often, where the first goes, and the ad view itself. */
public interface VFAdInterface {
    int getAdInterval(VFFragment fragment);

    int getFirstAdPosition(VFFragment fragment);

    ViewGroup generateAd(VFFragment fragment, int position);
}
