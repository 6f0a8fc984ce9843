package com.welmeren.common.presentation.startup;

import android.app.Activity;

import com.welmeren.clientspecific.branchio.BaseBranchIoWrapper;

/**
 * The start screen's answer to a deep-link (Branch) session; the client hook reports nothing to
 * it.
 */
public class BranchSessionListener implements BaseBranchIoWrapper.BranchCallback {
    public final Activity activity;

    public BranchSessionListener(Activity activity) {
        this.activity = activity;
    }
}
