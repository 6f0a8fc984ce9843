package com.dorvolia.src.interfaces;

import com.dorvolia.src.fragments.base.VFFragment;

/** Told the height (dp) that an SDK page needs in the host's layout. */
public interface VFLayoutInterface {
    void containerHeightUpdated(VFFragment fragment, String containerId, int height);
}
