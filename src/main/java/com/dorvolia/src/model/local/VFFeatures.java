/*
 * Serializable flags for the optional follow and share actions in the bottom sheet. The
 * no-argument constructor turns both on, while the other takes each value from the caller.
 */
package com.dorvolia.src.model.local;

import java.io.Serializable;

public class VFFeatures implements Serializable {

    public boolean enableFollowInBottomSheet;
    public boolean enableShareInBottomSheet;

    public VFFeatures() {
        super();
        this.enableFollowInBottomSheet = true;
        this.enableShareInBottomSheet = true;
    }

    public VFFeatures(boolean enableFollowInBottomSheet, boolean enableShareInBottomSheet) {
        this.enableFollowInBottomSheet = enableFollowInBottomSheet;
        this.enableShareInBottomSheet = enableShareInBottomSheet;
    }

}
