package com.welmeren.common;

import android.app.Application;

import com.welmeren.clientspecific.branchio.BranchIoWrapper;

/**
 * Starts the client's deep-link SDK once the install id is stored.
 */
public final class AppInitializer {
    public static final AppInitializer INSTANCE = new AppInitializer();

    private AppInitializer() {
    }

    public void init(Application application) {
        BranchIoWrapper.BranchIo.init(application);
    }
}
